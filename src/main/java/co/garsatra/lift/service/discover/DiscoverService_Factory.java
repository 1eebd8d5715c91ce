package co.garsatra.lift.service.discover;

import co.garsatra.lift.repository.interesting.IInterestingRepository;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creator is used to inject the product's dependencies into its constructor and to provide a
 * simple interface that provides a new instance of the product when requested. A creator does not
 * manage any other objects's scope besides its product.
 */
public final class DiscoverService_Factory implements Factory<DiscoverService> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<IInterestingRepository> interestingRepositoryProvider;

  public DiscoverService_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<IInterestingRepository> interestingRepositoryProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.interestingRepositoryProvider = interestingRepositoryProvider;
  }

  @Override
  public DiscoverService get() {
    // Dependencies are resolved at each get(), not when the factory is built. A provider that is
    // not ready yet causes no failure until an instance is requested.
    return newDiscoverService(firebaseEventProvider.get(), interestingRepositoryProvider.get());
  }

  public static DiscoverService_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<IInterestingRepository> interestingRepositoryProvider) {
    // Each call returns a new factory bound to the given providers. Factories built from different
    // providers stay independent.
    return new DiscoverService_Factory(firebaseEventProvider, interestingRepositoryProvider);
  }

  /**
   * Proxies {@link DiscoverService#DiscoverService(FirebaseEventProvider, IInterestingRepository)}
   */
  public static DiscoverService newDiscoverService(
      FirebaseEventProvider firebaseEventProvider, IInterestingRepository interestingRepository) {
    return new DiscoverService(firebaseEventProvider, interestingRepository);
  }
}
