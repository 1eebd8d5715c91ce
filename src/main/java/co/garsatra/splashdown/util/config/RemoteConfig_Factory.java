/*
 * Builds RemoteConfig instances for dependency injection, taking the RemoteConfigProvider from a
 * Provider.
 */
package co.garsatra.splashdown.util.config;

import co.garsatra.track.util.provider.RemoteConfigProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfig_Factory implements Factory<RemoteConfig> {
  private final Provider<RemoteConfigProvider> remoteConfigProvider;

  public RemoteConfig_Factory(Provider<RemoteConfigProvider> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Each call fetches the dependency again and creates a new RemoteConfig, so no instance is kept.
   */
  @Override
  public RemoteConfig get() {
    return newRemoteConfig(remoteConfigProvider.get());
  }

  public static RemoteConfig_Factory create(
      Provider<RemoteConfigProvider> remoteConfigProvider) {
    return new RemoteConfig_Factory(remoteConfigProvider);
  }

  /**
   * Builds the instance directly from a dependency already in hand.
   */
  public static RemoteConfig newRemoteConfig(RemoteConfigProvider remoteConfigProvider) {
    return new RemoteConfig(remoteConfigProvider);
  }
}
