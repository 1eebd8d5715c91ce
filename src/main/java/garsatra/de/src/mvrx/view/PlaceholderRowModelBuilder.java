/*
 * Declares the chainable setters for configuring a placeholder row model. They cover divider
 * visibility, height in dp, six id overloads, bind and unbind callbacks, and a span-size override.
 * Each method returns the builder, so calls can be chained in one expression.
 */
package garsatra.de.src.mvrx.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface PlaceholderRowModelBuilder {

    PlaceholderRowModelBuilder dividerVisible(boolean dividerVisible);

    PlaceholderRowModelBuilder heightDp(int heightDp);

    PlaceholderRowModelBuilder id(long id);

    PlaceholderRowModelBuilder id(long id1, long id2);

    PlaceholderRowModelBuilder id(CharSequence key);

    PlaceholderRowModelBuilder id(CharSequence key1, long id2);

    PlaceholderRowModelBuilder id(CharSequence key, CharSequence... otherKeys);

    PlaceholderRowModelBuilder id(Number... ids);

    PlaceholderRowModelBuilder onBind(
        OnModelBoundListener<PlaceholderRowModel_, PlaceholderRow> callback);

    PlaceholderRowModelBuilder onUnbind(
        OnModelUnboundListener<PlaceholderRowModel_, PlaceholderRow> callback);

    PlaceholderRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
