/*
 * Dagger factory for AdManager: each get() asks the provider for a Context and builds a new
 * AdManager with it, so the factory itself caches nothing; newAdManager() does the same
 * construction from a Context passed in directly.
 */
package co.garsatra.track.util.ads;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdManager_Factory implements Factory<AdManager> {
  private final Provider<Context> contextProvider;

  public AdManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdManager get() {
    return newAdManager(contextProvider.get());
  }

  public static AdManager_Factory create(Provider<Context> contextProvider) {
    return new AdManager_Factory(contextProvider);
  }

  public static AdManager newAdManager(Context context) {
    return new AdManager(context);
  }
}
