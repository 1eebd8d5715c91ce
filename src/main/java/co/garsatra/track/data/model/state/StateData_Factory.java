/*
 * Creates StateData for Dagger: each get asks the provider for a MainThreadExecutor and builds a
 * new StateData with it, so two calls give two separate state objects.
 */
package co.garsatra.track.data.model.state;

import co.garsatra.track.util.executor.MainThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateData_Factory implements Factory<StateData> {
  private final Provider<MainThreadExecutor> mainThreadExecutorProvider;

  public StateData_Factory(Provider<MainThreadExecutor> mainThreadExecutorProvider) {
    this.mainThreadExecutorProvider = mainThreadExecutorProvider;
  }

  @Override
  public StateData get() {
    return newStateData(mainThreadExecutorProvider.get());
  }

  /**
   * Only stores the provider; nothing is fetched until get runs.
   */
  public static StateData_Factory create(Provider<MainThreadExecutor> mainThreadExecutorProvider) {
    return new StateData_Factory(mainThreadExecutorProvider);
  }

  public static StateData newStateData(MainThreadExecutor mainThreadExecutor) {
    return new StateData(mainThreadExecutor);
  }
}
