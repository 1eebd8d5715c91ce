/*
 * Builds DiscoverViewModel instances for dependency injection, taking the DiscoverService from a
 * Provider.
 */
package co.garsatra.splashdown.ui;

import co.garsatra.lift.service.discover.DiscoverService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  private final Provider<DiscoverService> discoverServiceProvider;

  public DiscoverViewModel_Factory(Provider<DiscoverService> discoverServiceProvider) {
    this.discoverServiceProvider = discoverServiceProvider;
  }

  /**
   * Each call asks the provider again and builds a new view model, so nothing is cached here.
   */
  @Override
  public DiscoverViewModel get() {
    return newDiscoverViewModel(discoverServiceProvider.get());
  }

  public static DiscoverViewModel_Factory create(
      Provider<DiscoverService> discoverServiceProvider) {
    return new DiscoverViewModel_Factory(discoverServiceProvider);
  }

  /**
   * Builds the view model directly from a service already in hand, bypassing any Provider.
   */
  public static DiscoverViewModel newDiscoverViewModel(DiscoverService discoverService) {
    return new DiscoverViewModel(discoverService);
  }
}
