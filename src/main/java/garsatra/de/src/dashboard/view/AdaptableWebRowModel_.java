/*
 * Epoxy model that builds an AdaptableWebRow in code and pushes its single url value into it.
 * Callers chain url, id and listener setters, then add the model to an EpoxyController. addTo
 * throws unless url was set, which is tracked in bit 0 of the assigned-attributes BitSet.
 * handlePreBind and handlePostBind check that the model was not changed after being added. bind
 * copies url into the view, either fully or only when it differs from the previous model's url,
 * and unbind runs the optional unbound listener. Every setter calls onMutation so Epoxy can notice
 * edits made after the model was added.
 */
package garsatra.de.src.dashboard.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;

public class AdaptableWebRowModel_ extends EpoxyModel<AdaptableWebRow> implements GeneratedModel<AdaptableWebRow>, AdaptableWebRowModelBuilder {
    private OnModelBoundListener<AdaptableWebRowModel_, AdaptableWebRow> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AdaptableWebRowModel_, AdaptableWebRow> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Bit 0 records whether url has been assigned. addTo reads it to refuse a model without a url,
     * and reset clears it.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

    private String url;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check runs after the model has been handed to the controller, so a missing url still
        // surfaces as an exception naming setUrl.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setUrl");
        }
    }

    @Override
    protected AdaptableWebRow buildView(ViewGroup parent) {
        AdaptableWebRow v = new AdaptableWebRow(parent.getContext());
        // The row fills its parent in both width and height, rather than wrapping its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final AdaptableWebRow object, final int position) {
        // Epoxy compares the model's current state with the state recorded when it was added. A
        // setter called in between makes this fail with the given message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(AdaptableWebRow object) {
        super.bind(object);
        object.setUrl(url);
    }

    @Override
    public void bind(AdaptableWebRow object, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to diff against, so the full
        // bind runs.
        if (!(previousModel instanceof AdaptableWebRowModel_)) {
            bind(object);
            return;
        }
        AdaptableWebRowModel_ that = (AdaptableWebRowModel_) previousModel;
        super.bind(object);
        // This is a null-safe comparison. For example, if both models hold the same url string,
        // setUrl is skipped; if the new url differs, it is pushed to the view.
        if ((url != null ? !url.equals(that.url) : that.url != null)) {
            object.setUrl(url);
        }
    }

    @Override
    public void handlePostBind(final AdaptableWebRow object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener receives this model, the view and the adapter position. It runs before
            // the validation below, so a listener that mutates the model trips that check.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public AdaptableWebRowModel_ onBind(OnModelBoundListener<AdaptableWebRowModel_, AdaptableWebRow> listener) {
        // onMutation runs before the field changes, so Epoxy can reject the change if the model is
        // already frozen in a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(AdaptableWebRow object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public AdaptableWebRowModel_ onUnbind(OnModelUnboundListener<AdaptableWebRowModel_, AdaptableWebRow> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public AdaptableWebRowModel_ url(String url) {
        // Null is rejected before bit 0 is set, so a failed call leaves the model counted as
        // missing its url.
        if (url == null) {
            throw new IllegalArgumentException("url cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.url = url;
        return this;
    }

    public String url() {
        return url;
    }

    @Override
    public AdaptableWebRowModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AdaptableWebRowModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AdaptableWebRowModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AdaptableWebRowModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AdaptableWebRowModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public AdaptableWebRowModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public AdaptableWebRowModel_ layout(int layoutRes) {
        // The view comes from buildView, so a layout resource has no role here, and setting one
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public AdaptableWebRowModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public AdaptableWebRowModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AdaptableWebRowModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AdaptableWebRowModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes this row occupy an entire line of a grid layout.
        return totalSpanCount;
    }

    @Override
    public AdaptableWebRowModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        // Clearing the bits means a reset model must be given a url again before addTo will accept
        // it.
        assignedAttributes_epoxyGeneratedModel.clear();
        url = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof AdaptableWebRowModel_))
            return false;
        if (!super.equals(o))
            return false;
        AdaptableWebRowModel_ that = (AdaptableWebRowModel_) o;
        // Listeners are compared only by whether they are set, not by identity. Replacing one
        // listener with another therefore leaves two models equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if (url != null ? !url.equals(that.url) : that.url != null)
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
        // The hash mirrors equals: each listener contributes 1 or 0 for presence, and url
        // contributes its string hash.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdaptableWebRowModel_{" +
                "url_String=" + url +
                "}" + super.toString();
    }
}
