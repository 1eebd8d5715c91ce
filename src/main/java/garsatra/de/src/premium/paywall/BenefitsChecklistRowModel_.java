/*
 * Describes one full-width BenefitsChecklistRow in an Epoxy RecyclerView list. The model builds
 * the row in code and carries only an id, visibility, a span override and optional bind and unbind
 * listeners; binding is left to the base EpoxyModel. Setters call onMutation() and return this so
 * calls chain. handlePreBind and handlePostBind check that the model was not changed after it was
 * added to a controller. Listeners count in equals and hashCode only by whether they are set.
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

public class BenefitsChecklistRowModel_ extends EpoxyModel<BenefitsChecklistRow> implements GeneratedModel<BenefitsChecklistRow>, BenefitsChecklistRowModelBuilder {
  private OnModelBoundListener<BenefitsChecklistRowModel_, BenefitsChecklistRow> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<BenefitsChecklistRowModel_, BenefitsChecklistRow> onModelUnboundListener_epoxyGeneratedModel;

  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  public BenefitsChecklistRowModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first, then addWithDebugValidation runs its checks against the
    // same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected BenefitsChecklistRow buildView(ViewGroup parent) {
    // The row is built from the parent's context, filling the parent's width and wrapping its
    // content's height.
    BenefitsChecklistRow row_ = new BenefitsChecklistRow(parent.getContext());
    row_.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return row_;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_, final BenefitsChecklistRow row_,
      final int position) {
    // Reports an error if the model was changed after being added, before the row is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);


  }

  @Override
  public void bind(BenefitsChecklistRow row_) {
    super.bind(row_);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void bind(BenefitsChecklistRow row_, EpoxyModel previousModel_) {
    // A previous model of another type leaves nothing to compare, so a full bind is done. With a
    // previous model of this type the full bind runs as well, since the model holds no attributes
    // to diff.
    if (!(previousModel_ instanceof BenefitsChecklistRowModel_)) {
      bind(row_);
      return;
    }
    BenefitsChecklistRowModel_ that = (BenefitsChecklistRowModel_) previousModel_;
    super.bind(row_);
  }

  @Override
  public void handlePostBind(final BenefitsChecklistRow view, final int position) {
    // The listener runs before the check below, so a listener that changes this model is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BenefitsChecklistRowModel_ onBind(
      OnModelBoundListener<BenefitsChecklistRowModel_, BenefitsChecklistRow> listener) {
    // onMutation() runs before the field changes so the base class can refuse edits to a model
    // already added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BenefitsChecklistRow row_) {
    // The base unbind runs first, and the listener sees the row after it.
    super.unbind(row_);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, row_);
    }
  }

  @Override
  public BenefitsChecklistRowModel_ onUnbind(
      OnModelUnboundListener<BenefitsChecklistRowModel_, BenefitsChecklistRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BenefitsChecklistRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BenefitsChecklistRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BenefitsChecklistRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BenefitsChecklistRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BenefitsChecklistRowModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BenefitsChecklistRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BenefitsChecklistRowModel_ layout(int layoutRes) {
    // The row is built in buildView, so layout resources are refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BenefitsChecklistRowModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public BenefitsChecklistRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BenefitsChecklistRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BenefitsChecklistRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public BenefitsChecklistRowModel_ reset() {
    // Both listeners and the assigned-attribute set are cleared before super.reset().
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BenefitsChecklistRowModel_)) return false;
    if (!super.equals(o)) return false;
    BenefitsChecklistRowModel_ that = (BenefitsChecklistRowModel_) o;
    // Listeners are compared only by presence, so two models holding different non-null listeners
    // are equal.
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
    // With both listeners set and base hash h, result is 31 * (31h + 1) + 1 = 961h + 32.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BenefitsChecklistRowModel_{}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every column: in a grid of 3 it spans all 3.
    return totalSpanCount;
  }
}
