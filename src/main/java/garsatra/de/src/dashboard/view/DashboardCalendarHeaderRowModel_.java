/*
 * Epoxy model that builds a DashboardCalendarHeaderRow in code and feeds it header text plus an
 * optional add-click listener. The text is kept in a StringAttributeData, so it can be a literal,
 * a string resource, a formatted resource or a plural resource. It is only turned into a
 * CharSequence at bind time, using the view's context. addTo throws unless one of the text setters
 * ran (bit 0). The listener is tracked in bit 1 but is not required. Bind diffs against the
 * previous model, unbind detaches the click listener from the view, and every setter calls
 * onMutation so Epoxy can detect edits made after the model was added.
 */
package garsatra.de.src.dashboard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class DashboardCalendarHeaderRowModel_ extends EpoxyModel<DashboardCalendarHeaderRow> implements GeneratedModel<DashboardCalendarHeaderRow>, DashboardCalendarHeaderRowModelBuilder {
    private OnModelBoundListener<DashboardCalendarHeaderRowModel_, DashboardCalendarHeaderRow> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<DashboardCalendarHeaderRowModel_, DashboardCalendarHeaderRow> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Bit 0 marks that text was assigned, and bit 1 marks that onAddClick was assigned. Only bit 0
     * is checked in addTo.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

    /**
     * This holds the text in whichever form was set last. Each text setter overwrites the previous
     * form, and reset replaces the holder with a fresh empty one.
     */
    private StringAttributeData text = new StringAttributeData();
    private View.OnClickListener onAddClick = (View.OnClickListener) null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Any of the four text setters satisfies this check. Setting only onAddClick does not.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setText");
        }
    }

    @Override
    protected DashboardCalendarHeaderRow buildView(ViewGroup parent) {
        DashboardCalendarHeaderRow v = new DashboardCalendarHeaderRow(parent.getContext());
        // The header spans the parent's width but takes only the height its content needs.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final DashboardCalendarHeaderRow object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(DashboardCalendarHeaderRow object) {
        super.bind(object);
        // Resource-based text needs a Context, so it is resolved here from the view being bound.
        object.setText(text.toString(object.getContext()));
        object.setOnAddClick(onAddClick);
    }

    @Override
    public void bind(DashboardCalendarHeaderRow object, EpoxyModel previousModel) {
        if (!(previousModel instanceof DashboardCalendarHeaderRowModel_)) {
            bind(object);
            return;
        }
        DashboardCalendarHeaderRowModel_ that = (DashboardCalendarHeaderRowModel_) previousModel;
        super.bind(object);
        // Text is re-resolved and pushed only when the stored StringAttributeData differs from the
        // previous model's.
        if ((text != null ? !text.equals(that.text) : that.text != null)) {
            object.setText(text.toString(object.getContext()));
        }
        // Only a change between having and not having a listener triggers setOnAddClick. When one
        // non-null listener replaces another, this diff leaves the view's current listener in
        // place.
        if ((onAddClick == null) != (that.onAddClick == null)) {
            object.setOnAddClick(onAddClick);
        }
    }

    @Override
    public void handlePostBind(final DashboardCalendarHeaderRow object, int position) {
        // The bound listener runs before validation, so a model change it makes is caught by the
        // check that follows.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public DashboardCalendarHeaderRowModel_ onBind(OnModelBoundListener<DashboardCalendarHeaderRowModel_, DashboardCalendarHeaderRow> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(DashboardCalendarHeaderRow object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Detaching the click listener keeps a recycled view from calling back into a model it no
        // longer shows.
        object.setOnAddClick((View.OnClickListener) null);
    }

    @Override
    public DashboardCalendarHeaderRowModel_ onUnbind(OnModelUnboundListener<DashboardCalendarHeaderRowModel_, DashboardCalendarHeaderRow> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * This resolves the stored text the same way bind does. The caller must supply a Context for
     * resource-based values.
     */
    public CharSequence getText(Context context) {
        return text.toString(context);
    }

    @Override
    public DashboardCalendarHeaderRowModel_ text(CharSequence text) {
        onMutation();
        // Bit 0 is set before the null check. The value itself is only stored after the check
        // passes.
        assignedAttributes_epoxyGeneratedModel.set(0);
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        this.text.setValue(text);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ text(int stringRes) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        // The resource id is stored as given and only looked up when the text is resolved with a
        // Context.
        this.text.setValue(stringRes);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ text(int stringRes, Object... formatArgs) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        this.text.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ textQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        // At resolve time, quantity selects the plural form, and formatArgs fill its placeholders.
        this.text.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ onAddClick(
            OnModelClickListener<DashboardCalendarHeaderRowModel_, DashboardCalendarHeaderRow> listener) {
        // Assigning null is allowed and still marks the listener as assigned. The view then
        // receives a null click listener on bind.
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        if (listener == null) {
            onAddClick = null;
        } else {
            // The wrapper lets the model-aware listener be stored and set on the view like any
            // View.OnClickListener.
            onAddClick = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ onAddClick(View.OnClickListener onAddClick) {
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.onAddClick = onAddClick;
        return this;
    }

    /**
     * This returns the listener as stored, which is the wrapper when the model-aware overload was
     * used.
     */
    public View.OnClickListener onAddClick() {
        return onAddClick;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ layout(int layoutRes) {
        // The view comes from buildView, so a layout resource has no role here, and setting one
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public DashboardCalendarHeaderRowModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ show() {
        super.show();
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The header always takes the full span count, so it occupies a whole grid line.
        return totalSpanCount;
    }

    @Override
    public DashboardCalendarHeaderRowModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        // A fresh holder drops any text form set earlier, and the cleared bits require text to be
        // set again before addTo.
        text = new StringAttributeData();
        onAddClick = (View.OnClickListener) null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof DashboardCalendarHeaderRowModel_))
            return false;
        if (!super.equals(o))
            return false;
        DashboardCalendarHeaderRowModel_ that = (DashboardCalendarHeaderRowModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if (text != null ? !text.equals(that.text) : that.text != null)
            return false;
        // As in the bind diff, the click listener counts only by presence. Swapping one listener
        // for another keeps two models equal.
        if ((onAddClick == null) != (that.onAddClick == null))
            return false;
        return true;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        // Presence of onAddClick adds 1 or 0 to the hash, matching how equals treats it.
        result = 31 * result + (onAddClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DashboardCalendarHeaderRowModel_{" +
                "text_StringAttributeData=" + text +
                ", onAddClick_OnClickListener=" + onAddClick +
                "}" + super.toString();
    }
}
