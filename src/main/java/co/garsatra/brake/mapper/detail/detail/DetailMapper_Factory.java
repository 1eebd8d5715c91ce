/*
 * Builds DetailMapper objects from three providers: a FirebaseEventProvider, a DetailNavigator and
 * an IDetailService. They are fetched in that order each time get() runs, so no mapper is cached
 * here. create only stores the providers for later get() calls, and newDetailMapper takes finished
 * dependencies and calls the constructor directly.
 */
package co.garsatra.brake.mapper.detail.detail;

import co.garsatra.brake.data.detail.IDetailService;
import co.garsatra.brake.navigation.detail.DetailNavigator;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailMapper_Factory implements Factory<DetailMapper> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<DetailNavigator> detailNavigatorProvider;

  private final Provider<IDetailService> serviceProvider;

  public DetailMapper_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<DetailNavigator> detailNavigatorProvider,
      Provider<IDetailService> serviceProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.detailNavigatorProvider = detailNavigatorProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DetailMapper get() {
    // The argument order must match the DetailMapper constructor: event provider, navigator,
    // service.
    return new DetailMapper(firebaseEventProvider.get(), detailNavigatorProvider.get(), serviceProvider.get());
  }

  public static DetailMapper_Factory create(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<DetailNavigator> detailNavigatorProvider,
      Provider<IDetailService> serviceProvider) {
    return new DetailMapper_Factory(firebaseEventProvider, detailNavigatorProvider, serviceProvider);
  }

  public static DetailMapper newDetailMapper(FirebaseEventProvider firebaseEventProvider,
      DetailNavigator detailNavigator, IDetailService service) {
    return new DetailMapper(firebaseEventProvider, detailNavigator, service);
  }
}
