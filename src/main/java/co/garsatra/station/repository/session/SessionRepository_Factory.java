/*
 * Builds SessionRepository instances for a Dagger object graph. The constructor and create only
 * store the two providers. Each get() then resolves the event provider and the SessionDao and
 * passes them to the repository constructor, so every call yields a new repository.
 */
package co.garsatra.station.repository.session;

import co.garsatra.station.db.dao.SessionDao;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRepository_Factory implements Factory<SessionRepository> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  /**
   * The repository's data-access object is resolved through this provider on each get() call, not
   * once when the factory is built.
   */
  private final Provider<SessionDao> sessionDaoProvider;

  public SessionRepository_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<SessionDao> sessionDaoProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.sessionDaoProvider = sessionDaoProvider;
  }

  @Override
  public SessionRepository get() {
    // Providers are asked in constructor-parameter order, event provider first. If either get()
    // throws, no repository is created and the exception reaches the caller.
    return new SessionRepository(firebaseEventProvider.get(), sessionDaoProvider.get());
  }

  public static SessionRepository_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<SessionDao> sessionDaoProvider) {
    return new SessionRepository_Factory(firebaseEventProvider, sessionDaoProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build a repository without going through
   * providers.
   */
  public static SessionRepository newSessionRepository(FirebaseEventProvider firebaseEventProvider,
      SessionDao sessionDao) {
    return new SessionRepository(firebaseEventProvider, sessionDao);
  }
}
