/*
 * Creates an EmptyMapper on each get() call from a FirebaseEventProvider and an IDetailService
 * drawn fresh from their providers. create stores the providers for such calls, and newEmptyMapper
 * builds straight from instances already at hand.
 */
package co.garsatra.brake.mapper.detail.empty;

import co.garsatra.brake.data.detail.IDetailService;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmptyMapper_Factory implements Factory<EmptyMapper> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<IDetailService> serviceProvider;

  public EmptyMapper_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<IDetailService> serviceProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EmptyMapper get() {
    // Each call queries both providers again, so whether the dependencies are shared is decided by
    // those providers, not here.
    return new EmptyMapper(firebaseEventProvider.get(), serviceProvider.get());
  }

  public static EmptyMapper_Factory create(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<IDetailService> serviceProvider) {
    return new EmptyMapper_Factory(firebaseEventProvider, serviceProvider);
  }

  public static EmptyMapper newEmptyMapper(FirebaseEventProvider firebaseEventProvider,
      IDetailService service) {
    return new EmptyMapper(firebaseEventProvider, service);
  }
}
