/*
 * Declares the chainable setters for a model that shows a DashboardCreateEventRow. It covers id
 * overloads, span override, a String text, a click listener in plain or model-aware form, and
 * bind/unbind listeners. Each setter returns the builder so calls chain.
 */
package garsatra.de.src.dashboard.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface DashboardCreateEventRowModelBuilder {
    DashboardCreateEventRowModelBuilder id(long p0);

    DashboardCreateEventRowModelBuilder id(CharSequence p0);

    DashboardCreateEventRowModelBuilder id(CharSequence p0,
                                           CharSequence... p1);

    DashboardCreateEventRowModelBuilder id(long p0,
                                           long p1);

    DashboardCreateEventRowModelBuilder id(Number... p0);

    DashboardCreateEventRowModelBuilder id(CharSequence p0, long p1);

    DashboardCreateEventRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

    /**
     * The text is a plain String here, with no resource or plural forms.
     */
    DashboardCreateEventRowModelBuilder text(String p0);

    DashboardCreateEventRowModelBuilder onBind(OnModelBoundListener<DashboardCreateEventRowModel_, DashboardCreateEventRow> p0);

    DashboardCreateEventRowModelBuilder onClick(View.OnClickListener p0);

    /**
     * The model-aware form hands the listener the model and the view, rather than just the clicked
     * View.
     */
    DashboardCreateEventRowModelBuilder onClick(OnModelClickListener<DashboardCreateEventRowModel_, DashboardCreateEventRow> p0);

    DashboardCreateEventRowModelBuilder onUnbind(OnModelUnboundListener<DashboardCreateEventRowModel_, DashboardCreateEventRow> p0);
}
