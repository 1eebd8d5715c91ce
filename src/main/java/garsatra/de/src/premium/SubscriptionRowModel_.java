/*
 * Describes one full-width Epoxy list row that shows a subscription offer, built as a
 * SubscriptionRow view in code and optionally styled with a Paris style. Callers set values
 * through chained setters; each setter calls onMutation and marks a bit in a shared BitSet. addTo
 * rejects the model unless all five text values were set. Binding applies the style only when it
 * differs from the one last applied, then pushes the values to the view. The partial bind compares
 * against the previous model and resends only the values that changed. equals and hashCode compare
 * text and style by value but listeners only by whether they are null.
 */
package garsatra.de.src.premium;

import android.content.Context;
import android.os.AsyncTask;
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
import com.airbnb.epoxy.StyleBuilderCallback;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.paris.StyleApplierUtils;
import com.airbnb.paris.styles.Style;

import garsatra.de.src.R;

import java.lang.ref.WeakReference;
import java.util.BitSet;
import java.util.Objects;

/** Builder class for model {@link SubscriptionRow}. */
public class SubscriptionRowModel_ extends EpoxyModel<SubscriptionRow>
    implements GeneratedModel<SubscriptionRow>, SubscriptionRowModelBuilder {
  /**
   * Called from handlePostBind after each bind. Only whether it is null takes part in equals and
   * hashCode.
   */
  private OnModelBoundListener<SubscriptionRowModel_, SubscriptionRow> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SubscriptionRowModel_, SubscriptionRow> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Bits 0 to 4 track badge, price, timespan, description and buttonText, bit 5 the click listener
   * and bit 6 the style. addTo checks only bits 0 to 4, and reset clears all of them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(7);

  /**
   * Each text holds either a CharSequence or a string or plural resource with format arguments.
   * Resources are resolved with a Context only when the text is read or bound. reset replaces each
   * holder with a new one rather than clearing it.
   */
  private StringAttributeData badge_StringAttributeData = new StringAttributeData();

  private StringAttributeData price_StringAttributeData = new StringAttributeData();

  private StringAttributeData timespan_StringAttributeData = new StringAttributeData();

  private StringAttributeData description_StringAttributeData = new StringAttributeData();

  private StringAttributeData buttonText_StringAttributeData = new StringAttributeData();

  /**
   * May stay null; unbind also passes null to the view, so a recycled view keeps no handler from
   * this model.
   */
  private View.OnClickListener onSubscriptionClick_OnClickListener = null;

  /**
   * Base style used until a style setter runs; handlePreBind also checks any custom style's
   * attributes against it.
   */
  private static final Style DEFAULT_PARIS_STYLE = new SubscriptionRowStyleApplier.StyleBuilder().addDefault().build();

  /**
   * These static caches are shared by every instance, one per named style. A weak reference lets
   * the Style be reclaimed once no model holds it, and the matching withXStyle method then
   * rebuilds it.
   */
  private static WeakReference<Style> parisStyleReference_primaryBlue;

  private static WeakReference<Style> parisStyleReference_primaryPink;

  private static WeakReference<Style> parisStyleReference_secondaryPink;

  private static WeakReference<Style> parisStyleReference_tertiaryPink;

  private static WeakReference<Style> parisStyleReference_default;

  private Style style = DEFAULT_PARIS_STYLE;

  @Override
  public void addTo(EpoxyController controller) {
    // The attribute checks run only after super.addTo and the debug hook, so a missing value
    // surfaces as an exception out of the controller's model building.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The listener (bit 5) and the style (bit 6) are optional. Each text counts as set once any of
    // its overloads has run, whether with a CharSequence or a resource id.
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setButtonText");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setTimespan");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setDescription");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setPrice");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setBadge");
    }
  }

  @Override
  protected SubscriptionRow buildView(ViewGroup parent) {
    // The view is created in code rather than inflated, filling the parent's width and wrapping
    // its height. MarginLayoutParams let margins be set on it.
    SubscriptionRow v = new SubscriptionRow(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubscriptionRow object,
      final int position) {
    // Throws if any setter ran (through onMutation) after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // When the style differs from the one last applied to the view, validate
    // its attributes against the default style in the background
    if (!Objects.equals(style, object.getTag(R.id.epoxy_saved_view_style))) {
      // The error is thrown on a pool thread, so it does not interrupt the bind on the calling
      // thread. The check is skipped when the view's saved tag already equals this style, matching
      // the condition under which bind reapplies it.
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
        @Override
        public void run() {
          try {
            // Any AssertionError from the comparison is rethrown with the adapter position, so the
            // message identifies the row.
            StyleApplierUtils.Companion.assertSameAttributes(new SubscriptionRowStyleApplier(object), style, DEFAULT_PARIS_STYLE);
          } catch (AssertionError e) {
            throw new IllegalStateException("SubscriptionRowModel_ model at position " + position + " has an invalid style:\n\n" + e.getMessage());
          }
        }
      });
    }
  }

  @Override
  public void bind(SubscriptionRow object) {
    // Only apply the style when it differs from the one last applied to the view
    if (!Objects.equals(style, object.getTag(R.id.epoxy_saved_view_style))) {
      new SubscriptionRowStyleApplier(object).apply(style);

      // Save the applied style for our next bind.
      object.setTag(R.id.epoxy_saved_view_style, style);
    }
    // super.bind runs after the style, so the values set below are not changed by a later style
    // application.
    super.bind(object);
    // The full bind sets all six values without comparing, because the view may last have shown
    // any other model. Each text is resolved with the view's Context, so badge(R.string.x) becomes
    // its string here.
    object.setButtonText(buttonText_StringAttributeData.toString(object.getContext()));
    object.setTimespan(timespan_StringAttributeData.toString(object.getContext()));
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    // A null listener clears any handler the view held from a previous bind.
    object.setOnSubscriptionClick(onSubscriptionClick_OnClickListener);
    object.setPrice(price_StringAttributeData.toString(object.getContext()));
    object.setBadge(badge_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(SubscriptionRow object, EpoxyModel previousModel) {
    // instanceof is also false for null, so a missing previous model falls back to the full bind
    // as well.
    if (!(previousModel instanceof SubscriptionRowModel_)) {
      bind(object);
      return;
    }
    SubscriptionRowModel_ that = (SubscriptionRowModel_) previousModel;
    // Only apply the style when it differs from the previous model's style
    if (!Objects.equals(style, that.style)) {
      new SubscriptionRowStyleApplier(object).apply(style);

      // Save the applied style for our next bind.
      object.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bind(object);
    // Each text is resent only when it differs from the previous model's. For example, if only the
    // price changed from one string to another, just setPrice runs in this block.
    if ((this.buttonText_StringAttributeData != null ? !this.buttonText_StringAttributeData.equals(that.buttonText_StringAttributeData) : that.buttonText_StringAttributeData != null)) {
      object.setButtonText(this.buttonText_StringAttributeData.toString(object.getContext()));
    }
    if ((this.timespan_StringAttributeData != null ? !this.timespan_StringAttributeData.equals(that.timespan_StringAttributeData) : that.timespan_StringAttributeData != null)) {
      object.setTimespan(this.timespan_StringAttributeData.toString(object.getContext()));
    }
    if ((this.description_StringAttributeData != null ? !this.description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      object.setDescription(this.description_StringAttributeData.toString(object.getContext()));
    }
    // The listener is compared only by nullness. Replacing one non-null listener with another
    // non-null listener therefore does not reach the view in this path.
    if ((onSubscriptionClick_OnClickListener == null) != (that.onSubscriptionClick_OnClickListener == null)) {
      object.setOnSubscriptionClick(onSubscriptionClick_OnClickListener);
    }
    if ((this.price_StringAttributeData != null ? !this.price_StringAttributeData.equals(that.price_StringAttributeData) : that.price_StringAttributeData != null)) {
      object.setPrice(this.price_StringAttributeData.toString(object.getContext()));
    }
    if ((this.badge_StringAttributeData != null ? !this.badge_StringAttributeData.equals(that.badge_StringAttributeData) : that.badge_StringAttributeData != null)) {
      object.setBadge(this.badge_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(SubscriptionRow object, int position) {
    // The bound listener runs after bind with the adapter position. The following check then
    // throws if bind or the listener mutated the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view. This will be called
   * after the standard bind method within this model.
   */
  @Override
  public SubscriptionRowModel_ onBind(
      OnModelBoundListener<SubscriptionRowModel_, SubscriptionRow> listener) {
    // onMutation runs before the field changes, so setting a listener after addTo is caught by the
    // validation.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubscriptionRow object) {
    // The unbind listener runs after the base unbind, and then the view's click handler is
    // cleared.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setOnSubscriptionClick(null);
  }

  /**
   * Register a listener that will be called when this model is unbound from a view. This will be
   * called after the standard unbind method within this model.
   */
  @Override
  public SubscriptionRowModel_ onUnbind(
      OnModelUnboundListener<SubscriptionRowModel_, SubscriptionRow> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Sets a custom Paris style for this EpoxyModel.
   */
  @Override
  public SubscriptionRowModel_ style(Style style) {
    // Accepts any Style, including null. bind then compares null against the view's saved tag, and
    // equals treats two null styles as equal.
    assignedAttributes_epoxyGeneratedModel.set(6);
    onMutation();
    this.style = style;
    return this;
  }

  /**
   * Sets a custom Paris style for this EpoxyModel, built on top of
   * {@link SubscriptionRowStyleApplier.StyleBuilder#addDefault()} as the base style.
   */
  @Override
  public SubscriptionRowModel_ styleBuilder(
      StyleBuilderCallback<SubscriptionRowStyleApplier.StyleBuilder> styleBuilderCallback) {
    // The builder starts from the default attributes, and the callback adds to or overrides them.
    // The result goes through style(), so it is tracked and checked for mutation like the other
    // setters.
    SubscriptionRowStyleApplier.StyleBuilder builder = new SubscriptionRowStyleApplier.StyleBuilder();
    styleBuilderCallback.buildStyle(builder.addDefault());
    return style(builder.build());
  }

  /**
   * Applies the primary blue style, cached in a weak reference.
   */
  @Override
  public SubscriptionRowModel_ withPrimaryBlueStyle() {
    // Reuses the cached Style when its weak reference still holds one; otherwise it builds and
    // caches a new one. Returning the same instance lets Objects.equals in bind match on identity
    // and skip reapplying.
    Style style = (parisStyleReference_primaryBlue != null) ? parisStyleReference_primaryBlue.get() : null;
    if (style == null) {
      style = new SubscriptionRowStyleApplier.StyleBuilder().addPrimaryBlue().build();
      parisStyleReference_primaryBlue = new WeakReference<>(style);
    }
    return style(style);
  }

  /**
   * Applies the primary pink style, cached in a weak reference.
   */
  @Override
  public SubscriptionRowModel_ withPrimaryPinkStyle() {
    // Same caching pattern as the primary blue style, with its own static reference.
    Style style = (parisStyleReference_primaryPink != null) ? parisStyleReference_primaryPink.get() : null;
    if (style == null) {
      style = new SubscriptionRowStyleApplier.StyleBuilder().addPrimaryPink().build();
      parisStyleReference_primaryPink = new WeakReference<>(style);
    }
    return style(style);
  }

  /**
   * Applies the secondary pink style, cached in a weak reference.
   */
  @Override
  public SubscriptionRowModel_ withSecondaryPinkStyle() {
    // Same caching pattern, keyed to the secondary pink reference.
    Style style = (parisStyleReference_secondaryPink != null) ? parisStyleReference_secondaryPink.get() : null;
    if (style == null) {
      style = new SubscriptionRowStyleApplier.StyleBuilder().addSecondaryPink().build();
      parisStyleReference_secondaryPink = new WeakReference<>(style);
    }
    return style(style);
  }

  /**
   * Applies the tertiary pink style, cached in a weak reference.
   */
  @Override
  public SubscriptionRowModel_ withTertiaryPinkStyle() {
    // Same caching pattern, keyed to the tertiary pink reference.
    Style style = (parisStyleReference_tertiaryPink != null) ? parisStyleReference_tertiaryPink.get() : null;
    if (style == null) {
      style = new SubscriptionRowStyleApplier.StyleBuilder().addTertiaryPink().build();
      parisStyleReference_tertiaryPink = new WeakReference<>(style);
    }
    return style(style);
  }

  /**
   * Applies the default style, cached in a weak reference.
   */
  @Override
  public SubscriptionRowModel_ withDefaultStyle() {
    // Builds an attribute set equal to DEFAULT_PARIS_STYLE but caches it as a separate instance.
    // Whether the two count as the same style depends on Style.equals.
    Style style = (parisStyleReference_default != null) ? parisStyleReference_default.get() : null;
    if (style == null) {
      style = new SubscriptionRowStyleApplier.StyleBuilder().addDefault().build();
      parisStyleReference_default = new WeakReference<>(style);
    }
    return style(style);
  }

  /**
   * Resolves the stored text with the given Context, so a resource-based badge needs a Context to
   * read it.
   */
  public CharSequence getBadge(Context context) {
    return badge_StringAttributeData.toString(context);
  }

  /**
   * Badge text
   */
  @Override
  public SubscriptionRowModel_ badge(CharSequence badge) {
    // The bit is set before the null check, so a null argument marks the badge as assigned and
    // then throws.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    if (badge == null) {
      throw new IllegalArgumentException("badge cannot be null");
    }
    this.badge_StringAttributeData.setValue(badge);
    return this;
  }

  /**
   * Badge text
   */
  @Override
  public SubscriptionRowModel_ badge(int stringRes) {
    // Stores only the resource id; the string is looked up at bind time with the view's Context.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    this.badge_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Badge text
   */
  @Override
  public SubscriptionRowModel_ badge(int stringRes, Object... formatArgs) {
    // The format arguments are kept and applied when the resource is resolved at bind time.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    this.badge_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Badge text
   */
  @Override
  public SubscriptionRowModel_ badgeQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    // The plural form is chosen from quantity when resolved; for example, a quantity of 1 selects
    // the resource's singular entry in English.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    this.badge_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getPrice(Context context) {
    return price_StringAttributeData.toString(context);
  }

  /**
   * The displayed price
   */
  @Override
  public SubscriptionRowModel_ price(CharSequence price) {
    // Same ordering as badge: a null price still sets bit 1 before the exception is thrown.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    if (price == null) {
      throw new IllegalArgumentException("price cannot be null");
    }
    this.price_StringAttributeData.setValue(price);
    return this;
  }

  /**
   * The displayed price
   */
  @Override
  public SubscriptionRowModel_ price(int stringRes) {
    // Resource-based price, resolved at bind time like the badge overloads.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    this.price_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * The displayed price
   */
  @Override
  public SubscriptionRowModel_ price(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    this.price_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * The displayed price
   */
  @Override
  public SubscriptionRowModel_ priceQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    this.price_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getTimespan(Context context) {
    return timespan_StringAttributeData.toString(context);
  }

  /**
   * Billing timespan
   */
  @Override
  public SubscriptionRowModel_ timespan(CharSequence timespan) {
    // A null timespan sets bit 2 and then throws, so addTo no longer reports it as missing.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    if (timespan == null) {
      throw new IllegalArgumentException("timespan cannot be null");
    }
    this.timespan_StringAttributeData.setValue(timespan);
    return this;
  }

  /**
   * Billing timespan
   */
  @Override
  public SubscriptionRowModel_ timespan(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.timespan_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Billing timespan
   */
  @Override
  public SubscriptionRowModel_ timespan(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.timespan_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Billing timespan
   */
  @Override
  public SubscriptionRowModel_ timespanQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.timespan_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getDescription(Context context) {
    return description_StringAttributeData.toString(context);
  }

  /**
   * Description of the subscription
   */
  @Override
  public SubscriptionRowModel_ description(CharSequence description) {
    // A null description sets bit 3 before throwing, as with the other text setters.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    if (description == null) {
      throw new IllegalArgumentException("description cannot be null");
    }
    this.description_StringAttributeData.setValue(description);
    return this;
  }

  /**
   * Description of the subscription
   */
  @Override
  public SubscriptionRowModel_ description(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    this.description_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Description of the subscription
   */
  @Override
  public SubscriptionRowModel_ description(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    this.description_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Description of the subscription
   */
  @Override
  public SubscriptionRowModel_ descriptionQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    this.description_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getButtonText(Context context) {
    return buttonText_StringAttributeData.toString(context);
  }

  /**
   * Text of the subscription button
   */
  @Override
  public SubscriptionRowModel_ buttonText(CharSequence buttonText) {
    // A null buttonText sets bit 4 before throwing, as with the other text setters.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    if (buttonText == null) {
      throw new IllegalArgumentException("buttonText cannot be null");
    }
    this.buttonText_StringAttributeData.setValue(buttonText);
    return this;
  }

  /**
   * Text of the subscription button
   */
  @Override
  public SubscriptionRowModel_ buttonText(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    this.buttonText_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Text of the subscription button
   */
  @Override
  public SubscriptionRowModel_ buttonText(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    this.buttonText_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Text of the subscription button
   */
  @Override
  public SubscriptionRowModel_ buttonTextQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    this.buttonText_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Model click listener for the subscription button
   */
  @Override
  public SubscriptionRowModel_ onSubscriptionClick(
      OnModelClickListener<SubscriptionRowModel_, SubscriptionRow> listener) {
    // Wraps the model-aware listener so that it receives this model and the view on each click.
    // Passing null clears the field, and bit 5 is set in both cases.
    assignedAttributes_epoxyGeneratedModel.set(5);
    this.onMutation();
    if (listener == null) {
      this.onSubscriptionClick_OnClickListener = null;
    } else {
      this.onSubscriptionClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * OnClickListener when the subscription button is pressed
   */
  @Override
  public SubscriptionRowModel_ onSubscriptionClick(View.OnClickListener listener) {
    // Stores the plain listener unwrapped; null is accepted and clears the view's handler on the
    // next full bind.
    assignedAttributes_epoxyGeneratedModel.set(5);
    this.onMutation();
    this.onSubscriptionClick_OnClickListener = listener;
    return this;
  }

  /**
   * Returns whichever listener is stored, which is the wrapper when the model-aware overload was
   * used.
   */
  public View.OnClickListener onSubscriptionClick() {
    return onSubscriptionClick_OnClickListener;
  }

  @Override
  public SubscriptionRowModel_ id(long id) {
    // Each id overload delegates to EpoxyModel and returns this typed as SubscriptionRowModel_, so
    // chained calls keep the subtype.
    super.id(id);
    return this;
  }

  @Override
  public SubscriptionRowModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubscriptionRowModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SubscriptionRowModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubscriptionRowModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SubscriptionRowModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SubscriptionRowModel_ layout(int layoutRes) {
    // Always throws; the view comes from buildView, so no layout resource can be set.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SubscriptionRowModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row. With a grid of 3 spans it returns 3, whatever the position or
    // item count.
    return totalSpanCount;
  }

  @Override
  public SubscriptionRowModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubscriptionRowModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubscriptionRowModel_ hide() {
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
  public SubscriptionRowModel_ reset() {
    // Returns every field to its starting value, including fresh text holders, a null listener and
    // the default style, then resets the base model state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    badge_StringAttributeData = new StringAttributeData();
    price_StringAttributeData = new StringAttributeData();
    timespan_StringAttributeData = new StringAttributeData();
    description_StringAttributeData = new StringAttributeData();
    buttonText_StringAttributeData = new StringAttributeData();
    onSubscriptionClick_OnClickListener = null;
    style = DEFAULT_PARIS_STYLE;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Checks identity, then type, then base-model equality, before comparing fields one by one.
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubscriptionRowModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubscriptionRowModel_ that = (SubscriptionRowModel_) o;
    // Listeners are compared only by presence, which matches the way the partial bind decides
    // whether to resend the click listener.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((this.badge_StringAttributeData != null ? !this.badge_StringAttributeData.equals(that.badge_StringAttributeData) : that.badge_StringAttributeData != null)) {
      return false;
    }
    if ((this.price_StringAttributeData != null ? !this.price_StringAttributeData.equals(that.price_StringAttributeData) : that.price_StringAttributeData != null)) {
      return false;
    }
    if ((this.timespan_StringAttributeData != null ? !this.timespan_StringAttributeData.equals(that.timespan_StringAttributeData) : that.timespan_StringAttributeData != null)) {
      return false;
    }
    if ((this.description_StringAttributeData != null ? !this.description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      return false;
    }
    if ((this.buttonText_StringAttributeData != null ? !this.buttonText_StringAttributeData.equals(that.buttonText_StringAttributeData) : that.buttonText_StringAttributeData != null)) {
      return false;
    }
    if ((onSubscriptionClick_OnClickListener == null) != (that.onSubscriptionClick_OnClickListener == null)) {
      return false;
    }
    if ((this.style != null ? !this.style.equals(that.style) : that.style != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0 to keep the hash consistent with equals. For example, with only the
    // bound listener set, the first two steps give 31*(31*base+1)+0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (badge_StringAttributeData != null ? badge_StringAttributeData.hashCode() : 0);
    result = 31 * result + (price_StringAttributeData != null ? price_StringAttributeData.hashCode() : 0);
    result = 31 * result + (timespan_StringAttributeData != null ? timespan_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (buttonText_StringAttributeData != null ? buttonText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onSubscriptionClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (style != null ? style.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the texts, the click listener and the style, followed by the base model's own string.
    // Text holders print through their own toString, so resources may not appear resolved.
    return "SubscriptionRowModel_{" 
        + "badge_StringAttributeData=" + badge_StringAttributeData
        + ", price_StringAttributeData=" + price_StringAttributeData
        + ", timespan_StringAttributeData=" + timespan_StringAttributeData
        + ", description_StringAttributeData=" + description_StringAttributeData
        + ", buttonText_StringAttributeData=" + buttonText_StringAttributeData
        + ", onSubscriptionClick_OnClickListener=" + onSubscriptionClick_OnClickListener
        + ", style=" + style
        + "}" 
        + super.toString();
  }
}
