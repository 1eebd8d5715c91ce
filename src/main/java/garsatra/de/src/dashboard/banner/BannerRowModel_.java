/*
 * Describes one full-width banner row for an Epoxy list: an image resource, a title, a subtitle
 * and a click listener. It builds a BannerRow view in code and pushes these values into the view
 * when Epoxy binds it. Each setter records its attribute in a BitSet and calls onMutation, which
 * lets Epoxy reject changes made after the model was added. addTo then insists that a title and a
 * subtitle were given. Binding against an earlier BannerRowModel_ re-applies only the values that
 * differ, and equals and hashCode compare those same values, so diffing can tell when a row
 * changed.
 */
package garsatra.de.src.dashboard.banner;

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

public class BannerRowModel_ extends EpoxyModel<BannerRow> implements GeneratedModel<BannerRow>, BannerRowModelBuilder {
    /**
     * Runs in handlePostBind after every bind; null means no callback.
     */
    private OnModelBoundListener<BannerRowModel_, BannerRow> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<BannerRowModel_, BannerRow> onModelUnboundListener_epoxyGeneratedModel;

    /**
     * Bit 0 marks the image, 1 the title, 2 the subtitle and 3 the click listener. Every setter
     * sets its bit and reset clears them all, but only bits 1 and 2 are checked, in addTo.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

    private int imageRes_Int;

    /**
     * Holds either plain text or a string resource with optional format arguments or a quantity.
     * It is turned into text only at bind time, using the view's Context.
     */
    private StringAttributeData title_StringAttributeData;

    private StringAttributeData subtitle_StringAttributeData;

    /**
     * Holds either the listener as given or a WrappedEpoxyModelClickListener around an
     * OnModelClickListener. Only whether it is null counts in equals, hashCode and the partial
     * bind.
     */
    private View.OnClickListener onClick_OnClickListener;

    /**
     * These defaults match the state that reset restores, so a new model equals a model that has
     * just been reset.
     */
    public BannerRowModel_() {
        imageRes_Int = 0;
        title_StringAttributeData = new StringAttributeData();
        subtitle_StringAttributeData = new StringAttributeData();
        onClick_OnClickListener = null;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The required-attribute checks run after super.addTo and addWithDebugValidation, so the
        // model is already registered when one of the exceptions is thrown.
        addWithDebugValidation(controller);
        // Only the title and the subtitle are mandatory; the image and the click listener may be
        // left unset.
        if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for setSubtitle");
        }
    }

    @Override
    protected BannerRow buildView(ViewGroup parent) {
        BannerRow view = new BannerRow(parent.getContext());
        // The view is created in code at full width and content height. No layout resource is
        // involved, which is why layout and getDefaultLayout throw.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final BannerRow object, final int position) {
        // Throws with this message if a setter changed the model after it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(BannerRow object) {
        super.bind(object);
        object.setImageRes(imageRes_Int);
        // Resource-based titles and subtitles are resolved here with the view's own Context, not
        // when they are set.
        object.setTitle(title_StringAttributeData.toString(object.getContext()));
        object.setSubtitle(subtitle_StringAttributeData.toString(object.getContext()));
        object.setOnClick(onClick_OnClickListener);
    }

    @Override
    public void bind(BannerRow object, EpoxyModel previousModel) {
        if (!(previousModel instanceof BannerRowModel_)) {
            bind(object);
            return;
        }
        BannerRowModel_ that = (BannerRowModel_) previousModel;
        super.bind(object);
        if (imageRes_Int != that.imageRes_Int) {
            object.setImageRes(imageRes_Int);
        }
        if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
            object.setTitle(title_StringAttributeData.toString(object.getContext()));
        }
        if ((subtitle_StringAttributeData != null ? !subtitle_StringAttributeData.equals(that.subtitle_StringAttributeData) : that.subtitle_StringAttributeData != null)) {
            object.setSubtitle(subtitle_StringAttributeData.toString(object.getContext()));
        }
        // Listeners are compared only on whether they are null. Swapping one non-null listener for
        // another does not call setOnClick here, and the view keeps its earlier listener.
        if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
            object.setOnClick(onClick_OnClickListener);
        }
    }

    @Override
    public void handlePostBind(final BannerRow object, int position) {
        // The bound callback runs first. The state check then runs again, so a setter called
        // inside that callback is caught.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public BannerRowModel_ onBind(OnModelBoundListener<BannerRowModel_, BannerRow> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(BannerRow object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Clears the click listener so the recycled view no longer holds this model's listener.
        object.setOnClick(null);
    }

    public BannerRowModel_ onUnbind(OnModelUnboundListener<BannerRowModel_, BannerRow> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }
    /**
     * If imageRes is never called, the image stays 0, and addTo accepts that.
     */
    public BannerRowModel_ imageRes(int imageRes) {
      assignedAttributes_epoxyGeneratedModel.set(0);
      onMutation();
      this.imageRes_Int = imageRes;
      return this;
    }

    public int imageRes() {
        return imageRes_Int;
    }

    public CharSequence getTitle(Context context) {
      return title_StringAttributeData.toString(context);
    }

    /**
     * The bit is set before the null check, so a null title throws but still leaves bit 1 marked
     * as set.
     */
    public BannerRowModel_ title(CharSequence title) {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(1);
      if (title == null) {
        throw new IllegalArgumentException("title cannot be null");
      }
      this.title_StringAttributeData.setValue(title);
      return this;
    }

    public BannerRowModel_ title(int titleRes) {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(1);
      title_StringAttributeData.setValue(titleRes);
      return this;
    }

    public BannerRowModel_ title(int titleRes, Object... formatArgs) {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(1);
      title_StringAttributeData.setValue(titleRes, formatArgs);
      return this;
    }

    /**
     * quantity picks the plural form of titleRes when the view is bound, and formatArgs fill its
     * placeholders.
     */
    public BannerRowModel_ titleQuantityRes(int titleRes, int quantity,
        Object... formatArgs) {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(1);
      title_StringAttributeData.setValue(titleRes, quantity, formatArgs);
      return this;
    }

    public CharSequence getSubtitle(Context context) {
      return subtitle_StringAttributeData.toString(context);
    }

    public BannerRowModel_ subtitle(CharSequence subtitle) {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      if (subtitle == null) {
        throw new IllegalArgumentException("subtitle cannot be null");
      }
      this.subtitle_StringAttributeData.setValue(subtitle);
      return this;
    }

    public BannerRowModel_ subtitle(int subtitleRes) {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      subtitle_StringAttributeData.setValue(subtitleRes);
      return this;
    }

    public BannerRowModel_ subtitle(int subtitleRes, Object... formatArgs) {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      subtitle_StringAttributeData.setValue(subtitleRes, formatArgs);
      return this;
    }

    public BannerRowModel_ subtitleQuantityRes(int subtitleRes, int quantity,
        Object... formatArgs) {
      onMutation();
      assignedAttributes_epoxyGeneratedModel.set(2);
      subtitle_StringAttributeData.setValue(subtitleRes, quantity, formatArgs);
      return this;
    }

    /**
     * A null listener clears the click handler. Any other listener is wrapped, so the callback
     * receives this model and its view.
     */
    public BannerRowModel_ onClick(OnModelClickListener<BannerRowModel_, BannerRow> listener) {
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        if (listener == null) {
            onClick_OnClickListener = null;
        } else {
            onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public BannerRowModel_ onClick(View.OnClickListener onClick) {
      assignedAttributes_epoxyGeneratedModel.set(3);
      onMutation();
      this.onClick_OnClickListener = onClick;
      return this;
    }

    public View.OnClickListener onClick() {
        return onClick_OnClickListener;
    }

    @Override
    public BannerRowModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BannerRowModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public BannerRowModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public BannerRowModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BannerRowModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public BannerRowModel_ id(CharSequence key, long firstSubKey) {
        super.id(key, firstSubKey);
        return this;
    }

    @Override
    public BannerRowModel_ layout(int layoutRes) {
        // Views come only from buildView, so a layout resource cannot be used.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public BannerRowModel_ spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * show, show(boolean) and hide only call the base class and return this type, so they can be
     * chained with the other setters.
     */
    public BannerRowModel_ show() {
        super.show();
        return this;
    }

    public BannerRowModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public BannerRowModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public BannerRowModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        imageRes_Int = 0;
        title_StringAttributeData = new StringAttributeData();
        subtitle_StringAttributeData = new StringAttributeData();
        onClick_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BannerRowModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BannerRowModel_ that = (BannerRowModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (imageRes_Int != that.imageRes_Int) {
            return false;
        }
        if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
            return false;
        }
        if ((subtitle_StringAttributeData != null ? !subtitle_StringAttributeData.equals(that.subtitle_StringAttributeData) : that.subtitle_StringAttributeData != null)) {
            return false;
        }
        if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each term is folded in with the multiplier 31. Listeners add only 1 or 0, so two models
        // that differ only in which non-null listeners they hold get the same hash.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + imageRes_Int;
        result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
        result = 31 * result + (subtitle_StringAttributeData != null ? subtitle_StringAttributeData.hashCode() : 0);
        result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the attribute values, leaves out the bound and unbound callbacks, and appends the
        // base-class description at the end.
        return "BannerRowModel_{" +
            "imageRes_Int=" + imageRes_Int +
            ", title_StringAttributeData=" + title_StringAttributeData +
            ", subtitle_StringAttributeData=" + subtitle_StringAttributeData +
            ", onClick_OnClickListener=" + onClick_OnClickListener +
            "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    // Views are built in code, so there is no layout resource to derive the view type from.
    @Override
    protected int getViewType() {
        return 0;
    }
}
