/*
 * Describes one full-width row in an Epoxy list that shows a DashboardEventPreview and reacts to
 * clicks, creating its DashboardEventRow view in code rather than from a layout resource. Callers
 * chain the event and onClick setters, each of which calls onMutation and returns this, and then
 * add the model to an EpoxyController. addTo refuses a model whose event was never set. On bind,
 * the event and click listener are pushed to the view, and with a previous model only the values
 * that differ are applied again. unbind removes the click listener, and reset clears every field
 * so the model can be reused.
 */
package garsatra.de.src.dashboard.view;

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

public class DashboardEventRowModel_ extends EpoxyModel<DashboardEventRow>
    implements GeneratedModel<DashboardEventRow>, DashboardEventRowModelBuilder {
  private OnModelBoundListener<DashboardEventRowModel_, DashboardEventRow> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DashboardEventRowModel_, DashboardEventRow> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that an event was set and bit 1 that a click setter was called, even with null;
   * only bit 0 is checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private DashboardEventPreview event_DashboardEventPreview;

  private View.OnClickListener onClick_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs at add time, so a model without an event fails when it is added instead of
    // binding a null event later.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setEvent");
    }
  }

  @Override
  protected DashboardEventRow buildView(ViewGroup parent) {
    DashboardEventRow v = new DashboardEventRow(parent.getContext());
    // Width matches the parent and height wraps the content, so the row spans the list
    // horizontally.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DashboardEventRow object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DashboardEventRow object) {
    super.bind(object);
    object.setEvent(event_DashboardEventPreview);
    object.setOnClick(onClick_OnClickListener);
  }

  @Override
  public void bind(DashboardEventRow object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so every value is bound.
    if (!(previousModel instanceof DashboardEventRowModel_)) {
      bind(object);
      return;
    }
    DashboardEventRowModel_ that = (DashboardEventRowModel_) previousModel;
    super.bind(object);
    // Relies on DashboardEventPreview.equals, so an event equal to the previous one is not pushed
    // to the view again; null on one side only does push it.
    if (event_DashboardEventPreview != null ? !event_DashboardEventPreview.equals(that.event_DashboardEventPreview) : that.event_DashboardEventPreview != null) {
      object.setEvent(event_DashboardEventPreview);
    }
    // Only a switch between null and non-null applies the listener again; a different non-null
    // listener leaves the old one on the view.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      object.setOnClick(onClick_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(DashboardEventRow object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the bound listener, so a listener that changes this model during
    // binding trips it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DashboardEventRowModel_ onBind(
      OnModelBoundListener<DashboardEventRowModel_, DashboardEventRow> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DashboardEventRow object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listener stops a recycled view from keeping and firing this model's click
    // handler.
    object.setOnClick((View.OnClickListener)null);
  }

  @Override
  public DashboardEventRowModel_ onUnbind(
      OnModelUnboundListener<DashboardEventRowModel_, DashboardEventRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DashboardEventRowModel_ event(DashboardEventPreview event) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model still marked as
    // lacking an event.
    if (event == null) {
      throw new IllegalArgumentException("event cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.event_DashboardEventPreview = event;
    return this;
  }

  public DashboardEventPreview event() {
    return event_DashboardEventPreview;
  }

  @Override
  public DashboardEventRowModel_ onClick(
      OnModelClickListener<DashboardEventRowModel_, DashboardEventRow> listener) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (listener == null) {
      this.onClick_OnClickListener = null;
    } else {
      // The model-aware listener is wrapped into a plain View.OnClickListener, so both onClick
      // overloads fill the same field and bind needs only one path.
      this.onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public DashboardEventRowModel_ onClick(View.OnClickListener onClick) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  @Override
  public DashboardEventRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DashboardEventRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DashboardEventRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DashboardEventRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DashboardEventRowModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DashboardEventRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DashboardEventRowModel_ layout(int layoutRes) {
    // The view comes from buildView, so a layout resource ID has no meaning here and is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DashboardEventRowModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DashboardEventRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DashboardEventRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DashboardEventRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the row fill a full grid line; with 2 spans it takes
    // both.
    return totalSpanCount;
  }

  @Override
  public DashboardEventRowModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    // Clearing the bits means an event must be set again before the reused model can pass addTo.
    assignedAttributes_epoxyGeneratedModel.clear();
    event_DashboardEventPreview = null;
    onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DashboardEventRowModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DashboardEventRowModel_ that = (DashboardEventRowModel_) o;
    // Listeners count only by presence, so two models holding equal events but different listener
    // instances compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Event equality is delegated to DashboardEventPreview.equals, with two null events counting
    // as equal.
    if (event_DashboardEventPreview != null ? !event_DashboardEventPreview.equals(that.event_DashboardEventPreview) : that.event_DashboardEventPreview != null) {
      return false;
    }
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0 and the event adds its own hash, so equal models
    // get equal hash codes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (event_DashboardEventPreview != null ? event_DashboardEventPreview.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashboardEventRowModel_{"
        + "event_DashboardEventPreview=" + event_DashboardEventPreview
        + ", onClick_OnClickListener=" + onClick_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
