/*
 * Declares the chainable setters for a ColorRow list row: ids, span size, the event color, checked
 * state, a click listener and bound or unbound callbacks. Each setter returns the builder so calls
 * can be chained, and ColorRowModel_ implements every one of them.
 */
package garsatra.de.src.mvrx.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import garsatra.de.src.add_color.EventColor;

public interface ColorRowModelBuilder {
  ColorRowModelBuilder id(long id);

  ColorRowModelBuilder id(long id1, long id2);

  ColorRowModelBuilder id(CharSequence key);

  ColorRowModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ColorRowModelBuilder id(CharSequence key, long id);

  ColorRowModelBuilder id(Number... ids);

  ColorRowModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * ColorRowModel_ rejects null here, and a model must get this call before it can be added to a
   * controller.
   */
  ColorRowModelBuilder eventColor(EventColor eventColor);

  ColorRowModelBuilder checked(boolean checked);

  ColorRowModelBuilder clickListener(
      OnModelClickListener<ColorRowModel_, ColorRow> clickListener);

  ColorRowModelBuilder clickListener(View.OnClickListener clickListener);

  ColorRowModelBuilder onBind(
      OnModelBoundListener<ColorRowModel_, ColorRow> listener);

  ColorRowModelBuilder onUnbind(
      OnModelUnboundListener<ColorRowModel_, ColorRow> listener);
}
