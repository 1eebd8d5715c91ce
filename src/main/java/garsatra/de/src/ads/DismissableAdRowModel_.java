/*
 * Epoxy model that builds a DismissableAdRow view in code and binds one attribute, a close click
 * listener, along with optional bound and unbound callbacks. Each setter calls onMutation before
 * it changes state. onClose also marks bit 0 in a bit set, and reset clears everything. bind
 * copies the listener onto the view, the diffing bind rebinds only when the listener goes between
 * null and non-null, and unbind clears it. equals and hashCode look only at whether each listener
 * is null, so replacing one non-null listener with another does not make two models differ. Layout
 * resources are rejected, and the row always spans the full grid width.
 */
package garsatra.de.src.ads;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class DismissableAdRowModel_  extends EpoxyModel<DismissableAdRow>
    implements GeneratedModel<DismissableAdRow>, DismissableAdRowModelBuilder {
  private OnModelBoundListener<DismissableAdRowModel_, DismissableAdRow> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DismissableAdRowModel_, DismissableAdRow> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that onClose was assigned; the set has no other bits in use.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
  private View.OnClickListener onClose_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets handlePreBind and handlePostBind later check that the model was not changed after it
    // was added to the controller.
    addWithDebugValidation(controller);
  }

  @Override
  protected DismissableAdRow buildView(ViewGroup parent) {
    DismissableAdRow view = new DismissableAdRow(parent.getContext());
    // The row takes the parent's full width and only the height its content needs.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DismissableAdRow object,
      final int position) {
    // Runs before binding, so a change made after addTo is reported with the given message and
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DismissableAdRow object) {
    super.bind(object);
    object.setOnClose(onClose_OnClickListener);
  }

  @Override
  public void bind(DismissableAdRow object, EpoxyModel previousModel) {
    // With no earlier model of this type to compare against, the full bind is done instead of a
    // partial one.
    if (!(previousModel instanceof DismissableAdRowModel_)) {
      bind(object);
      return;
    }
    DismissableAdRowModel_ that = (DismissableAdRowModel_) previousModel;
    super.bind(object);
    // Only rebind the close listener when it changed between set and unset
    if ((onClose_OnClickListener == null) != (that.onClose_OnClickListener == null)) {
      object.setOnClose(onClose_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final DismissableAdRow object, int position) {
    // The bound callback runs after bind, and the state check after it also catches changes the
    // callback itself makes.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DismissableAdRowModel_ onBind(
      OnModelBoundListener<DismissableAdRowModel_, DismissableAdRow> listener) {
    // Called before the change so the base class can react to a model being changed after it was
    // added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DismissableAdRow object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the listener so a recycled view does not keep a click handler that points back to
    // this model.
    object.setOnClose(null);
  }

  @Override
  public DismissableAdRowModel_ onUnbind(
      OnModelUnboundListener<DismissableAdRowModel_, DismissableAdRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DismissableAdRowModel_ onClose(
      OnModelClickListener<DismissableAdRowModel_, DismissableAdRow> listener) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    // A null model-aware listener clears the field; a non-null one is wrapped so it can be stored
    // as a plain View.OnClickListener.
    if (listener == null) {
      this.onClose_OnClickListener = null;
    } else {
      this.onClose_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public DismissableAdRowModel_ onClose(View.OnClickListener onClose) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.onClose_OnClickListener = onClose;
    return this;
  }

  public View.OnClickListener onClose() {
    return this.onClose_OnClickListener; 
  }

  @Override
  public DismissableAdRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DismissableAdRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DismissableAdRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DismissableAdRowModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public DismissableAdRowModel_ id(CharSequence id1, CharSequence... idN) {
    super.id(id1, idN);
    return this;
  }

  @Override
  public DismissableAdRowModel_ id(CharSequence id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DismissableAdRowModel_ layout(int layoutRes) {
    // Throws unconditionally, because the view is built in buildView and never inflated from a
    // layout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DismissableAdRowModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the total span count, for example 3 in a three-column grid, so the row fills a whole
    // line.
    return totalSpanCount;
  }

  @Override
  public DismissableAdRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DismissableAdRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DismissableAdRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // All instances report the same view type, 0.
    return 0;
  }

  @Override
  public DismissableAdRowModel_ reset() {
    // Returns every field to its unset state, including the assigned bit, before the base reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    onClose_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DismissableAdRowModel_)) return false;
    if (!super.equals(o)) return false;
    DismissableAdRowModel_ that = (DismissableAdRowModel_) o;
    // Compares only null against non-null, matching what the diffing bind checks, so two different
    // non-null listeners count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onClose_OnClickListener == null) != (that.onClose_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if unset. With all three set, the result becomes
    // ((h*31+1)*31+1)*31+1 for base hash h, which stays consistent with equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onClose_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DismissableAdRowModel_{"
        + "onClose_OnClickListener=" + onClose_OnClickListener
        + "}"
        + super.toString();
  }
}
