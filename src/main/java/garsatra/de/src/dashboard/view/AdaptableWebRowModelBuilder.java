/*
 * Declares the chainable setters for a model that shows an AdaptableWebRow: six id overloads, a
 * span-size override, the url value and bind/unbind listeners. Each setter returns the builder, so
 * calls can be strung together.
 */
package garsatra.de.src.dashboard.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface AdaptableWebRowModelBuilder {
    AdaptableWebRowModelBuilder id(long p0);

    AdaptableWebRowModelBuilder id(CharSequence p0);

    AdaptableWebRowModelBuilder id(CharSequence p0,
                                   CharSequence... p1);

    AdaptableWebRowModelBuilder id(long p0,
                                   long p1);

    AdaptableWebRowModelBuilder id(Number... p0);

    AdaptableWebRowModelBuilder id(CharSequence p0, long p1);

    AdaptableWebRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

    /**
     * The implementing AdaptableWebRowModel_ rejects a null url, and its addTo throws when url was
     * never set.
     */
    AdaptableWebRowModelBuilder url(String p0);

    AdaptableWebRowModelBuilder onBind(OnModelBoundListener<AdaptableWebRowModel_, AdaptableWebRow> p0);

    AdaptableWebRowModelBuilder onUnbind(OnModelUnboundListener<AdaptableWebRowModel_, AdaptableWebRow> p0);
}
