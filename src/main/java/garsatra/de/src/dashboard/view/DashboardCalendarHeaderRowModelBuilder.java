/*
 * Declares the chainable setters for a model that shows a DashboardCalendarHeaderRow. It covers id
 * overloads, span override, several ways to give the header text, an add-click listener, and
 * bind/unbind listeners, each returning the builder.
 */
package garsatra.de.src.dashboard.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface DashboardCalendarHeaderRowModelBuilder {
    DashboardCalendarHeaderRowModelBuilder id(long p0);

    DashboardCalendarHeaderRowModelBuilder id(CharSequence p0);

    DashboardCalendarHeaderRowModelBuilder id(CharSequence p0,
                                              CharSequence... p1);

    DashboardCalendarHeaderRowModelBuilder id(long p0,
                                              long p1);

    DashboardCalendarHeaderRowModelBuilder id(Number... p0);

    DashboardCalendarHeaderRowModelBuilder id(CharSequence p0, long p1);

    DashboardCalendarHeaderRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

    /**
     * Literal text. The implementing model rejects null.
     */
    DashboardCalendarHeaderRowModelBuilder text(CharSequence p0);

    DashboardCalendarHeaderRowModelBuilder text(int p0);

    /**
     * A string resource formatted with the given arguments, resolved against the view's context at
     * bind time.
     */
    DashboardCalendarHeaderRowModelBuilder text(int p0,
                                                Object... p1);

    /**
     * A plural resource chosen by quantity and then formatted with the arguments.
     */
    DashboardCalendarHeaderRowModelBuilder textQuantityRes(int p0,
                                                           int p1,
                                                           Object... p2);

    DashboardCalendarHeaderRowModelBuilder onAddClick(View.OnClickListener p0);

    /**
     * A model-aware click listener, which the implementing model wraps so it can be attached as a
     * plain View.OnClickListener.
     */
    DashboardCalendarHeaderRowModelBuilder onAddClick(OnModelClickListener<DashboardCalendarHeaderRowModel_, DashboardCalendarHeaderRow> p0);

    DashboardCalendarHeaderRowModelBuilder onBind(OnModelBoundListener<DashboardCalendarHeaderRowModel_, DashboardCalendarHeaderRow> p0);

    DashboardCalendarHeaderRowModelBuilder onUnbind(OnModelUnboundListener<DashboardCalendarHeaderRowModel_, DashboardCalendarHeaderRow> p0);
}
