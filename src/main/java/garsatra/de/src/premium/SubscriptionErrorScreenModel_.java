/*
 * Describes one full-width row in an Epoxy list that shows a SubscriptionErrorScreen, whose only
 * bound property is a click listener. Callers chain id(...), onClick(...), onBind(...) and
 * onUnbind(...), then add the model to an EpoxyController. addTo runs debug validation, and the
 * pre-bind and post-bind hooks check that the model was not changed after being added or while
 * binding. bind writes the listener into the view, the two-argument bind touches it only when its
 * presence differs from the previous model, and unbind clears it. Equality and hashing look only
 * at whether each listener is set, never at the listener objects.
 */
package garsatra.de.src.premium;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class SubscriptionErrorScreenModel_ extends EpoxyModel<SubscriptionErrorScreen> implements GeneratedModel<SubscriptionErrorScreen>, SubscriptionErrorScreenModelBuilder {
  private OnModelBoundListener<SubscriptionErrorScreenModel_, SubscriptionErrorScreen> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SubscriptionErrorScreenModel_, SubscriptionErrorScreen> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that onClick was assigned through either overload, even when it was assigned
   * null; reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  @Nullable
  private View.OnClickListener onClick_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected SubscriptionErrorScreen buildView(ViewGroup parent) {
    // The view is built in code with full width and wrapping height, which is why layout(int) and
    // getDefaultLayout throw instead of naming a layout resource.
    SubscriptionErrorScreen view = new SubscriptionErrorScreen(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubscriptionErrorScreen viewToBind,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SubscriptionErrorScreen object) {
    super.bind(object);
    object.setOnClick(onClick_OnClickListener);
  }

  @Override
  public void bind(SubscriptionErrorScreen object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so every property is
    // bound from scratch.
    if (!(previousModel instanceof SubscriptionErrorScreenModel_)) {
      bind(object);
      return;
    }
    SubscriptionErrorScreenModel_ that = (SubscriptionErrorScreenModel_) previousModel;
    super.bind(object);
    // setOnClick runs only when exactly one of the two listeners is null. For example, previous
    // null and current set calls it; when both are set the call is skipped and the view keeps the
    // listener it already holds.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      object.setOnClick(onClick_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final SubscriptionErrorScreen object, int position) {
    // The bound callback is optional; without one, only the post-bind validation runs.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Validation runs after the bound callback, so a callback that changes the model is caught
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubscriptionErrorScreenModel_ onBind(
      OnModelBoundListener<SubscriptionErrorScreenModel_, SubscriptionErrorScreen> listener) {
    // onMutation comes before the write so that Epoxy can report a change made to a model that is
    // already added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubscriptionErrorScreen object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listener on unbind stops a recycled view from keeping this model's callback.
    object.setOnClick(null);
  }

  @Override
  public SubscriptionErrorScreenModel_ onUnbind(
      OnModelUnboundListener<SubscriptionErrorScreenModel_, SubscriptionErrorScreen> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ onClick(OnModelClickListener<SubscriptionErrorScreenModel_, SubscriptionErrorScreen> listener) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    if (listener == null) {
      this.onClick_OnClickListener = null;
    } else {
      // Wrapping turns the model-aware listener into a plain View.OnClickListener, so bind and the
      // view only ever deal with one listener type.
      this.onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ onClick(View.OnClickListener onClick) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  @Override
  public SubscriptionErrorScreenModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ layout(int layoutRes) {
    // Any layout resource is refused because the view always comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SubscriptionErrorScreenModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubscriptionErrorScreenModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public SubscriptionErrorScreenModel_ reset() {
    // The listeners and the assigned bit are cleared before super.reset so that the model returns
    // to its unconfigured state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubscriptionErrorScreenModel_)) return false;
    if (!super.equals(o)) return false;
    SubscriptionErrorScreenModel_ that = (SubscriptionErrorScreenModel_) o;
    // Listeners are compared only by presence, so two models with different non-null click
    // listeners count as equal and cause no rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 to the hash, matching the presence-only rule in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubscriptionErrorScreenModel_{"
        + "onClick_OnClickListener=" + onClick_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always fills the grid width: with 3 total spans it takes all 3, whatever its
    // position.
    return totalSpanCount;
  }
}
