/*
 * Describes one full-width list row: setters record an icon, a label color given as an Integer or
 * a String, a required label and a click listener, and mark each in a bit set. addTo rejects the
 * model if no label was set, buildView creates the CreateEventTextRow in code, and bind copies the
 * stored values onto it. When a view that last showed another model of this class is rebound, the
 * two-argument bind compares field by field and pushes only values that differ. equals and
 * hashCode use the same fields, so diffing and the partial rebind agree on what counts as a
 * change.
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

public class CreateEventTextRowModel_ extends EpoxyModel<CreateEventTextRow>
    implements GeneratedModel<CreateEventTextRow>, CreateEventTextRowModelBuilder {
  /**
   * Optional hooks run after each bind and during unbind; equals and hashCode look only at whether
   * each one is set, not at which listener it is.
   */
  private OnModelBoundListener<CreateEventTextRowModel_, CreateEventTextRow> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CreateEventTextRowModel_, CreateEventTextRow> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Records which attributes a setter has touched: bit 0 icon, 1 Integer label color, 2 String
   * label color, 3 label, 4 click listener. Bits 1 and 2 are never both set, and bit 3 is the one
   * addTo checks.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(5);

  /**
   * Defaults to 0 and is sent to the view on every full bind, whether or not icon was called.
   */
  private int icon_Int = 0;

  private Integer labelColor_Integer = null;

  private String labelColor_String = null;

  /**
   * Holds the label as plain text or as a string or plurals resource with arguments, so the final
   * text is only resolved against a Context at bind time.
   */
  private StringAttributeData label_StringAttributeData = new StringAttributeData();

  private View.OnClickListener onClick_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only the label setters set bit 3, so a model given just an id and an icon throws
    // IllegalStateException here.
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setLabel");
    }
  }

  @Override
  protected CreateEventTextRow buildView(ViewGroup parent) {
    Context ctx = parent.getContext();
    CreateEventTextRow view = new CreateEventTextRow(ctx);
    // Width fills the parent and height follows the content; margin-capable params are used.
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(params);
    return view;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CreateEventTextRow object, int position) {
    // Runs before bind and fails if a setter changed the model after it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CreateEventTextRow object) {
    super.bind(object);
    // Set unconditionally, so a model whose icon was never set sends 0.
    object.setIcon(icon_Int);
    // Bit 1 means the Integer form was chosen last; otherwise the String form is used, and when
    // neither was set a null String is passed.
    if (assignedAttributes_epoxyGeneratedModel.get(1)) {
      object.setLabelColor(labelColor_Integer);
    } else if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      object.setLabelColor(labelColor_String);
    } else {
      object.setLabelColor(labelColor_String);
    }
    // The label is resolved with the view's own Context, turning resource ids and format arguments
    // into the final text.
    object.setLabel(label_StringAttributeData.toString(object.getContext()));
    object.setOnClick(onClick_OnClickListener);
  }

  @Override
  public void bind(CreateEventTextRow object, EpoxyModel previousModel) {
    // Without a previous model of this same class nothing can be compared, so a full bind runs.
    if (!(previousModel instanceof CreateEventTextRowModel_)) {
      bind(object);
      return;
    }
    CreateEventTextRowModel_ that = (CreateEventTextRowModel_) previousModel;
    super.bind(object);
    // Example: previous icon 5 and this icon 5 means no call; 5 then 7 calls setIcon(7).
    if (icon_Int != that.icon_Int) {
      object.setIcon(icon_Int);
    }
    // Example: the previous model used the String form and this one the Integer form, so bit 1 is
    // set here but not in that, and the Integer value is pushed without comparing.
    if (assignedAttributes_epoxyGeneratedModel.get(1)) {
      if (that.assignedAttributes_epoxyGeneratedModel.get(1)) {
        if (labelColor_Integer != null ? !labelColor_Integer.equals(that.labelColor_Integer) : that.labelColor_Integer != null) {
          object.setLabelColor(labelColor_Integer);
        }
      } else {
        object.setLabelColor(labelColor_Integer);
      }
    } else if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      if (that.assignedAttributes_epoxyGeneratedModel.get(2)) {
        if (labelColor_String != null ? !labelColor_String.equals(that.labelColor_String) : that.labelColor_String != null) {
          object.setLabelColor(labelColor_String);
        }
      } else {
        object.setLabelColor(labelColor_String);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(1) || that.assignedAttributes_epoxyGeneratedModel.get(2)) {
      object.setLabelColor(labelColor_String);
    }
    // StringAttributeData equality decides whether the label text is rebuilt and set.
    if (label_StringAttributeData != null ? !label_StringAttributeData.equals(that.label_StringAttributeData) : that.label_StringAttributeData != null) {
      object.setLabel(label_StringAttributeData.toString(object.getContext()));
    }
    // Listeners are compared only by whether one is present, as in equals.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      object.setOnClick(onClick_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(CreateEventTextRow object, int position) {
    // The bound hook runs before the second check, so any change it makes to this model falls
    // under that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CreateEventTextRowModel_ onBind(OnModelBoundListener<CreateEventTextRowModel_, CreateEventTextRow> listener) {
    // Every setter calls onMutation before its field changes, so the base model is told of each
    // change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CreateEventTextRow object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The click listener is removed from the view after the unbound hook runs; a later full bind
    // sets it again.
    object.setOnClick(null);
  }

  @Override
  public CreateEventTextRowModel_ onUnbind(OnModelUnboundListener<CreateEventTextRowModel_, CreateEventTextRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CreateEventTextRowModel_ icon(int icon) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.icon_Int = icon;
    return this;
  }

  public int icon() {
    return icon_Int;
  }

  @Override
  public CreateEventTextRowModel_ labelColor(Integer labelColor) {
    // The two labelColor overloads exclude each other, so only the last call counts. Example:
    // labelColor("x") then labelColor(5) leaves bit 1 set, bit 2 clear and labelColor_String null.
    assignedAttributes_epoxyGeneratedModel.set(1);
    assignedAttributes_epoxyGeneratedModel.clear(2);
    this.labelColor_String = null;
    onMutation();
    this.labelColor_Integer = labelColor;
    return this;
  }

  public Integer labelColorInteger() {
    return labelColor_Integer;
  }

  @Override
  public CreateEventTextRowModel_ labelColor(String labelColor) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    assignedAttributes_epoxyGeneratedModel.clear(1);
    this.labelColor_Integer = null;
    onMutation();
    this.labelColor_String = labelColor;
    return this;
  }

  public String labelColorString() {
    return labelColor_String;
  }

  public CharSequence getLabel(Context context) {
    return label_StringAttributeData.toString(context);
  }

  @Override
  public CreateEventTextRowModel_ label(CharSequence label) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set( 3);
    // A null label is rejected; the int overloads take a resource id instead and so have no null
    // case.
    if (label == null) {
      throw new IllegalArgumentException("label cannot be null");
    }
    this.label_StringAttributeData.setValue(label);
    return this;
  }

  @Override
  public CreateEventTextRowModel_ label(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set( 3);
    this.label_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public CreateEventTextRowModel_ label(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set( 3);
    this.label_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public CreateEventTextRowModel_ labelQuantityRes(int pluralsRes, int i,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set( 3);
    // The count i selects the plural form and formatArgs fill it in when the text is resolved at
    // bind.
    this.label_StringAttributeData.setValue(pluralsRes, i, formatArgs);
    return this;
  }

  @Override
  public CreateEventTextRowModel_ onClick(OnModelClickListener<CreateEventTextRowModel_, CreateEventTextRow> listener) {
    // Passing null clears the listener but still sets bit 4.
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    if (listener == null) {
        onClick_OnClickListener = null;
    } else {
        // The model-aware listener is wrapped into a plain View.OnClickListener so bind hands the
        // view a single listener type.
        onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public CreateEventTextRowModel_ onClick(View.OnClickListener listener) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.onClick_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ id(long id) {
    // Each id overload delegates to the base model and returns this typed as
    // CreateEventTextRowModel_, keeping chained calls on this class.
    super.id(id);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ layout(int layoutRes) {
    // The view is built in code by buildView, so a layout resource cannot be used and any attempt
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ show() {
    super.show();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same reason as layout: there is no layout resource to report.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @SuppressWarnings("unchecked")
  @Override
  public CreateEventTextRowModel_ reset() {
    // Returns every field, the bit set and both hooks to their initial values, using a fresh
    // StringAttributeData, then lets the base model reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.icon_Int = 0;
    this.labelColor_Integer = null;
    this.labelColor_String = null;
    this.label_StringAttributeData = new StringAttributeData();
    this.onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
        return true;
    }
    if (!(o instanceof CreateEventTextRowModel_)) {
        return false;
    }
    // Base-model fields are compared first, then each attribute; listeners count only by presence,
    // so two models holding different listener instances still compare equal.
    if (!super.equals(o)) {
        return false;
    }
    CreateEventTextRowModel_ that = (CreateEventTextRowModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
        return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
        return false;
    }
    if (icon_Int != that.icon_Int) {
      return false;
    }
    if (labelColor_Integer != null ? !labelColor_Integer.equals(that.labelColor_Integer) : that.labelColor_Integer != null) {
      return false;
    }
    if (labelColor_String != null ? !labelColor_String.equals(that.labelColor_String) : that.labelColor_String != null) {
      return false;
    }
    if (label_StringAttributeData != null ? !label_StringAttributeData.equals(that.label_StringAttributeData) : that.label_StringAttributeData != null) {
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
    // Each term is mixed in with a factor of 31, and listeners add 1 when present to match equals.
    // Example: with super 0, no hooks and icon 2, the result is 0, 0, then 31*0+2 = 2 before the
    // color terms.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + icon_Int;
    result = 31 * result + (labelColor_Integer != null ? labelColor_Integer.hashCode() : 0);
    result = 31 * result + (labelColor_String != null ? labelColor_String.hashCode() : 0);
    result = 31 * result + (label_StringAttributeData != null ? label_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreateEventTextRowModel_{" +
        "icon_Int=" + icon_Int +
        ", labelColor_Integer=" + labelColor_Integer +
        ", labelColor_String=" + labelColor_String +
        ", label_StringAttributeData=" + label_StringAttributeData +
        ", onClick_OnClickListener=" + onClick_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans the full grid width: with 3 spans it returns 3 for every position.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
