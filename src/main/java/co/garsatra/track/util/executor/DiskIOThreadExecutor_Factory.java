/*
 * Supplies DiskIOThreadExecutor objects that wrap whatever Executor the stored provider returns.
 * The provider is not queried until get(), which fetches a fresh value and builds a new wrapper on
 * every call. newDiskIOThreadExecutor wraps an Executor the caller passes in directly.
 */
package co.garsatra.track.util.executor;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DiskIOThreadExecutor_Factory implements Factory<DiskIOThreadExecutor> {
  private final Provider<Executor> diskIOProvider;

  public DiskIOThreadExecutor_Factory(Provider<Executor> diskIOProvider) {
    this.diskIOProvider = diskIOProvider;
  }

  @Override
  public DiskIOThreadExecutor get() {
    return new DiskIOThreadExecutor(diskIOProvider.get());
  }

  public static DiskIOThreadExecutor_Factory create(Provider<Executor> diskIOProvider) {
    return new DiskIOThreadExecutor_Factory(diskIOProvider);
  }

  public static DiskIOThreadExecutor newDiskIOThreadExecutor(Executor diskIO) {
    return new DiskIOThreadExecutor(diskIO);
  }
}
