package garsatra.de.src.ads;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A Builder interface for creating {@link DismissableAdRowModel_}.
 */
public interface DismissableAdRowModelBuilder {

  /**
   * Sets the model id from a {@link CharSequence}.
   */
  DismissableAdRowModelBuilder id(CharSequence key);

  /**
   * Sets the model id from a {@link CharSequence} combined with a long.
   */
  DismissableAdRowModelBuilder id(CharSequence key1, long key2);

  /**
   * Sets the model id from several {@link CharSequence} parts combined together.
   */
  DismissableAdRowModelBuilder id(CharSequence key, CharSequence... keys);

  /**
   * Sets the model id from a long.
   */
  DismissableAdRowModelBuilder id(long id);

  /**
   * Sets the model id from two longs combined together.
   */
  DismissableAdRowModelBuilder id(long key1, long key2);

  /**
   * Sets the model id from several numbers combined together.
   */
  DismissableAdRowModelBuilder id(Number... keys);

  /**
   * Set an OnModelBoundListener that will be called when the model's data is bound to the view.
   * It will be called for each bind that occurs for the model.
   */
  DismissableAdRowModelBuilder onBind(
      OnModelBoundListener<DismissableAdRowModel_, DismissableAdRow> onModelBoundListener);

  /**
   * Set an OnModelUnboundListener that will be called when the model's data is unbound from the
   * view. It will be called for any unbind that occurs for the model.
   */
  DismissableAdRowModelBuilder onUnbind(
      OnModelUnboundListener<DismissableAdRowModel_, DismissableAdRow> onModelUnboundListener);

  /**
   * Sets the close handler with a listener that also receives the model and view. Passing null
   * clears the handler.
   */
  DismissableAdRowModelBuilder onClose(
      OnModelClickListener<DismissableAdRowModel_, DismissableAdRow> onClickListener);

  /**
   * Sets the close handler as a plain view click listener. Both overloads write one field, so the
   * last call wins.
   */
  DismissableAdRowModelBuilder onClose(
      android.view.View.OnClickListener onClickListener);

  /**
   * Passes a span-size callback to EpoxyModel. Without one, this model takes every span of the
   * row.
   */
  DismissableAdRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
