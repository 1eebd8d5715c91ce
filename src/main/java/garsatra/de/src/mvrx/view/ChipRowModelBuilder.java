/*
 * Declares the chained setters a caller uses to configure a chip row model before adding it to a
 * controller: ids, a color, chip text given directly or from a string or plural resource, a click
 * handler, bind and unbind callbacks and a span-size override. Each setter returns the builder, so
 * calls can be chained.
 */
package garsatra.de.src.mvrx.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface ChipRowModelBuilder {
  ChipRowModelBuilder id(long id);

  ChipRowModelBuilder id(long id1, long id2);

  ChipRowModelBuilder id(CharSequence key);

  ChipRowModelBuilder id(CharSequence key, long id);

  ChipRowModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ChipRowModelBuilder id(Number... ids);

  ChipRowModelBuilder color(int color);

  ChipRowModelBuilder text(CharSequence text);

  ChipRowModelBuilder text(int text);

  ChipRowModelBuilder text(int text, Object... textFormatArgs);

  ChipRowModelBuilder textQuantityRes(int text, int quantity,
      Object... textFormatArgs);

  ChipRowModelBuilder onClick(
      OnModelClickListener<ChipRowModel_, ChipRow> clickListener);

  ChipRowModelBuilder onClick(View.OnClickListener clickListener);

  ChipRowModelBuilder onBind(OnModelBoundListener<ChipRowModel_, ChipRow> onModelBoundListener);

  ChipRowModelBuilder onUnbind(
      OnModelUnboundListener<ChipRowModel_, ChipRow> onModelUnboundListener);

  ChipRowModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
