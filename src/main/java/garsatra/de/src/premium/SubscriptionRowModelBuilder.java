/*
 * Declares the chainable setters used to configure a SubscriptionRowModel_ before it is added to
 * an Epoxy list; every method returns the builder so calls can be chained. The text properties
 * price, timespan, description, badge and buttonText each come in four forms: a CharSequence, a
 * string resource, a string resource with format arguments, and a plurals resource chosen by
 * quantity. Styling can be set by a Style object, by one of five named presets, or through a
 * callback that fills a SubscriptionRowStyleApplier.StyleBuilder.
 */
package garsatra.de.src.premium;

import android.view.View;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StyleBuilderCallback;
import com.airbnb.paris.styles.Style;

/**
 * A builder for {@link SubscriptionRowModel_}.
 * <p>
 * This interface is implemented by {@link SubscriptionRowModel_}, which you can use directly if
 * you don't mind specifying all required properties via the setters.
 */
public interface SubscriptionRowModelBuilder {
  /**
   * The id overloads give the model its identity in the list, built from numbers, strings or a mix
   * of both.
   */
  SubscriptionRowModelBuilder id(long id);

  SubscriptionRowModelBuilder id(long id1, long id2);

  SubscriptionRowModelBuilder id(CharSequence key);

  SubscriptionRowModelBuilder id(CharSequence key, long id);

  SubscriptionRowModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SubscriptionRowModelBuilder id(Number... ids);

  SubscriptionRowModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * Takes a plain View.OnClickListener; the overload below takes a listener that also receives the
   * model and its view.
   */
  SubscriptionRowModelBuilder onSubscriptionClick(View.OnClickListener onSubscriptionClick);

  SubscriptionRowModelBuilder onSubscriptionClick(
      OnModelClickListener<SubscriptionRowModel_, SubscriptionRow> onSubscriptionClick);

  /**
   * Sets the whole row style at once, as an alternative to the presets and to styleBuilder below.
   */
  SubscriptionRowModelBuilder style(Style style);

  SubscriptionRowModelBuilder onBind(
      OnModelBoundListener<SubscriptionRowModel_, SubscriptionRow> listener);

  SubscriptionRowModelBuilder onUnbind(
      OnModelUnboundListener<SubscriptionRowModel_, SubscriptionRow> listener);

  SubscriptionRowModelBuilder price(CharSequence price);

  SubscriptionRowModelBuilder price(@StringRes int priceStringRes);

  SubscriptionRowModelBuilder price(@StringRes int priceStringRes, Object... formatArgs);

  /**
   * The plural form is picked by quantity and then formatted with formatArgs. For example, in
   * English quantity 1 selects the "one" form and quantity 3 the "other" form.
   */
  SubscriptionRowModelBuilder priceQuantityRes(@PluralsRes int priceStringRes, int quantity,
      Object... formatArgs);

  SubscriptionRowModelBuilder timespan(CharSequence timespan);

  SubscriptionRowModelBuilder timespan(@StringRes int timespanStringRes);

  SubscriptionRowModelBuilder timespan(@StringRes int timespanStringRes, Object... formatArgs);

  SubscriptionRowModelBuilder timespanQuantityRes(@PluralsRes int timespanStringRes, int quantity,
      Object... formatArgs);

  SubscriptionRowModelBuilder description(CharSequence description);

  SubscriptionRowModelBuilder description(@StringRes int descriptionStringRes);

  SubscriptionRowModelBuilder description(@StringRes int descriptionStringRes, Object... formatArgs);

  SubscriptionRowModelBuilder descriptionQuantityRes(@PluralsRes int descriptionStringRes,
      int quantity, Object... formatArgs);

  SubscriptionRowModelBuilder badge(CharSequence badge);

  SubscriptionRowModelBuilder badge(@StringRes int badgeStringRes);

  SubscriptionRowModelBuilder badge(@StringRes int badgeStringRes, Object... formatArgs);

  SubscriptionRowModelBuilder badgeQuantityRes(@PluralsRes int badgeStringRes, int quantity,
      Object... formatArgs);

  SubscriptionRowModelBuilder buttonText(CharSequence buttonText);

  SubscriptionRowModelBuilder buttonText(@StringRes int buttonTextStringRes);

  SubscriptionRowModelBuilder buttonText(@StringRes int buttonTextStringRes, Object... formatArgs);

  SubscriptionRowModelBuilder buttonTextQuantityRes(@PluralsRes int buttonTextStringRes,
      int quantity, Object... formatArgs);

  /**
   * Each preset selects one of the five fixed styles that SubscriptionRowStyleApplier offers
   * through its applyPrimaryBlue through applyDefault methods.
   */
  SubscriptionRowModelBuilder withPrimaryBlueStyle();

  SubscriptionRowModelBuilder withPrimaryPinkStyle();

  SubscriptionRowModelBuilder withSecondaryPinkStyle();

  SubscriptionRowModelBuilder withTertiaryPinkStyle();

  SubscriptionRowModelBuilder withDefaultStyle();

  /**
   * The callback receives a row StyleBuilder, so it can set badge, button and divider sub-styles
   * individually.
   */
  SubscriptionRowModelBuilder styleBuilder(
      StyleBuilderCallback<SubscriptionRowStyleApplier.StyleBuilder> styleBuilderCallback);
}
