/*
 * Declares the chainable setters used to configure a banner row inside an Epoxy controller. They
 * cover an image resource, a title and a subtitle, a click listener, an ID, bind and unbind
 * callbacks and a span-size override. Title and subtitle can each be given as text, a string
 * resource, a formatted resource or a quantity resource. Each setter returns the builder, so calls
 * can be chained.
 */
package garsatra.de.src.dashboard.banner;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A builder interface to set attributes on {@link BannerRowModel_} when building a model within an
 * {@link com.airbnb.epoxy.EpoxyController}.
 */
public interface BannerRowModelBuilder {
  BannerRowModelBuilder imageRes(int imageRes);

  BannerRowModelBuilder title(int titleRes);

  BannerRowModelBuilder title(int titleRes, Object... formatArgs);

  /**
   * quantity selects the plural form of titleRes, and formatArgs fill that string's placeholders.
   */
  BannerRowModelBuilder titleQuantityRes(int titleRes, int quantity,
      Object... formatArgs);

  /**
   * One of the title overloads and one of the subtitle overloads must be called before the model
   * is added, or BannerRowModel_.addTo throws.
   */
  BannerRowModelBuilder title(CharSequence title);

  BannerRowModelBuilder subtitle(int subtitleRes);

  BannerRowModelBuilder subtitle(int subtitleRes, Object... formatArgs);

  BannerRowModelBuilder subtitleQuantityRes(int subtitleRes, int quantity,
      Object... formatArgs);

  BannerRowModelBuilder subtitle(CharSequence subtitle);

  BannerRowModelBuilder onClick(
      OnModelClickListener<BannerRowModel_, BannerRow> listener);

  BannerRowModelBuilder onClick(
      View.OnClickListener listener);

  BannerRowModelBuilder id(CharSequence key);

  BannerRowModelBuilder id(CharSequence key, long secondaryKey);

  BannerRowModelBuilder id(long id);

  BannerRowModelBuilder id(long id1, long id2);

  BannerRowModelBuilder id(CharSequence key, CharSequence... otherKeys);

  BannerRowModelBuilder id(Number... id);

  BannerRowModelBuilder onBind(
      OnModelBoundListener<BannerRowModel_, BannerRow> listener);

  BannerRowModelBuilder onUnbind(
      OnModelUnboundListener<BannerRowModel_, BannerRow> listener);

  BannerRowModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
