/*
 * Describes one full-width row in an Epoxy list that shows a text and reacts to clicks, creating
 * its DashboardCreateEventRow view in code rather than from a layout resource. Callers chain the
 * text and onClick setters, each of which calls onMutation and returns this, and then add the
 * model to an EpoxyController. addTo refuses a model whose text was never set. On bind, the stored
 * text and click listener are pushed to the view, and when a previous model is given, only the
 * values that differ are applied again. unbind removes the click listener, and reset returns every
 * field to its empty state so the model can be reused.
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

public class DashboardCreateEventRowModel_ extends EpoxyModel<DashboardCreateEventRow>
    implements GeneratedModel<DashboardCreateEventRow>, DashboardCreateEventRowModelBuilder {
  private OnModelBoundListener<DashboardCreateEventRowModel_, DashboardCreateEventRow> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DashboardCreateEventRowModel_, DashboardCreateEventRow> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that text was set and bit 1 that a click setter was called, even with null; only
   * bit 0 is checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private String text_String;

  private View.OnClickListener onClick_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs at add time, so a model without text fails when it is added instead of
    // binding a null string later.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setText");
    }
  }

  @Override
  protected DashboardCreateEventRow buildView(ViewGroup parent) {
    DashboardCreateEventRow v = new DashboardCreateEventRow(parent.getContext());
    // Width matches the parent and height wraps the content, so the row spans the list
    // horizontally.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DashboardCreateEventRow object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DashboardCreateEventRow object) {
    super.bind(object);
    object.setOnClick(onClick_OnClickListener);
    object.setText(text_String);
  }

  @Override
  public void bind(DashboardCreateEventRow object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so every value is bound.
    if (!(previousModel instanceof DashboardCreateEventRowModel_)) {
      bind(object);
      return;
    }
    DashboardCreateEventRowModel_ that = (DashboardCreateEventRowModel_) previousModel;
    super.bind(object);
    // Only a switch between null and non-null applies the listener again; a different non-null
    // listener leaves the old one on the view, which matches equals comparing listeners by
    // presence only.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      object.setOnClick(onClick_OnClickListener);
    }
    // Null-safe text comparison: previous "Create" and new "Create" skip setText, while previous
    // null and new "Create" call it.
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      object.setText(text_String);
    }
  }

  @Override
  public void handlePostBind(DashboardCreateEventRow object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the bound listener, so a listener that calls a setter on this model
    // during binding trips it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DashboardCreateEventRowModel_ onBind(
      OnModelBoundListener<DashboardCreateEventRowModel_, DashboardCreateEventRow> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DashboardCreateEventRow object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listener stops a recycled view from keeping and firing this model's click
    // handler.
    object.setOnClick((View.OnClickListener)null);
  }

  @Override
  public DashboardCreateEventRowModel_ onUnbind(
      OnModelUnboundListener<DashboardCreateEventRowModel_, DashboardCreateEventRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DashboardCreateEventRowModel_ text(String text) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model still marked as
    // lacking text.
    if (text == null) {
      throw new IllegalArgumentException("text cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.text_String = text;
    return this;
  }

  public String text() {
    return text_String;
  }

  @Override
  public DashboardCreateEventRowModel_ onClick(
      OnModelClickListener<DashboardCreateEventRowModel_, DashboardCreateEventRow> listener) {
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
  public DashboardCreateEventRowModel_ onClick(View.OnClickListener onClick) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  @Override
  public DashboardCreateEventRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DashboardCreateEventRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DashboardCreateEventRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DashboardCreateEventRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DashboardCreateEventRowModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DashboardCreateEventRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DashboardCreateEventRowModel_ layout(int layoutRes) {
    // The view comes from buildView, so a layout resource ID has no meaning here and is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DashboardCreateEventRowModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DashboardCreateEventRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DashboardCreateEventRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DashboardCreateEventRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the row fill a full grid line; with 3 spans it takes
    // all 3.
    return totalSpanCount;
  }

  @Override
  public DashboardCreateEventRowModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    // Clearing the bits means text must be set again before the reused model can pass addTo.
    assignedAttributes_epoxyGeneratedModel.clear();
    text_String = null;
    onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DashboardCreateEventRowModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DashboardCreateEventRowModel_ that = (DashboardCreateEventRowModel_) o;
    // Listeners count only by presence, so two models that differ just in listener instances
    // compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      return false;
    }
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0 and the text adds its own hash, so equal models
    // get equal hash codes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashboardCreateEventRowModel_{"
        + "text_String=" + text_String
        + ", onClick_OnClickListener=" + onClick_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
