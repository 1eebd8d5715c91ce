/*
 * Supplies the network IO executor for Dagger by calling the held module's provide method on each
 * get(). No instance is cached in this class. A null from the module is turned into an exception
 * rather than being handed on.
 */
package co.garsatra.track.di.module;

import co.garsatra.track.util.executor.NetworkIOThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonProvideModule_ProvideNetworkIOExecutorFactory implements Factory<NetworkIOThreadExecutor> {
  private final CommonProvideModule module;

  public CommonProvideModule_ProvideNetworkIOExecutorFactory(CommonProvideModule module) {
    this.module = module;
  }

  @Override
  public NetworkIOThreadExecutor get() {
    return proxyProvideNetworkIOExecutor(module);
  }

  public static CommonProvideModule_ProvideNetworkIOExecutorFactory create(CommonProvideModule module) {
    return new CommonProvideModule_ProvideNetworkIOExecutorFactory(module);
  }

  public static NetworkIOThreadExecutor proxyProvideNetworkIOExecutor(CommonProvideModule instance) {
    // If provideNetworkIOExecutor returns null, checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideNetworkIOExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
