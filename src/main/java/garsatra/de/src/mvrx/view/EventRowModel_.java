/*
 * Describes one full-width EventRow in an Epoxy list that holds a single required EventColor plus
 * optional bound and unbound listeners. A controller adds the model through addTo, which throws if
 * color was never set. The adapter then calls buildView for each new view, followed by
 * handlePreBind, one of the bind overloads and handlePostBind. Each setter calls onMutation before
 * it writes, and equals and hashCode cover every field, so Epoxy can diff models and catch changes
 * made after the model was added.
 */
package garsatra.de.src.mvrx.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import garsatra.de.src.add_color.EventColor;

import java.util.BitSet;

/**
 * Generated file. Do not modify! 
 */
public class EventRowModel_ extends EpoxyModel<EventRow>
    implements GeneratedModel<EventRow>, EventRowModelBuilder {
  /**
   * Only whether a listener is set counts in equals and hashCode, so swapping one listener for
   * another does not mark the model as changed.
   */
  private OnModelBoundListener<EventRowModel_, EventRow> boundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EventRowModel_, EventRow> unboundListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that color was assigned; addTo reads it to enforce the required attribute and
   * reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
  private EventColor color;

  /**
   * Registers the model with the controller, then rejects it when color is missing, so a row
   * without a color never reaches binding.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setColor");
    }
  }

  @Override
  protected EventRow buildView(ViewGroup parent) {
    EventRow v = new EventRow(parent.getContext());
    // Match-parent width and wrap-content height, so the row spans the list and sizes itself to
    // its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Throws if a setter changed the model between addTo and this bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EventRow object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final EventRow object) {
    super.bind(object);
    object.setColor(color);
  }

  /**
   * Partial rebind when the view last showed an EventRowModel_: only a changed color is pushed, so
   * an unchanged row skips setColor. Any other previous model type falls back to a full bind.
   */
  @Override
  public void bind(final EventRow object, EpoxyModel previousModel) {
    if (!(previousModel instanceof EventRowModel_)) {
      bind(object);
      return;
    }
    EventRowModel_ that = (EventRowModel_) previousModel;
    super.bind(object);
    if ((this.color != null ? !this.color.equals(that.color) : that.color != null)) {
      object.setColor(color);
    }
  }

  /**
   * The listener runs before the check, so a listener that mutates this model makes the validation
   * below throw.
   */
  @Override
  public void handlePostBind(final EventRow object, int position) {
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EventRowModel_ onBind(
      OnModelBoundListener<EventRowModel_, EventRow> listener) {
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final EventRow object) {
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public EventRowModel_ onUnbind(
      OnModelUnboundListener<EventRowModel_, EventRow> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Rejects null and marks bit 0; onMutation runs before the field is written, so a change to a
   * model already added is reported before it takes effect.
   */
  @Override
  public EventRowModel_ color(EventColor color) {
    if (color == null) {
      throw new IllegalArgumentException("color cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.color = color;
    return this;
  }

  public EventColor color() {
    return color;
  }

  @Override
  public EventRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EventRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EventRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EventRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EventRowModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public EventRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * The view comes from buildView, so both layout and getDefaultLayout refuse layout resources.
   */
  @Override
  public EventRowModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EventRowModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EventRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EventRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EventRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Restores the unset state by nulling the listeners and color and clearing the assigned bit, so
   * addTo throws again until color is set.
   */
  @Override
  public EventRowModel_ reset() {
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    color = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EventRowModel_)) return false;
    if (!super.equals(o)) return false;

    EventRowModel_ that = (EventRowModel_) o;
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (color != null ? !color.equals(that.color) : that.color != null) {
      return false;
    }
    return true;
  }

  /**
   * Chains fields with multiplier 31. With super hash h, both listeners set and color hash c, the
   * result is ((h*31+1)*31+1)*31+c, and an unset color adds 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (color != null ? color.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EventRowModel_{" +
        "color_EventColor=" + color +
        "}" + super.toString();
  }

  /**
   * Returns the whole span count, so in a 3-column grid the row takes all 3 columns.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
