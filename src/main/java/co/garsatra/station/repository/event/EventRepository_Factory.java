/*
 * Builds EventRepository instances from five Providers, one for each constructor argument of the
 * repository. The constructor only stores the providers, and nothing is resolved until get().
 * get() pulls one value from each provider and passes them through newEventRepository. create
 * wraps the constructor, and newEventRepository lets callers that already hold resolved
 * dependencies skip the providers.
 */
package co.garsatra.station.repository.event;

import co.garsatra.station.db.dao.EventDao;
import co.garsatra.station.usecase.event.EventDownloadUseCase;
import co.garsatra.station.usecase.event.EventJoinUseCase;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventRepository_Factory implements Factory<EventRepository> {
  /**
   * Held as a Provider rather than a value, so the dependency is fetched on each get() call, not
   * once at construction.
   */
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<EventDownloadUseCase> eventDownloadUseCaseProvider;

  private final Provider<EventJoinUseCase> eventJoinUseCaseProvider;

  private final Provider<StateData> stateDataProvider;

  public EventRepository_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<EventDao> eventDaoProvider,
      Provider<EventDownloadUseCase> eventDownloadUseCaseProvider,
      Provider<EventJoinUseCase> eventJoinUseCaseProvider,
      Provider<StateData> stateDataProvider) {
    // No null check is made; a null provider is stored as is and only fails with a
    // NullPointerException when get() calls it.
    this.firebaseEventProvider = firebaseEventProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.eventDownloadUseCaseProvider = eventDownloadUseCaseProvider;
    this.eventJoinUseCaseProvider = eventJoinUseCaseProvider;
    this.stateDataProvider = stateDataProvider;
  }

  @Override
  public EventRepository get() {
    // Each call resolves all five providers in constructor-argument order and returns a fresh
    // EventRepository; this class keeps no instance, so any reuse of one repository is up to
    // whoever calls get().
    return newEventRepository(firebaseEventProvider.get(), eventDaoProvider.get(), eventDownloadUseCaseProvider.get(), eventJoinUseCaseProvider.get(), stateDataProvider.get());
  }

  public static EventRepository_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<EventDao> eventDaoProvider,
      Provider<EventDownloadUseCase> eventDownloadUseCaseProvider,
      Provider<EventJoinUseCase> eventJoinUseCaseProvider,
      Provider<StateData> stateDataProvider) {
    return new EventRepository_Factory(firebaseEventProvider, eventDaoProvider, eventDownloadUseCaseProvider, eventJoinUseCaseProvider, stateDataProvider);
  }

  public static EventRepository newEventRepository(FirebaseEventProvider firebaseEventProvider,
      EventDao eventDao, EventDownloadUseCase eventDownloadUseCase,
      EventJoinUseCase eventJoinUseCase, StateData stateData) {
    return new EventRepository(firebaseEventProvider, eventDao, eventDownloadUseCase, eventJoinUseCase, stateData);
  }
}
