/*
 * Declares the chainable setters for a row model that carries an EventColor, plus id, span size
 * and bind or unbind hooks. Each call returns the builder so they can be chained.
 */
package garsatra.de.src.mvrx.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import garsatra.de.src.add_color.EventColor;

/**
 * A builder interface to generate {@link EventRowModel_} object
 */
@SuppressWarnings("unused")
public interface EventRowModelBuilder {
        
    EventRowModelBuilder id(long id);

    EventRowModelBuilder id(long id1, long id2);

    EventRowModelBuilder id(CharSequence key);

    EventRowModelBuilder id(CharSequence key1, long id);

    EventRowModelBuilder id(CharSequence key1, CharSequence... keys);

    EventRowModelBuilder id(Number... key);

    EventRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * color takes an EventColor from the add_color package and is the only setter here specific to
     * this row.
     */
    EventRowModelBuilder color(EventColor color);

    EventRowModelBuilder onBind(OnModelBoundListener<EventRowModel_, EventRow> listener);

    EventRowModelBuilder onUnbind(OnModelUnboundListener<EventRowModel_, EventRow> listener);

}
