/*
 * Builds AppExecutors objects for dependency injection from three providers: one for the disk
 * executor, one for the network executor and one for the UI executor. The constructor only stores
 * the providers. Each get() asks all three for a value and passes the results to a new
 * AppExecutors, so whether executors are shared depends on how those providers are scoped. The
 * static newAppExecutors skips the providers and takes executors the caller already holds.
 */
package co.garsatra.track.util.executor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppExecutors_Factory implements Factory<AppExecutors> {
  private final Provider<DiskIOThreadExecutor> diskIOProvider;

  private final Provider<NetworkIOThreadExecutor> networkIOProvider;

  private final Provider<UIThreadExecutor> uiThreadExecutorProvider;

  public AppExecutors_Factory(
      Provider<DiskIOThreadExecutor> diskIOProvider,
      Provider<NetworkIOThreadExecutor> networkIOProvider,
      Provider<UIThreadExecutor> uiThreadExecutorProvider) {
    this.diskIOProvider = diskIOProvider;
    this.networkIOProvider = networkIOProvider;
    this.uiThreadExecutorProvider = uiThreadExecutorProvider;
  }

  @Override
  public AppExecutors get() {
    // The arguments must stay in the order the AppExecutors constructor expects: disk, network,
    // UI.
    return new AppExecutors(diskIOProvider.get(), networkIOProvider.get(), uiThreadExecutorProvider.get());
  }

  public static AppExecutors_Factory create(
      Provider<DiskIOThreadExecutor> diskIOProvider,
      Provider<NetworkIOThreadExecutor> networkIOProvider,
      Provider<UIThreadExecutor> uiThreadExecutorProvider) {
    return new AppExecutors_Factory(diskIOProvider, networkIOProvider, uiThreadExecutorProvider);
  }

  public static AppExecutors newAppExecutors(DiskIOThreadExecutor diskIO,
      NetworkIOThreadExecutor networkIO, UIThreadExecutor uiThreadExecutor) {
    return new AppExecutors(diskIO, networkIO, uiThreadExecutor);
  }
}
