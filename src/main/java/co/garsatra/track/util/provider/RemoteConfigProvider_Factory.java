/*
 * Produces RemoteConfigProvider objects, which need no dependencies, so create() returns a single
 * shared stateless factory. Every get() or newRemoteConfigProvider call still constructs a new
 * RemoteConfigProvider.
 */
package co.garsatra.track.util.provider;

import dagger.internal.Factory;

public final class RemoteConfigProvider_Factory implements Factory<RemoteConfigProvider> {
  private static final RemoteConfigProvider_Factory INSTANCE = new RemoteConfigProvider_Factory();

  @Override
  public RemoteConfigProvider get() {
    return new RemoteConfigProvider();
  }

  public static RemoteConfigProvider_Factory create() {
    return INSTANCE;
  }

  public static RemoteConfigProvider newRemoteConfigProvider() {
    return new RemoteConfigProvider();
  }
}
