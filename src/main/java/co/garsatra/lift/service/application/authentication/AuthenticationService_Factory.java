/*
 * Creates AuthenticationService objects from a FirebaseEventProvider and an ISessionRepository
 * drawn from two stored providers. The static create() only stores the providers, get() resolves
 * both and delegates to newAuthenticationService, and that static method builds the service from
 * values the caller already holds.
 */
package co.garsatra.lift.service.application.authentication;

import co.garsatra.lift.repository.session.ISessionRepository;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationService_Factory implements Factory<AuthenticationService> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<ISessionRepository> sessionRepositoryProvider;

  public AuthenticationService_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<ISessionRepository> sessionRepositoryProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public AuthenticationService get() {
    // Both providers are queried on each call, event provider first and session repository second,
    // and each call returns a new AuthenticationService.
    return newAuthenticationService(firebaseEventProvider.get(), sessionRepositoryProvider.get());
  }

  public static AuthenticationService_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<ISessionRepository> sessionRepositoryProvider) {
    return new AuthenticationService_Factory(firebaseEventProvider, sessionRepositoryProvider);
  }

  /**
   * Needs no providers, so code that already holds both dependencies can build the service without
   * going through get().
   */
  public static AuthenticationService newAuthenticationService(
      FirebaseEventProvider firebaseEventProvider, ISessionRepository sessionRepository) {
    return new AuthenticationService(firebaseEventProvider, sessionRepository);
  }
}
