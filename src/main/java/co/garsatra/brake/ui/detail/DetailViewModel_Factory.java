/*
 * Builds a DetailViewModel around an IDetailService taken from the held Provider at request time,
 * while the static newDetailViewModel takes the service directly and skips the provider.
 */
package co.garsatra.brake.ui.detail;

import co.garsatra.brake.data.detail.IDetailService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  private final Provider<IDetailService> serviceProvider;

  public DetailViewModel_Factory(Provider<IDetailService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DetailViewModel get() {
    // Each call yields a separate view model instance.
    return new DetailViewModel(serviceProvider.get());
  }

  public static DetailViewModel_Factory create(Provider<IDetailService> serviceProvider) {
    return new DetailViewModel_Factory(serviceProvider);
  }

  public static DetailViewModel newDetailViewModel(IDetailService service) {
    return new DetailViewModel(service);
  }
}
