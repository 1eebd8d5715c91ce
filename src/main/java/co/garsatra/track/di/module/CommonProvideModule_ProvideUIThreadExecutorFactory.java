/*
 * Supplies the UI thread executor for Dagger by delegating each get() to the module's provide
 * method. Nothing is cached here. A null result fails at once instead of reaching the caller.
 */
package co.garsatra.track.di.module;

import co.garsatra.track.util.executor.UIThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonProvideModule_ProvideUIThreadExecutorFactory implements Factory<UIThreadExecutor> {
  private final CommonProvideModule module;

  public CommonProvideModule_ProvideUIThreadExecutorFactory(CommonProvideModule module) {
    this.module = module;
  }

  @Override
  public UIThreadExecutor get() {
    return proxyProvideUIThreadExecutor(module);
  }

  public static CommonProvideModule_ProvideUIThreadExecutorFactory create(CommonProvideModule module) {
    return new CommonProvideModule_ProvideUIThreadExecutorFactory(module);
  }

  public static UIThreadExecutor proxyProvideUIThreadExecutor(CommonProvideModule instance) {
    // A null from provideUIThreadExecutor makes checkNotNull throw a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideUIThreadExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
