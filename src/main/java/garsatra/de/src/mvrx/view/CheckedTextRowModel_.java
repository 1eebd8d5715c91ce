/*
 * Holds the display state for one CheckedTextRow item in an Epoxy list and applies it to the view.
 * Each fluent setter marks its slot in a bit set, calls onMutation and stores the value. bind then
 * copies the stored values onto a CheckedTextRow that buildView creates in code. addTo refuses a
 * model with no title. The two-argument bind compares against the previous model and pushes only
 * what differs, while equals and hashCode compare listeners only by whether they are set. reset
 * restores every field to its starting value.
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

import garsatra.de.src.R;

import java.util.BitSet;

public class CheckedTextRowModel_ extends EpoxyModel<CheckedTextRow> implements GeneratedModel<CheckedTextRow>, CheckedTextRowModelBuilder {
  private OnModelBoundListener<CheckedTextRowModel_, CheckedTextRow> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CheckedTextRowModel_, CheckedTextRow> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Slots are 0 checked, 1 titleColor, 2 serializedName, 3 title, 4 subtitle and 5 clickListener;
   * addTo reads only slot 3.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);
  private boolean checked_Boolean = false;
  /**
   * A color resource id, handed unchanged to setTitleColor; reset restores this same default.
   */
  private int titleColor_Int = R.color.checked_text;
  private String serializedName_String = "";
  private StringAttributeData title_StringAttributeData = new StringAttributeData();
  /**
   * The subtitle starts as null text, while the title starts from the no-argument constructor.
   */
  private StringAttributeData subtitle_StringAttributeData = new StringAttributeData((CharSequence) null);
  private View.OnClickListener clickListener_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Any of the four title setters sets bit 3, so a model whose title was never set fails here,
    // after the superclass add steps have already run.
    if(!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  protected CheckedTextRow buildView(ViewGroup parent) {
    CheckedTextRow v = new CheckedTextRow(parent.getContext());
    // Row spans the parent's full width and wraps its content vertically.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public void handlePreBind(final EpoxyViewHolder holder, final CheckedTextRow object,
      final int position) {
    // If a setter ran between addTo and binding, the stored state no longer matches, and this
    // check reports it for the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final CheckedTextRow object) {
    super.bind(object);
    object.setSerializedName(serializedName_String);
    object.setClickListener(clickListener_OnClickListener);
    object.setChecked(checked_Boolean);
    object.setTitleColor(titleColor_Int);
    // Resolving against the view's context turns a stored resource id, format arguments or plural
    // quantity into text at bind time.
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setSubtitle(subtitle_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(final CheckedTextRow object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CheckedTextRowModel_)) {
      bind(object);
      return;
    }
    CheckedTextRowModel_ that = (CheckedTextRowModel_) previousModel;
    super.bind(object);
    // Null-safe string comparison: the name is set again only when its value differs from the
    // previous model's.
    if ((serializedName_String != null ? !serializedName_String.equals(that.serializedName_String) : that.serializedName_String != null)) {
      object.setSerializedName(serializedName_String);
    }
    // Listeners are compared only by being null or not, so replacing one non-null listener with
    // another skips setClickListener here.
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if (checked_Boolean != that.checked_Boolean) {
      object.setChecked(checked_Boolean);
    }
    if (titleColor_Int != that.titleColor_Int) {
      object.setTitleColor(titleColor_Int);
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      // Title and subtitle are compared as StringAttributeData and resolved to text only when they
      // differ.
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if ((subtitle_StringAttributeData != null ? !subtitle_StringAttributeData.equals(that.subtitle_StringAttributeData) : that.subtitle_StringAttributeData != null)) {
      object.setSubtitle(subtitle_StringAttributeData.toString(object.getContext()));
    }
  }

  public void handlePostBind(final CheckedTextRow object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second state check, so any change it makes to this
      // model is caught by that check.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CheckedTextRowModel_ onBind(
      OnModelBoundListener<CheckedTextRowModel_, CheckedTextRow> listener) {
    // onMutation runs before the field changes, matching the order the other setters use.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CheckedTextRow object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The click listener is cleared on the view after the unbound callback runs, so a reused view
    // keeps no handler from this model.
    object.setClickListener((View.OnClickListener) null);
  }

  @Override
  public CheckedTextRowModel_ onUnbind(
      OnModelUnboundListener<CheckedTextRowModel_, CheckedTextRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CheckedTextRowModel_ checked(boolean checked) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.checked_Boolean = checked;
    return this;
  }

  public boolean checked() {
    return checked_Boolean;
  }

  @Override
  public CheckedTextRowModel_ titleColor(int titleColor) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.titleColor_Int = titleColor;
    return this;
  }

  public int titleColor() {
    return titleColor_Int;
  }

  @Override
  public CheckedTextRowModel_ serializedName(String serializedName) {
    // The null check comes before the bit is set, so a rejected call leaves the model unchanged.
    if (serializedName == null) {
      throw new IllegalArgumentException("serializedName cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.serializedName_String = serializedName;
    return this;
  }

  public String serializedName() {
    return serializedName_String;
  }

  public CharSequence getTitle(Context context) {
    return title_StringAttributeData.toString(context);
  }

  @Override
  public CheckedTextRowModel_ title(CharSequence title) {
    // Here onMutation and bit 3 come before the null check, so title(null) throws with bit 3
    // already set.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public CheckedTextRowModel_ title(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    // A string resource id, resolved later against the bound view's context.
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public CheckedTextRowModel_ title(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public CheckedTextRowModel_ titleQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getSubtitle(Context context) {
    return subtitle_StringAttributeData.toString(context);
  }

  @Override
  public CheckedTextRowModel_ subtitle(CharSequence subtitle) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    this.subtitle_StringAttributeData.setValue(subtitle);
    return this;
  }

  @Override
  public CheckedTextRowModel_ subtitle(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    this.subtitle_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public CheckedTextRowModel_ subtitle(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    this.subtitle_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public CheckedTextRowModel_ subtitleQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    this.subtitle_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public CheckedTextRowModel_ clickListener(
      OnModelClickListener<CheckedTextRowModel_, CheckedTextRow> listener) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    if (listener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public CheckedTextRowModel_ clickListener(View.OnClickListener clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public CheckedTextRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CheckedTextRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CheckedTextRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CheckedTextRowModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public CheckedTextRowModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CheckedTextRowModel_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public CheckedTextRowModel_ layout(int layoutRes) {
    // The view is built in buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CheckedTextRowModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span of a grid, e.g. 3 of 3, so it fills a full line.
    return totalSpanCount;
  }

  @Override
  public CheckedTextRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CheckedTextRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CheckedTextRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // All models of this class share view type 0.
    return 0;
  }

  @Override
  public CheckedTextRowModel_ reset() {
    // Listeners, bit set and every attribute return to the same defaults as the field initializers
    // before the superclass state is reset.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.checked_Boolean = false;
    this.titleColor_Int = R.color.checked_text;
    this.serializedName_String = "";
    this.title_StringAttributeData = new StringAttributeData();
    this.subtitle_StringAttributeData = new StringAttributeData((CharSequence) null);
    this.clickListener_OnClickListener = (View.OnClickListener) null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CheckedTextRowModel_)) return false;
    if (!super.equals(o)) return false;
    CheckedTextRowModel_ that = (CheckedTextRowModel_) o;
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (checked_Boolean != that.checked_Boolean) {
      return false;
    }
    if (titleColor_Int != that.titleColor_Int) {
      return false;
    }
    if ((serializedName_String != null ? !serializedName_String.equals(that.serializedName_String) : that.serializedName_String != null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((subtitle_StringAttributeData != null ? !subtitle_StringAttributeData.equals(that.subtitle_StringAttributeData) : that.subtitle_StringAttributeData != null)) {
      return false;
    }
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0 for presence, keeping hashCode consistent with equals, which compares
    // them the same way.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (checked_Boolean ? 1 : 0);
    result = 31 * result + titleColor_Int;
    result = 31 * result + (serializedName_String != null ? serializedName_String.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (subtitle_StringAttributeData != null ? subtitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The bound and unbound listeners are left out of this text.
    return "CheckedTextRowModel_{" +
        "checked_Boolean=" + checked_Boolean +
        ", titleColor_Int=" + titleColor_Int +
        ", serializedName_String=" + serializedName_String +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", subtitle_StringAttributeData=" + subtitle_StringAttributeData +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }
}
