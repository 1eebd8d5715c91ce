/*
 * Declares the chainable configuration API for a text row model. Text can be given directly as a
 * CharSequence, as a string resource with optional format arguments, or as a plural resource with
 * a quantity. Styling comes from a Style, from a callback over TextRowStyleApplier.StyleBuilder,
 * or from named preset methods. The interface also covers ids, bind and unbind callbacks, clicks
 * and span size, and every method returns the builder.
 */
package garsatra.de.src.mvrx.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StyleBuilderCallback;
import com.airbnb.paris.styles.Style;

public interface TextRowModelBuilder {

    TextRowModelBuilder id(long id);

    TextRowModelBuilder id(long id1, long id2);

    TextRowModelBuilder id(CharSequence key);

    TextRowModelBuilder id(CharSequence key1, long id2);

    TextRowModelBuilder id(CharSequence key, CharSequence... otherKeys);

    TextRowModelBuilder id(Number... ids);

    TextRowModelBuilder onBind(OnModelBoundListener<TextRowModel_, TextRow> callback);

    /**
     * The model-aware form passes the model and its view to the listener, while the
     * View.OnClickListener overload receives only the clicked view.
     */
    TextRowModelBuilder onClick(
        OnModelClickListener<TextRowModel_, TextRow> clickListener);

    TextRowModelBuilder onClick(View.OnClickListener clickListener);

    TextRowModelBuilder onUnbind(OnModelUnboundListener<TextRowModel_, TextRow> callback);

    TextRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    TextRowModelBuilder styleBuilder(
        StyleBuilderCallback<TextRowStyleApplier.StyleBuilder> builderCallback);

    TextRowModelBuilder style(Style style);

    TextRowModelBuilder text(int stringRes);

    TextRowModelBuilder text(int stringRes, Object... formatArgs);

    TextRowModelBuilder text(CharSequence text);

    TextRowModelBuilder textQuantityRes(int pluralRes, int quantity,
        Object... formatArgs);

    /**
     * Each with...Style method selects one fixed preset, as an alternative to passing a Style or a
     * builder callback.
     */
    TextRowModelBuilder withCompactTitleDarkIndigoStyle();

    TextRowModelBuilder withDefaultStyle();

    TextRowModelBuilder withDisclaimerDarkIndigoStyle();

    TextRowModelBuilder withDisclaimerWhiteStyle();

    TextRowModelBuilder withFooterStyle();

    TextRowModelBuilder withLargeTitleDarkIndigoStyle();
}
