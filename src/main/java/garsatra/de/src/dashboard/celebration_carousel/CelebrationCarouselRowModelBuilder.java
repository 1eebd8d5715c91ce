/*
 * Declares the chainable setters for a full-width celebration carousel row model, where each call
 * returns the builder so calls can be strung together. The model in this package that implements
 * it accepts celebrations, subtitle, button text, an icon, two click listeners and bind and unbind
 * callbacks, and needs the first three before it is added.
 */
package garsatra.de.src.dashboard.celebration_carousel;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import garsatra.de.src.dashboard.view.DashboardEventPreview;

import java.util.List;

public interface CelebrationCarouselRowModelBuilder {

  /**
   * The id overloads give the row its identity from numbers, strings or both.
   */
  CelebrationCarouselRowModelBuilder id(CharSequence key);

  CelebrationCarouselRowModelBuilder id(Number... ids);

  CelebrationCarouselRowModelBuilder id(long id);

  CelebrationCarouselRowModelBuilder id(long firstId, long secondId);

  CelebrationCarouselRowModelBuilder id(CharSequence key, long id);

  CelebrationCarouselRowModelBuilder id(CharSequence key, CharSequence... keys);

  CelebrationCarouselRowModelBuilder celebrations(List<DashboardEventPreview> celebrations);

  CelebrationCarouselRowModelBuilder subtitle(String subtitle);

  CelebrationCarouselRowModelBuilder buttonText(String buttonText);

  CelebrationCarouselRowModelBuilder icon(int icon);

  /**
   * Each click setter comes in two forms: one whose listener receives the model and view, and one
   * taking a plain Android click listener.
   */
  CelebrationCarouselRowModelBuilder addOnClick(OnModelClickListener<CelebrationCarouselRowModel_, CelebrationCarouselRow> addOnClick);

  CelebrationCarouselRowModelBuilder addOnClick(View.OnClickListener addOnClick);

  CelebrationCarouselRowModelBuilder buttonOnClick(OnModelClickListener<CelebrationCarouselRowModel_, CelebrationCarouselRow> buttonOnClick);

  CelebrationCarouselRowModelBuilder buttonOnClick(View.OnClickListener buttonOnClick);

  CelebrationCarouselRowModelBuilder onBind(OnModelBoundListener<CelebrationCarouselRowModel_, CelebrationCarouselRow> listener);

  CelebrationCarouselRowModelBuilder onUnbind(OnModelUnboundListener<CelebrationCarouselRowModel_, CelebrationCarouselRow> listener);

  CelebrationCarouselRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
