/*
 * Declares the chainable setters that configure a button row model: title, enabled state, click
 * handling, bind and unbind callbacks, span size and id. Every setter returns the builder so that
 * calls can be chained.
 */
package garsatra.de.src.mvrx.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A builder interface to ease configuration of a {@link ButtonRow}.
 */
public interface ButtonRowModelBuilder {

  ButtonRowModelBuilder title(@NonNull CharSequence title);

  /**
   * Besides plain text, the title can come from a string resource, from a resource with format
   * arguments, or from a plurals resource chosen by quantity.
   */
  ButtonRowModelBuilder title(@StringRes int titleRes);

  ButtonRowModelBuilder title(@StringRes int titleRes, @Nullable Object... formatArgs);

  /**
   * The quantity picks the plural form, and formatArgs fill that form's placeholders.
   */
  ButtonRowModelBuilder titleQuantityRes(@PluralsRes int quantityRes, int quantity, @Nullable Object... formatArgs);

  ButtonRowModelBuilder isEnabled(boolean enabled);

  /**
   * Takes a plain view listener; null is allowed.
   */
  ButtonRowModelBuilder onClick(@Nullable View.OnClickListener clickListener);

  /**
   * This form receives the model and the view along with the click, so it knows which row was
   * clicked.
   */
  ButtonRowModelBuilder onClick(@Nullable OnModelClickListener<ButtonRowModel_, ButtonRow> clickListener);

  ButtonRowModelBuilder onBind(OnModelBoundListener<ButtonRowModel_, ButtonRow> listener);

  ButtonRowModelBuilder onUnbind(OnModelUnboundListener<ButtonRowModel_, ButtonRow> listener);

  /**
   * The callback is nullable.
   */
  ButtonRowModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ButtonRowModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  ButtonRowModelBuilder id(long id);

  ButtonRowModelBuilder id(long id1, long id2);

  ButtonRowModelBuilder id(@Nullable CharSequence key);

  ButtonRowModelBuilder id(@Nullable CharSequence key, long id);

  ButtonRowModelBuilder id(@Nullable Number... ids);
}
