/*
 * Builds a LandingViewModel around an ILandingService. get() asks the provider for a service on
 * every call and wraps it in a new view model, while newLandingViewModel does the same with a
 * service the caller passes in.
 */
package co.garsatra.wagon.ui.landing;

import co.garsatra.wagon.data.landing.ILandingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingViewModel_Factory implements Factory<LandingViewModel> {
  private final Provider<ILandingService> serviceProvider;

  public LandingViewModel_Factory(Provider<ILandingService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LandingViewModel get() {
    return new LandingViewModel(serviceProvider.get());
  }

  public static LandingViewModel_Factory create(Provider<ILandingService> serviceProvider) {
    return new LandingViewModel_Factory(serviceProvider);
  }

  public static LandingViewModel newLandingViewModel(ILandingService service) {
    return new LandingViewModel(service);
  }
}
