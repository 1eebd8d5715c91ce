/*
 * Creates RemoteConfig objects for Dagger. get takes an IDiscoverRemoteConfig from the stored
 * provider and passes it to the static newRemoteConfig. newRemoteConfig can also be called on its
 * own with a dependency that is already available.
 */
package garsatra.de.src.application.util.config;

import co.garsatra.splashdown.util.config.IDiscoverRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfig_Factory implements Factory<RemoteConfig> {
  private final Provider<IDiscoverRemoteConfig> discoverRemoteConfigProvider;

  public RemoteConfig_Factory(Provider<IDiscoverRemoteConfig> discoverRemoteConfigProvider) {
    this.discoverRemoteConfigProvider = discoverRemoteConfigProvider;
  }

  @Override
  public RemoteConfig get() {
    // The provider is asked again on each call, and a new RemoteConfig is built each time, so this
    // factory keeps no cached instance.
    return newRemoteConfig(discoverRemoteConfigProvider.get());
  }

  public static RemoteConfig_Factory create(
      Provider<IDiscoverRemoteConfig> discoverRemoteConfigProvider) {
    return new RemoteConfig_Factory(discoverRemoteConfigProvider);
  }

  public static RemoteConfig newRemoteConfig(IDiscoverRemoteConfig discoverRemoteConfig) {
    return new RemoteConfig(discoverRemoteConfig);
  }
}
