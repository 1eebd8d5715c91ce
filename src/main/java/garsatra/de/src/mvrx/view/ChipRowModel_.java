/*
 * Describes one full-width Epoxy list row shown by a ChipRow view built in code, carrying a color,
 * a text and a click listener. Each setter stores its value, marks it as set and returns the model
 * so calls can be chained, and addTo refuses a model that never got a text. On binding, the model
 * pushes its values into the view, either all of them or, when a previous ChipRowModel_ is given,
 * only those that differ. equals and hashCode compare the same values, so a list diff can decide
 * which rows need rebinding.
 */
package garsatra.de.src.mvrx.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class ChipRowModel_ extends EpoxyModel<ChipRow>
    implements GeneratedModel<ChipRow>, ChipRowModelBuilder {
  private OnModelBoundListener<ChipRowModel_, ChipRow> onModelBoundListener;
  private OnModelUnboundListener<ChipRowModel_, ChipRow> onModelUnboundListener;
  /**
   * Bit 0 marks color, bit 1 text and bit 2 the click listener as set; only bit 1 is ever checked,
   * in addTo, and reset clears all three.
   */
  private final BitSet assignedAttributes = new BitSet(3);
  /**
   * Defaults to 0 when color is never called, and that 0 is what bind passes to setColor.
   */
  private int color_Int = 0;
  /**
   * Holds either a literal CharSequence or a string, formatted or plural resource id; it becomes
   * visible text only when toString is given a Context.
   */
  private StringAttributeData text_StringAttributeData = new StringAttributeData();
  private View.OnClickListener onClick_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Text is the one required value, so adding a model that never had any text setter called
    // throws here.
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setText");
    }
  }

  @Override
  protected ChipRow buildView(ViewGroup parent) {
    ChipRow view = new ChipRow(parent.getContext());
    // Width fills the parent and height wraps the content, so each row spans the list.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChipRow object, final int position) {
    // Runs before every bind and fails if the model was changed after it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChipRow object) {
    super.bind(object);
    object.setColor(color_Int);
    object.setOnClick(onClick_OnClickListener);
    // Text is resolved against the view's own Context on every bind, so resource-based text is
    // looked up only at this point.
    object.setText(text_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(ChipRow object, EpoxyModel previousModel) {
    // Without a previous model of this same class there is nothing to compare, so every value is
    // pushed.
    if (!(previousModel instanceof ChipRowModel_)) {
      bind(object);
      return;
    }
    ChipRowModel_ that = (ChipRowModel_) previousModel;
    super.bind(object);
    // Only changed values reach the view: previous color 0 and new color 5 with equal text calls
    // setColor(5) and skips setText.
    if (color_Int != that.color_Int) {
      object.setColor(color_Int);
    }
    // Listeners are compared only by whether one is set, so swapping one non-null listener for
    // another does not call setOnClick here.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      object.setOnClick(onClick_OnClickListener);
    }
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      object.setText(text_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(final ChipRow object, int position) {
    if (onModelBoundListener != null) {
      // The bound listener runs before the check below, so a listener that changes the model
      // during binding is caught by it.
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChipRowModel_ onBind(OnModelBoundListener<ChipRowModel_, ChipRow> listener) {
    // onMutation comes before the field write so the base EpoxyModel can reject changes made once
    // the model has been added to a controller.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(ChipRow object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // The click handler is cleared after the unbound listener runs, so a recycled view no longer
    // calls back into this model.
    object.setOnClick(null);
  }

  @Override
  public ChipRowModel_ onUnbind(OnModelUnboundListener<ChipRowModel_, ChipRow> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public ChipRowModel_ color(int color) {
    assignedAttributes.set(0);
    onMutation();
    this.color_Int = color;
    return this;
  }

  public int color() {
    return color_Int;
  }

  /**
   * Resolves the stored text the same way bind does, with the Context the caller supplies.
   */
  public CharSequence getText(Context context) {
    return text_StringAttributeData.toString(context);
  }

  @Override
  public ChipRowModel_ text(CharSequence text) {
    onMutation();
    assignedAttributes.set(1);
    if (text == null) {
      throw new IllegalArgumentException("text cannot be null");
    }
    text_StringAttributeData.setValue(text);
    return this;
  }

  @Override
  public ChipRowModel_ text(int stringRes) {
    onMutation();
    assignedAttributes.set(1);
    // Only the resource id is kept; the string is looked up at bind time.
    this.text_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ChipRowModel_ text(int stringRes, java.lang.Object... formatArgs) {
    onMutation();
    assignedAttributes.set(1);
    this.text_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ChipRowModel_ textQuantityRes(int pluralRes, int quantity,
      java.lang.Object... formatArgs) {
    onMutation();
    assignedAttributes.set(1);
    // The plural form is chosen at bind time from quantity, so quantity 1 and quantity 3 can
    // resolve to different strings of the same pluralRes.
    text_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public ChipRowModel_ onClick(
      OnModelClickListener<ChipRowModel_, ChipRow> listener) {
    assignedAttributes.set(2);
    onMutation();
    if (listener == null) {
      this.onClick_OnClickListener = null;
    } else {
      // The model-aware listener is wrapped into a plain View.OnClickListener, the only kind the
      // view receives; null clears the handler.
      this.onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public ChipRowModel_ onClick(View.OnClickListener listener) {
    assignedAttributes.set(2);
    onMutation();
    this.onClick_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  @Override
  public ChipRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChipRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChipRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChipRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChipRowModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChipRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChipRowModel_ layout(int layoutRes) {
    // Views here are built in code by buildView, so a layout resource has no use and is rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChipRowModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChipRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChipRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChipRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ChipRowModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    assignedAttributes.clear();
    color_Int = 0;
    // A new StringAttributeData replaces the old one, so no earlier text value remains after
    // reset.
    text_StringAttributeData = new StringAttributeData();
    onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChipRowModel_)) return false;
    if (!super.equals(o)) return false;
    ChipRowModel_ that = (ChipRowModel_) o;
    // Listeners count only by presence, matching bind, so two models differing just in which
    // listener they hold are equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if (color_Int != that.color_Int) {
      return false;
    }
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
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
    // Each listener adds 1 if set and 0 if not, so models that equals treats as equal also get the
    // same hash.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + color_Int;
    result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChipRowModel_{" +
        "color_Int=" + color_Int +
        ", text_StringAttributeData=" + text_StringAttributeData +
        ", onClick_OnClickListener=" + onClick_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span: in a grid with 3 spans per row it returns 3, so the chip row fills
    // a row alone.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, since the view is built in code and getDefaultLayout
    // throws.
    return 0;
  }
}
