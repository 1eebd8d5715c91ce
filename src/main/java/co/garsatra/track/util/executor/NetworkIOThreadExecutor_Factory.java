/*
 * Supplies NetworkIOThreadExecutor objects that wrap an Executor obtained from the stored
 * provider. Only the provider is kept at construction, and get() asks it for a value on every call
 * before building a new wrapper. newNetworkIOThreadExecutor does the same with an Executor the
 * caller already has.
 */
package co.garsatra.track.util.executor;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class NetworkIOThreadExecutor_Factory implements Factory<NetworkIOThreadExecutor> {
  private final Provider<Executor> networkIOProvider;

  public NetworkIOThreadExecutor_Factory(Provider<Executor> networkIOProvider) {
    this.networkIOProvider = networkIOProvider;
  }

  @Override
  public NetworkIOThreadExecutor get() {
    return new NetworkIOThreadExecutor(networkIOProvider.get());
  }

  public static NetworkIOThreadExecutor_Factory create(Provider<Executor> networkIOProvider) {
    return new NetworkIOThreadExecutor_Factory(networkIOProvider);
  }

  public static NetworkIOThreadExecutor newNetworkIOThreadExecutor(Executor networkIO) {
    return new NetworkIOThreadExecutor(networkIO);
  }
}
