/*
 * Describes one full-width Epoxy list row shown by a ColorRow view built in code, holding an
 * EventColor, a checked flag and a click listener. Setters record the value, flag it in
 * assignedAttributes and return the model, and addTo rejects a model without an event color.
 * Binding sets the click listener, then the checked state, then the color on the view; binding
 * against a previous ColorRowModel_ pushes only what changed. Bound and unbound callbacks run
 * around binding, and equals and hashCode follow the same comparisons as that partial bind.
 */
package garsatra.de.src.mvrx.view;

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

import garsatra.de.src.add_color.EventColor;

import java.util.BitSet;

public class ColorRowModel_ extends EpoxyModel<ColorRow>
    implements GeneratedModel<ColorRow>, ColorRowModelBuilder {
  private OnModelBoundListener<ColorRowModel_, ColorRow> onModelBoundListener;
  private OnModelUnboundListener<ColorRowModel_, ColorRow> onModelUnboundListener;
  /**
   * Bit 0 tracks eventColor, bit 1 checked and bit 2 clickListener; addTo checks only bit 0.
   */
  private final BitSet assignedAttributes = new BitSet(3);
  /**
   * Stays null until eventColor is called, because this field has no default value.
   */
  private EventColor eventColor_EventColor;
  private boolean checked_Boolean = false;
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // An event color is required, so a model added without one throws here.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setEventColor");
    }
  }

  @Override
  protected ColorRow buildView(ViewGroup parent) {
    ColorRow view = new ColorRow(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ColorRow object, final int position) {
    // Fails before binding if the model was modified after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ColorRow object) {
    super.bind(object);
    object.setClickListener(clickListener_OnClickListener);
    object.setChecked(checked_Boolean);
    object.setEventColor(eventColor_EventColor);
  }

  @Override
  public void bind(ColorRow object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to compare, so the full bind is used.
    if (!(previousModel instanceof ColorRowModel_)) {
      bind(object);
      return;
    }
    ColorRowModel_ that = (ColorRowModel_) previousModel;
    super.bind(object);
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    // Only changed values are pushed: if the checked flag goes from true to false with the same
    // color, only setChecked(false) runs.
    if (checked_Boolean != that.checked_Boolean) {
      object.setChecked(checked_Boolean);
    }
    // EventColor values are compared with equals, so an equal but separate instance does not
    // trigger setEventColor.
    if (eventColor_EventColor != null ? !eventColor_EventColor.equals(that.eventColor_EventColor) : that.eventColor_EventColor != null) {
      object.setEventColor(eventColor_EventColor);
    }
  }

  @Override
  public void handlePostBind(final ColorRow object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model during binding makes
    // this check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ColorRowModel_ onBind(
      OnModelBoundListener<ColorRowModel_, ColorRow> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(ColorRow object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Clears the view's click handler so a recycled view does not call back into a model it no
    // longer shows.
    object.setClickListener(null);
  }

  @Override
  public ColorRowModel_ onUnbind(
      OnModelUnboundListener<ColorRowModel_, ColorRow> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public ColorRowModel_ eventColor(EventColor eventColor) {
    // Null is rejected before any bit is set, so a failed call leaves the model unchanged.
    if (eventColor == null) {
      throw new IllegalArgumentException("eventColor cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.eventColor_EventColor = eventColor;
    return this;
  }

  public EventColor eventColor() {
    return eventColor_EventColor;
  }

  @Override
  public ColorRowModel_ checked(boolean checked) {
    assignedAttributes.set(1);
    onMutation();
    this.checked_Boolean = checked;
    return this;
  }

  public boolean checked() {
    return checked_Boolean;
  }

  @Override
  public ColorRowModel_ clickListener(
      OnModelClickListener<ColorRowModel_, ColorRow> listener) {
    assignedAttributes.set(2);
    onMutation();
    if (listener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      // Wraps the model-aware listener into a View.OnClickListener for the view; passing null
      // removes the handler.
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public ColorRowModel_ clickListener(View.OnClickListener listener) {
    assignedAttributes.set(2);
    onMutation();
    this.clickListener_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public ColorRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ColorRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ColorRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ColorRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ColorRowModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ColorRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ColorRowModel_ layout(int layoutRes) {
    // The row view is created in buildView, so a layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ColorRowModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ColorRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ColorRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ColorRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ColorRowModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    assignedAttributes.clear();
    // Resets to null and clears bit 0, so the model must be given an event color again before
    // addTo accepts it.
    eventColor_EventColor = null;
    checked_Boolean = false;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ColorRowModel_)) return false;
    if (!super.equals(o)) return false;
    ColorRowModel_ that = (ColorRowModel_) o;
    // Listeners take part only through whether they are set, the same rule the partial bind uses.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if (eventColor_EventColor != null ? !eventColor_EventColor.equals(that.eventColor_EventColor) : that.eventColor_EventColor != null) {
      return false;
    }
    if (checked_Boolean != that.checked_Boolean) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    // A null color hashes as 0, and a set color adds its own hashCode after the running total is
    // multiplied by 31.
    result = 31 * result + (eventColor_EventColor != null ? eventColor_EventColor.hashCode() : 0);
    result = 31 * result + (checked_Boolean ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ColorRowModel_{" +
        "eventColor_EventColor=" + eventColor_EventColor +
        ", checked_Boolean=" + checked_Boolean +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column, for example 2 of 2, so each color row sits alone across the grid.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Gives 0 instead of a layout id, because no layout resource exists for this row.
    return 0;
  }
}
