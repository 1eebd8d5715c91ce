/*
 * Holds a height in dp and a divider flag for a PlaceholderRow, builds that view in code, and
 * copies both values into it on bind. Each setter calls onMutation before storing its value, and
 * addTo records the model's state so the pre- and post-bind checks can detect later changes. The
 * two-argument bind compares with the previous model and calls only the setters whose values
 * differ. equals, hashCode and toString use the two values, and equals and hashCode check only
 * whether each listener is present.
 */
package garsatra.de.src.mvrx.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;

public class PlaceholderRowModel_ extends EpoxyModel<PlaceholderRow>
        implements GeneratedModel<PlaceholderRow>, PlaceholderRowModelBuilder {
    private OnModelBoundListener<PlaceholderRowModel_, PlaceholderRow> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PlaceholderRowModel_, PlaceholderRow> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Bit 0 is set by heightDp and bit 1 by dividerVisible, and reset clears both.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    private int heightDp_Int;
    private boolean dividerVisible_Boolean;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records this model's hashCode when it is added, which
        // validateStateHasNotChangedSinceAdded later compares against.
        addWithDebugValidation(controller);
    }

    @Override
    protected PlaceholderRow buildView(ViewGroup parent) {
        PlaceholderRow v = new PlaceholderRow(parent.getContext());
        // Width fills the parent and height wraps the content, so the row's height comes from the
        // view itself, here driven by setHeightDp.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final PlaceholderRow object, int position) {
        // Throws with this message if the model's state differs from what was recorded in addTo,
        // so a setter called after adding is caught before the view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(PlaceholderRow object) {
        // The base bind runs first, then both values are pushed unconditionally, so a recycled
        // view never keeps a previous model's height or divider.
        super.bind(object);
        object.setDividerVisible(dividerVisible_Boolean);
        object.setHeightDp(heightDp_Int);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(PlaceholderRow object, EpoxyModel previousModel) {
        // A null previous model or one of another class fails instanceof, so every attribute is
        // bound in full.
        if (!(previousModel instanceof PlaceholderRowModel_)) {
            bind(object);
            return;
        }
        PlaceholderRowModel_ that = (PlaceholderRowModel_) previousModel;
        super.bind(object);
        // For example, if the previous model had divider true and height 48 and this one has
        // divider true and height 64, only setHeightDp(64) is called.
        if (dividerVisible_Boolean != that.dividerVisible_Boolean) {
            object.setDividerVisible(dividerVisible_Boolean);
        }
        if (heightDp_Int != that.heightDp_Int) {
            object.setHeightDp(heightDp_Int);
        }
    }

    @Override
    public void handlePostBind(final PlaceholderRow object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener sees the view with its values already applied, and the check that
            // follows catches a listener that mutates this model.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public PlaceholderRowModel_ onBind(OnModelBoundListener<PlaceholderRowModel_, PlaceholderRow> listener) {
        // onMutation runs before the field changes, so an illegal change to an added model is
        // reported while the old value is still in place.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(PlaceholderRow object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            // The listener runs after the base unbind has completed.
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    public PlaceholderRowModel_ onUnbind(OnModelUnboundListener<PlaceholderRowModel_, PlaceholderRow> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public PlaceholderRowModel_ heightDp(int heightDp) {
        // No range check is made, so 0 or negative values reach setHeightDp unchanged.
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.heightDp_Int = heightDp;
        return this;
    }

    public int heightDp() {
        return heightDp_Int;
    }

    public PlaceholderRowModel_ dividerVisible(boolean dividerVisible) {
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.dividerVisible_Boolean = dividerVisible;
        return this;
    }

    public boolean dividerVisible() {
        return dividerVisible_Boolean;
    }

    @Override
    public PlaceholderRowModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlaceholderRowModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PlaceholderRowModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlaceholderRowModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlaceholderRowModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PlaceholderRowModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PlaceholderRowModel_ layout(int layoutRes) {
        // Always throws, because the view is built in buildView and not inflated from a resource.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public PlaceholderRowModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public PlaceholderRowModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PlaceholderRowModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlaceholderRowModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public PlaceholderRowModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        heightDp_Int = 0;
        dividerVisible_Boolean = false;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlaceholderRowModel_)) return false;
        if (!super.equals(o)) return false;
        PlaceholderRowModel_ that = (PlaceholderRowModel_) o;
        // Listeners are compared only by presence, so two models with different non-null listeners
        // but equal values are equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (heightDp_Int != that.heightDp_Int) {
            return false;
        }
        if (dividerVisible_Boolean != that.dividerVisible_Boolean) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals by adding 1 or 0 for each listener, not the listener's own hash, so equal
        // models always hash alike.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + heightDp_Int;
        result = 31 * result + (dividerVisible_Boolean ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are omitted, and the base model's text is appended after the closing brace.
        return "PlaceholderRowModel_{" +
                "heightDp_Int=" + heightDp_Int +
                ", dividerVisible_Boolean=" + dividerVisible_Boolean +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the full row, so in a 3-column grid this returns 3.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returning 0 overrides the base version, which would derive the type from the layout and
        // so reach getDefaultLayout, which throws here.
        return 0;
    }
}
