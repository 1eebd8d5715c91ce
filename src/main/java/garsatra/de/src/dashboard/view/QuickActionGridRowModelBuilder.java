/*
 * Declares the chainable setters a controller uses to configure a QuickActionGridRowModel_: ids,
 * bound and unbound listeners, a list of quick-action click listeners, a list of locked flags and
 * a span-size override, each returning the builder.
 */
package garsatra.de.src.dashboard.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.List;

public interface QuickActionGridRowModelBuilder {

    QuickActionGridRowModelBuilder id(long id);

    QuickActionGridRowModelBuilder id(long id1, long id2);

    QuickActionGridRowModelBuilder id(CharSequence key);

    QuickActionGridRowModelBuilder id(CharSequence key1, long key2);

    QuickActionGridRowModelBuilder id(CharSequence key1, CharSequence... key2);

    QuickActionGridRowModelBuilder id(Number... ids);

    QuickActionGridRowModelBuilder onBind(OnModelBoundListener<QuickActionGridRowModel_, QuickActionGridRow> onModelBoundListener_epoxyGeneratedModel);

    QuickActionGridRowModelBuilder onUnbind(OnModelUnboundListener<QuickActionGridRowModel_, QuickActionGridRow> onModelUnboundListener_epoxyGeneratedModel);

    /**
     * The wildcard accepts a list of any OnClickListener subtype, so a list typed to a concrete
     * listener class can be passed as it is.
     */
    QuickActionGridRowModelBuilder quickActions(List<? extends View.OnClickListener> quickActions);

    QuickActionGridRowModelBuilder actionsLocked(List<Boolean> actionsLocked);

    QuickActionGridRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
