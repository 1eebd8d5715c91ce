/*
 * Supplies UIThreadExecutor objects built around an Android Handler taken from the stored
 * provider. Each get() asks the provider for the Handler at that moment and wraps it in a new
 * executor. newUIThreadExecutor does the same with a Handler the caller already holds.
 */
package co.garsatra.track.util.executor;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UIThreadExecutor_Factory implements Factory<UIThreadExecutor> {
  private final Provider<Handler> uiThreadHandlerProvider;

  public UIThreadExecutor_Factory(Provider<Handler> uiThreadHandlerProvider) {
    this.uiThreadHandlerProvider = uiThreadHandlerProvider;
  }

  @Override
  public UIThreadExecutor get() {
    return new UIThreadExecutor(uiThreadHandlerProvider.get());
  }

  public static UIThreadExecutor_Factory create(Provider<Handler> uiThreadHandlerProvider) {
    return new UIThreadExecutor_Factory(uiThreadHandlerProvider);
  }

  public static UIThreadExecutor newUIThreadExecutor(Handler uiThreadHandler) {
    return new UIThreadExecutor(uiThreadHandler);
  }
}
