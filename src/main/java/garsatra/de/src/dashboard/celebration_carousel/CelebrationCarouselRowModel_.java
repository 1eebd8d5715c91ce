/*
 * Holds the data for one full-width celebration carousel row and pushes it into a
 * CelebrationCarouselRow view built in code for Epoxy. Setters record each attribute in a bit set
 * and call onMutation, and addTo then refuses the model unless celebrations, subtitle and button
 * text were set. On bind, every value is copied to the view, or, when a previous model of this
 * class is given, only the values that differ. Bound and unbound listeners run around binding, and
 * unbind strips the click listeners from the view. equals and hashCode cover the same fields, so
 * Epoxy can tell when a row changed.
 */
package garsatra.de.src.dashboard.celebration_carousel;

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

import garsatra.de.src.dashboard.view.DashboardEventPreview;

import java.util.BitSet;
import java.util.List;

public class CelebrationCarouselRowModel_ extends EpoxyModel<CelebrationCarouselRow> implements GeneratedModel<CelebrationCarouselRow>, CelebrationCarouselRowModelBuilder {
  /**
   * Optional callback run after each bind with this model, the view and the adapter position; null
   * means none.
   */
  private OnModelBoundListener<CelebrationCarouselRowModel_, CelebrationCarouselRow> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CelebrationCarouselRowModel_, CelebrationCarouselRow> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Records which setters were called: bit 0 celebrations, 1 subtitle, 2 button text, 3 icon, 4
   * add click, 5 button click. Only bits 0 to 2 are checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  private List<DashboardEventPreview> celebrations;

  private String subtitle;

  private String buttonText;

  /**
   * Zero until icon(int) is called; bind passes it to the view as is.
   */
  private int icon = 0;

  /**
   * Both click listeners may stay null; the plain and the model-aware setters share this field,
   * the latter storing a wrapper.
   */
  private View.OnClickListener addOnClick = null;

  private View.OnClickListener buttonOnClick = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Required values are checked only after super.addTo has registered the model, in the order
    // button text, celebrations, subtitle; the first missing one raises IllegalStateException.
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setButtonText");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setCelebrations");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setSubtitle");
    }
  }

  @Override
  protected CelebrationCarouselRow buildView(ViewGroup parent) {
    CelebrationCarouselRow v = new CelebrationCarouselRow(parent.getContext());
    // Width fills the parent and height follows the content, in line with getSpanSize, which also
    // gives the row the full width of a grid.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final CelebrationCarouselRow dataBindingHolder, final int position) {
    // Fails if any setter ran after addTo, since the values about to be bound would then differ
    // from those Epoxy diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CelebrationCarouselRow object) {
    super.bind(object);
    object.setIcon(icon);
    object.setButtonText(buttonText);
    object.setCelebrations(celebrations);
    object.setAddOnClick(addOnClick);
    object.setSubtitle(subtitle);
    object.setButtonOnClick(buttonOnClick);
  }

  @Override
  public void bind(CelebrationCarouselRow object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to diff against, so every value is
    // pushed.
    if (!(previousModel instanceof CelebrationCarouselRowModel_)) {
      bind(object);
      return;
    }
    CelebrationCarouselRowModel_ that = (CelebrationCarouselRowModel_) previousModel;
    super.bind(object);
    // Each view setter runs only when its value differs from the previous model's; for example, if
    // only the subtitle changed from "Today" to "This week", setSubtitle is the only view call
    // besides super.bind.
    if (icon != that.icon) {
      object.setIcon(icon);
    }
    if ((buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null)) {
      object.setButtonText(buttonText);
    }
    if ((celebrations != null ? !celebrations.equals(that.celebrations) : that.celebrations != null)) {
      object.setCelebrations(celebrations);
    }
    // Listeners are compared only by whether they are null, so going from one non-null listener to
    // another makes no call to the view here.
    if ((addOnClick == null) != (that.addOnClick == null)) {
      object.setAddOnClick(addOnClick);
    }
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
      object.setSubtitle(subtitle);
    }
    if ((buttonOnClick == null) != (that.buttonOnClick == null)) {
      object.setButtonOnClick(buttonOnClick);
    }
  }

  @Override
  public void handlePostBind(final CelebrationCarouselRow object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model makes
    // that check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CelebrationCarouselRowModel_ onBind(
      OnModelBoundListener<CelebrationCarouselRowModel_, CelebrationCarouselRow> listener) {
    // onMutation runs before the write so the base class can reject changes to a model that was
    // already added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CelebrationCarouselRow object) {
    super.unbind(object);
    // The unbound listener still sees the view with its click listeners attached; they are cleared
    // right after, so a reused view keeps none from this model.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setAddOnClick((View.OnClickListener) null);
    object.setButtonOnClick((View.OnClickListener) null);
  }

  @Override
  public CelebrationCarouselRowModel_ onUnbind(
      OnModelUnboundListener<CelebrationCarouselRowModel_, CelebrationCarouselRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ celebrations(
      List<DashboardEventPreview> celebrations) {
    // Null is rejected before the bit is set, so a failed call leaves the attribute unassigned and
    // addTo will still fail.
    if (celebrations == null) {
      throw new IllegalArgumentException("celebrations cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.celebrations = celebrations;
    return this;
  }

  public List<DashboardEventPreview> celebrations() {
    return celebrations;
  }

  @Override
  public CelebrationCarouselRowModel_ subtitle(String subtitle) {
    if (subtitle == null) {
      throw new IllegalArgumentException("subtitle cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public String subtitle() {
    return subtitle;
  }

  @Override
  public CelebrationCarouselRowModel_ buttonText(String buttonText) {
    if (buttonText == null) {
      throw new IllegalArgumentException("buttonText cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.buttonText = buttonText;
    return this;
  }

  public String buttonText() {
    return buttonText;
  }

  @Override
  public CelebrationCarouselRowModel_ icon(int icon) {
    // Setting the icon, even to 0, marks bit 3, though addTo does not require it.
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.icon = icon;
    return this;
  }

  public int icon() {
    return icon;
  }

  @Override
  public CelebrationCarouselRowModel_ addOnClick(
      OnModelClickListener<CelebrationCarouselRowModel_, CelebrationCarouselRow> addOnClick) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    // A model-aware listener is wrapped into a plain View.OnClickListener; passing null clears the
    // field but still marks the attribute as set.
    if (addOnClick == null) {
      this.addOnClick = null;
    } else {
      this.addOnClick = new WrappedEpoxyModelClickListener<>(addOnClick);
    }
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ addOnClick(View.OnClickListener addOnClick) {
    // Stored as given, so the last call to either overload wins.
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.addOnClick = addOnClick;
    return this;
  }

  public View.OnClickListener addOnClick() {
    return addOnClick;
  }

  @Override
  public CelebrationCarouselRowModel_ buttonOnClick(
      OnModelClickListener<CelebrationCarouselRowModel_, CelebrationCarouselRow> buttonOnClick) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    if (buttonOnClick == null) {
      this.buttonOnClick = null;
    } else {
      this.buttonOnClick = new WrappedEpoxyModelClickListener<>(buttonOnClick);
    }
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ buttonOnClick(View.OnClickListener buttonOnClick) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.buttonOnClick = buttonOnClick;
    return this;
  }

  public View.OnClickListener buttonOnClick() {
    return buttonOnClick;
  }

  /**
   * Each id overload forwards to the base class and returns this type so chaining keeps the
   * concrete model.
   */
  @Override
  public CelebrationCarouselRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ layout(int layoutRes) {
    // Views come from buildView, so layout resources are refused here and in getDefaultLayout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CelebrationCarouselRowModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CelebrationCarouselRowModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the whole grid row: with 3 spans in total the result is 3, whatever the
    // position or item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public CelebrationCarouselRowModel_ reset() {
    // Clears every field and the assigned bits, so the required-value checks in addTo fail again
    // until the setters are called anew.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    celebrations = null;
    subtitle = null;
    buttonText = null;
    icon = 0;
    addOnClick = null;
    buttonOnClick = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CelebrationCarouselRowModel_)) return false;
    // The base comparison runs first; listeners then count only as null or non-null, matching bind
    // and hashCode.
    if (!super.equals(o)) return false;
    CelebrationCarouselRowModel_ that = (CelebrationCarouselRowModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((celebrations != null ? !celebrations.equals(that.celebrations) : that.celebrations != null)) {
      return false;
    }
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
      return false;
    }
    if ((buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null)) {
      return false;
    }
    if (icon != that.icon) {
      return false;
    }
    if ((addOnClick == null) != (that.addOnClick == null)) {
      return false;
    }
    if ((buttonOnClick == null) != (that.buttonOnClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add only 1 or 0, keeping the hash consistent with equals, which compares them by
    // nullness.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (celebrations != null ? celebrations.hashCode() : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    result = 31 * result + icon;
    // For two models that differ only in whether addOnClick is set, the hashes differ by 31, since
    // only the buttonOnClick step multiplies after this one.
    result = 31 * result + (addOnClick != null ? 1 : 0);
    result = 31 * result + (buttonOnClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists each attribute with a type suffix, then appends the base model's string.
    return "CelebrationCarouselRowModel_{"
        + "celebrations_List=" + celebrations
        + ", subtitle_String=" + subtitle
        + ", buttonText_String=" + buttonText
        + ", icon_Int=" + icon
        + ", addOnClick_OnClickListener=" + addOnClick
        + ", buttonOnClick_OnClickListener=" + buttonOnClick
        + "}" + super.toString();
  }
}
