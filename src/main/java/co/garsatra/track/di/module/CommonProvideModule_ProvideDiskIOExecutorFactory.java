/*
 * Supplies the disk IO executor for Dagger by calling the module's provide method on each get().
 * There is no caching here. A null result is rejected, so callers always receive a non-null
 * executor or an exception.
 */
package co.garsatra.track.di.module;

import co.garsatra.track.util.executor.DiskIOThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonProvideModule_ProvideDiskIOExecutorFactory implements Factory<DiskIOThreadExecutor> {
  private final CommonProvideModule module;

  public CommonProvideModule_ProvideDiskIOExecutorFactory(CommonProvideModule module) {
    this.module = module;
  }

  @Override
  public DiskIOThreadExecutor get() {
    return proxyProvideDiskIOExecutor(module);
  }

  public static CommonProvideModule_ProvideDiskIOExecutorFactory create(CommonProvideModule module) {
    return new CommonProvideModule_ProvideDiskIOExecutorFactory(module);
  }

  public static DiskIOThreadExecutor proxyProvideDiskIOExecutor(CommonProvideModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideDiskIOExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
