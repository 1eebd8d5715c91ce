/*
 * Creates AssetProvider objects that are given the Application. get() fetches the Application from
 * the stored provider on each call and builds a new AssetProvider. newAssetProvider accepts the
 * Application directly.
 */
package co.garsatra.track.util.provider;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetProvider_Factory implements Factory<AssetProvider> {
  private final Provider<Application> appProvider;

  public AssetProvider_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AssetProvider get() {
    return new AssetProvider(appProvider.get());
  }

  public static AssetProvider_Factory create(Provider<Application> appProvider) {
    return new AssetProvider_Factory(appProvider);
  }

  public static AssetProvider newAssetProvider(Application app) {
    return new AssetProvider(app);
  }
}
