/*
 * Chainable setter contract for ImageRowModel_: every method returns the builder, so ids, the
 * image resource and listeners can be set in one expression.
 */
package garsatra.de.src.mvrx.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface ImageRowModelBuilder {
  ImageRowModelBuilder id(long id);

  ImageRowModelBuilder id(long id1, long id2);

  ImageRowModelBuilder id(CharSequence key);

  ImageRowModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  ImageRowModelBuilder id(CharSequence key, long id);

  ImageRowModelBuilder id(Number... ids);

  /**
   * Set the resource id of the image
   */
  ImageRowModelBuilder imageRes(int imageRes);

  /**
   * Listener types are tied to ImageRowModel_ and ImageRow, so callbacks receive the concrete
   * model and view.
   */
  ImageRowModelBuilder onBind(
      OnModelBoundListener<ImageRowModel_, ImageRow> listener);

  ImageRowModelBuilder onUnbind(
      OnModelUnboundListener<ImageRowModel_, ImageRow> listener);

  ImageRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
