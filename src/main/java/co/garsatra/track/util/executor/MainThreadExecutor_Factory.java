/*
 * Creates MainThreadExecutor objects, which take no inputs, so create() hands out one shared
 * stateless factory. Each get() still builds a separate executor.
 */
package co.garsatra.track.util.executor;

import dagger.internal.Factory;

public final class MainThreadExecutor_Factory implements Factory<MainThreadExecutor> {
  private static final MainThreadExecutor_Factory INSTANCE = new MainThreadExecutor_Factory();

  @Override
  public MainThreadExecutor get() {
    return new MainThreadExecutor();
  }

  public static MainThreadExecutor_Factory create() {
    return INSTANCE;
  }

  public static MainThreadExecutor newMainThreadExecutor() {
    return new MainThreadExecutor();
  }
}
