/*
 * Declares the chainable setters a controller uses to configure a DashboardEventRowModel_: ids,
 * bound and unbound listeners, the event to show, click handling in two forms and a span-size
 * override, each returning the builder.
 */
package garsatra.de.src.dashboard.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface DashboardEventRowModelBuilder {
  DashboardEventRowModelBuilder id(long id);

  DashboardEventRowModelBuilder id(long id1, long id2);

  DashboardEventRowModelBuilder id(CharSequence key);

  DashboardEventRowModelBuilder id(CharSequence key1, long key2);

  DashboardEventRowModelBuilder id(CharSequence key1, CharSequence... key2);

  DashboardEventRowModelBuilder id(Number... ids);

  DashboardEventRowModelBuilder onBind(
      OnModelBoundListener<DashboardEventRowModel_, DashboardEventRow> onModelBoundListener_epoxyGeneratedModel);

  DashboardEventRowModelBuilder onUnbind(
      OnModelUnboundListener<DashboardEventRowModel_, DashboardEventRow> onModelUnboundListener_epoxyGeneratedModel);

  /**
   * The implementing model rejects null here and requires this value before it can be added to a
   * controller.
   */
  DashboardEventRowModelBuilder event(DashboardEventPreview event);

  /**
   * This form takes a listener that also receives the model and view; the model wraps it into a
   * View.OnClickListener.
   */
  DashboardEventRowModelBuilder onClick(
      OnModelClickListener<DashboardEventRowModel_, DashboardEventRow> onClick);

  DashboardEventRowModelBuilder onClick(View.OnClickListener onClick);

  DashboardEventRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
