/*
 * Chainable setter contract for LoadingScreenModel_, covering only ids, bound and unbound
 * listeners and span size, since the loading screen has no attributes of its own.
 */
package garsatra.de.src.mvrx.view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface LoadingScreenModelBuilder {
  LoadingScreenModelBuilder id(long id);

  LoadingScreenModelBuilder id(long id1, long id2);

  LoadingScreenModelBuilder id(CharSequence key);

  LoadingScreenModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  LoadingScreenModelBuilder id(CharSequence key, long id);

  LoadingScreenModelBuilder id(Number... ids);

  /**
   * Callbacks receive the concrete LoadingScreenModel_ and LoadingScreen view.
   */
  LoadingScreenModelBuilder onBind(
      OnModelBoundListener<LoadingScreenModel_, LoadingScreen> listener);

  LoadingScreenModelBuilder onUnbind(
      OnModelUnboundListener<LoadingScreenModel_, LoadingScreen> listener);

  LoadingScreenModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
