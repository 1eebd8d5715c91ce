/*
 * Declares the chainable setters that configure an autocomplete row model: text, hint, text
 * watcher, bind and unbind callbacks, span size and id. AutoCompleteRowModel_ implements this
 * interface, and each setter returns the builder so calls can be chained.
 */
package garsatra.de.src.mvrx.view;

import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A builder interface to ease configuration of an {@link AutoCompleteRow}.
 */
public interface AutoCompleteRowModelBuilder {
  AutoCompleteRowModelBuilder text(@NonNull String text);

  AutoCompleteRowModelBuilder hint(@NonNull String hint);

  /**
   * Unlike text and hint, the watcher is not marked non-null, so null is an accepted value.
   */
  AutoCompleteRowModelBuilder watcher(TextWatcher callback);

  AutoCompleteRowModelBuilder onBind(OnModelBoundListener<AutoCompleteRowModel_, AutoCompleteRow> listener);

  AutoCompleteRowModelBuilder onUnbind(OnModelUnboundListener<AutoCompleteRowModel_, AutoCompleteRow> listener);

  AutoCompleteRowModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Each id overload yields a single long model id, with EpoxyModel hashing string and multi-part
   * keys down to it, and that id lets the controller match models across rebuilds.
   */
  AutoCompleteRowModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  AutoCompleteRowModelBuilder id(long id);

  AutoCompleteRowModelBuilder id(long id1, long id2);

  AutoCompleteRowModelBuilder id(@Nullable CharSequence key);

  AutoCompleteRowModelBuilder id(@Nullable CharSequence key, long id);

  AutoCompleteRowModelBuilder id(@Nullable Number... ids);
}
