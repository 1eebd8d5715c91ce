/*
 * Produces HomeService objects by resolving a FirebaseEventProvider and an ISessionRepository from
 * stored providers and passing them to the constructor. create() and the constructor only keep the
 * providers, and the actual construction lives in the static newHomeService that get() calls.
 */
package co.garsatra.lift.service.application.home;

import co.garsatra.lift.repository.session.ISessionRepository;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeService_Factory implements Factory<HomeService> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<ISessionRepository> sessionRepositoryProvider;

  public HomeService_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<ISessionRepository> sessionRepositoryProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public HomeService get() {
    // Each get() resolves the event provider, then the session repository, and builds a new
    // HomeService.
    return newHomeService(firebaseEventProvider.get(), sessionRepositoryProvider.get());
  }

  public static HomeService_Factory create(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<ISessionRepository> sessionRepositoryProvider) {
    return new HomeService_Factory(firebaseEventProvider, sessionRepositoryProvider);
  }

  public static HomeService newHomeService(FirebaseEventProvider firebaseEventProvider,
      ISessionRepository sessionRepository) {
    return new HomeService(firebaseEventProvider, sessionRepository);
  }
}
