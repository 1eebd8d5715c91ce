/*
 * Declares the chainable setters for a row model showing an icon, a label with an optional color
 * and a click action. Each setter returns the builder so calls can be chained, and
 * CreateEventTextRowModel_ implements it.
 */
package garsatra.de.src.mvrx.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A builder interface to generate {@link CreateEventTextRowModel_} object
 */
@SuppressWarnings("unused")
public interface CreateEventTextRowModelBuilder {
        
    /**
     * All id overloads name the same model identity and differ only in how the key is formed: from
     * numbers, text or a mix of both.
     */
    CreateEventTextRowModelBuilder id(long id);

    CreateEventTextRowModelBuilder id(long id1, long id2);

    CreateEventTextRowModelBuilder id(CharSequence key);

    CreateEventTextRowModelBuilder id(CharSequence key1, long id);

    CreateEventTextRowModelBuilder id(CharSequence key1, CharSequence... keys);

    CreateEventTextRowModelBuilder id(Number... key);

    CreateEventTextRowModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    CreateEventTextRowModelBuilder icon(int icon);

    /**
     * The Integer and String labelColor overloads are alternatives; in the implementing model the
     * later call replaces the earlier one.
     */
    CreateEventTextRowModelBuilder labelColor(Integer labelColor);

    CreateEventTextRowModelBuilder labelColor(String labelColor);

    /**
     * A label must be given before the model is added, either as text, a string resource, a
     * formatted resource or a plurals resource chosen by a count.
     */
    CreateEventTextRowModelBuilder label(CharSequence label);

    CreateEventTextRowModelBuilder label(int stringRes);

    CreateEventTextRowModelBuilder label(int stringRes, Object... formatArgs);

    CreateEventTextRowModelBuilder labelQuantityRes(int pluralsRes, int i, Object... formatArgs);

    CreateEventTextRowModelBuilder onClick(OnModelClickListener<CreateEventTextRowModel_, CreateEventTextRow> listener);

    CreateEventTextRowModelBuilder onClick(View.OnClickListener listener);

    CreateEventTextRowModelBuilder onBind(OnModelBoundListener<CreateEventTextRowModel_, CreateEventTextRow> listener);

    CreateEventTextRowModelBuilder onUnbind(OnModelUnboundListener<CreateEventTextRowModel_, CreateEventTextRow> listener);

}
