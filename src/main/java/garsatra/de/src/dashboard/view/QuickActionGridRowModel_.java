/*
 * Describes one full-width row of quick actions in an Epoxy list. Callers set a list of lock flags
 * and a list of click listeners through the fluent setters, and the controller adds the model.
 * Epoxy then builds a QuickActionGridRow in code and pushes both lists into it on bind. A two-bit
 * set records which attributes were assigned, and addTo rejects a model whose lock list was never
 * set. Each setter calls onMutation so Epoxy can detect changes made after adding or during bind.
 * equals and hashCode compare the lock list by value but the listener list only by null-ness, and
 * that choice drives diffing and partial rebinds.
 */
package garsatra.de.src.dashboard.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;
import java.util.List;

public class QuickActionGridRowModel_ extends EpoxyModel<QuickActionGridRow>
    implements GeneratedModel<QuickActionGridRow>, QuickActionGridRowModelBuilder {
  /**
   * Both listeners are optional; equals and hashCode look only at whether each one is present, not
   * at which listener it is.
   */
  private OnModelBoundListener<QuickActionGridRowModel_, QuickActionGridRow> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<QuickActionGridRowModel_, QuickActionGridRow> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks that actionsLocked was set and bit 1 that quickActions was set; reset clears both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private List<Boolean> actionsLocked;

  /**
   * Compared only by null-ness in equals, hashCode and the partial bind, so swapping one non-null
   * list for another does not count as a change.
   */
  private List<? extends View.OnClickListener> quickActions;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added and debug-validated first, and only then is bit 0 checked; bit 1 is never
    // checked, so quickActions may be left unset.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setActionsLocked");
    }
  }

  @Override
  protected QuickActionGridRow buildView(ViewGroup parent) {
    // The view is created in code rather than inflated, taking the parent's full width and only
    // the height its content needs.
    QuickActionGridRow v = new QuickActionGridRow(parent.getContext());
    ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(params);
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final QuickActionGridRow object, final int position) {
    // Throws if the model's state differs from the state recorded when it was added to the
    // controller.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(QuickActionGridRow object) {
    super.bind(object);
    // The lock flags are applied before the actions on every full bind.
    object.setActionsLocked(actionsLocked);
    object.setQuickActions(quickActions);
  }

  @Override
  public void bind(QuickActionGridRow object, EpoxyModel previousModel) {
    // With no previous model of this class there is nothing to compare, so the full bind applies
    // both attributes.
    if (!(previousModel instanceof QuickActionGridRowModel_)) {
      bind(object);
      return;
    }
    QuickActionGridRowModel_ that = (QuickActionGridRowModel_) previousModel;
    super.bind(object);
    // Lock flags are re-sent only when the lists differ by equals; for example, an old [true,
    // false] and a new [true, false] are equal, so the view is not touched.
    if (this.actionsLocked != null ? !this.actionsLocked.equals(that.actionsLocked) : that.actionsLocked != null) {
      object.setActionsLocked(actionsLocked);
    }
    // The listeners are re-sent only when exactly one side is null, so a new non-null list
    // replacing an old non-null list is not applied here.
    if ((this.quickActions == null) != (that.quickActions == null)) {
      object.setQuickActions(quickActions);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(QuickActionGridRow object, int position) {
    // The bound listener runs before the second check, so any change it makes to this model is
    // caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public QuickActionGridRowModel_ onBind(
      OnModelBoundListener<QuickActionGridRowModel_, QuickActionGridRow> listener) {
    // onMutation runs before the assignment, so setting a listener on a model that is already
    // added is caught by validation.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(QuickActionGridRow object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listeners on unbind stops a recycled view from keeping this model's click
    // handlers; the lock flags are left in place.
    object.setQuickActions(null);
  }

  @Override
  public QuickActionGridRowModel_ onUnbind(
      OnModelUnboundListener<QuickActionGridRowModel_, QuickActionGridRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public QuickActionGridRowModel_ actionsLocked(List<Boolean> actionsLocked) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model still marked as
    // missing this value.
    if (actionsLocked == null) {
      throw new IllegalArgumentException("actionsLocked cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.actionsLocked = actionsLocked;
    return this;
  }

  public List<Boolean> actionsLocked() {
    return actionsLocked;
  }

  @Override
  public QuickActionGridRowModel_ quickActions(List<? extends View.OnClickListener> quickActions) {
    // Unlike actionsLocked, null is accepted here, and bit 1 is set even for null.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.quickActions = quickActions;
    return this;
  }

  public List<? extends View.OnClickListener> quickActions() {
    return quickActions;
  }

  @Override
  public QuickActionGridRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QuickActionGridRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public QuickActionGridRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public QuickActionGridRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public QuickActionGridRowModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public QuickActionGridRowModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public QuickActionGridRowModel_ layout(int layoutRes) {
    // Only the programmatic view built in buildView is supported, so choosing a layout resource
    // always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public QuickActionGridRowModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public QuickActionGridRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public QuickActionGridRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public QuickActionGridRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public QuickActionGridRowModel_ reset(
      ) {
    // Listeners, attribute bits and both lists are cleared before the base reset, returning the
    // model to its unset state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    actionsLocked = null;
    quickActions = null;
    super.reset();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QuickActionGridRowModel_)) return false;
    if (!super.equals(o)) return false;
    QuickActionGridRowModel_ that = (QuickActionGridRowModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (this.actionsLocked != null ? !this.actionsLocked.equals(that.actionsLocked) : that.actionsLocked != null) {
      return false;
    }
    if ((this.quickActions == null) != (that.quickActions == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds only 1 or 0, so two models with different but present listeners hash the
    // same.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (actionsLocked != null ? actionsLocked.hashCode() : 0);
    // Consistent with equals: only the presence of the listener list counts.
    _result = 31 * _result + (quickActions != null ?1:0);
    return _result;
  }

  @Override
  public String toString() {
    return "QuickActionGridRowModel_{" +
        "actionsLocked_List=" + actionsLocked +
        ", quickActions_List=" + quickActions +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
