/*
 * Describes one full-width UpgradeToProRow in an Epoxy RecyclerView list. The row is built in
 * code, and the model holds only an id, visibility, a span override and optional bind and unbind
 * listeners; binding itself is left to the base EpoxyModel. Each setter calls onMutation() and
 * returns this for chaining. The pre-bind and post-bind hooks check that the model was not changed
 * after being added to a controller. In equals and hashCode, listeners matter only by whether they
 * are set.
 */
package garsatra.de.src.premium.paywall;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;

public class UpgradeToProRowModel_ extends EpoxyModel<UpgradeToProRow> implements GeneratedModel<UpgradeToProRow>, UpgradeToProRowModelBuilder {
  private OnModelBoundListener<UpgradeToProRowModel_, UpgradeToProRow> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<UpgradeToProRowModel_, UpgradeToProRow> onModelUnboundListener_epoxyGeneratedModel;

  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  public UpgradeToProRowModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registration happens in the base class first, then addWithDebugValidation runs its checks
    // against that controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected UpgradeToProRow buildView(ViewGroup parent) {
    // The row is created from the parent's context, matching the parent's width and wrapping its
    // height.
    UpgradeToProRow row_ = new UpgradeToProRow(parent.getContext());
    row_.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return row_;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_, final UpgradeToProRow row_,
      final int position) {
    // Before the row is bound, this reports an error if the model was edited after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);


  }

  @Override
  public void bind(UpgradeToProRow row_) {
    super.bind(row_);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void bind(UpgradeToProRow row_, EpoxyModel previousModel_) {
    // A previous model of another type cannot be compared, so a full bind is done. A previous
    // model of this type also gets a full bind, since the model has no attributes to diff.
    if (!(previousModel_ instanceof UpgradeToProRowModel_)) {
      bind(row_);
      return;
    }
    UpgradeToProRowModel_ that = (UpgradeToProRowModel_) previousModel_;
    super.bind(row_);
  }

  @Override
  public void handlePostBind(final UpgradeToProRow view, final int position) {
    // The listener runs before the validation, so a listener that edits this model is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public UpgradeToProRowModel_ onBind(
      OnModelBoundListener<UpgradeToProRowModel_, UpgradeToProRow> listener) {
    // onMutation() runs before the assignment so that an edit to a model already added to a
    // controller is refused.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(UpgradeToProRow row_) {
    // The base unbind finishes before the listener is told.
    super.unbind(row_);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, row_);
    }
  }

  @Override
  public UpgradeToProRowModel_ onUnbind(
      OnModelUnboundListener<UpgradeToProRowModel_, UpgradeToProRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public UpgradeToProRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UpgradeToProRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UpgradeToProRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UpgradeToProRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UpgradeToProRowModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public UpgradeToProRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public UpgradeToProRowModel_ layout(int layoutRes) {
    // Views come from buildView, so layout resources are refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public UpgradeToProRowModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public UpgradeToProRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UpgradeToProRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UpgradeToProRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public UpgradeToProRowModel_ reset() {
    // Both listeners and the attribute set are cleared, then the base class resets its own state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpgradeToProRowModel_)) return false;
    if (!super.equals(o)) return false;
    UpgradeToProRowModel_ that = (UpgradeToProRowModel_) o;
    // Only presence is compared, so two different non-null listeners count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With base hash h and both listeners set: 31 * (31h + 1) + 1 = 961h + 32.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UpgradeToProRowModel_{}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans the full width: with 4 columns it takes all 4.
    return totalSpanCount;
  }
}
