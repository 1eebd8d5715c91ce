/*
 * Produces EventJoinUseCase instances from providers for the event provider, a plain Executor, the
 * EventApi and an EventDao. Unlike the download use cases, it receives a DAO rather than the
 * DatabaseStorageManager. Each get() resolves all four providers in declaration order and builds a
 * new use case from the results.
 */
package co.garsatra.station.usecase.event;

import co.garsatra.station.db.dao.EventDao;
import co.garsatra.station.remote.EventApi;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class EventJoinUseCase_Factory implements Factory<EventJoinUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  /**
   * Supplies a java.util.concurrent.Executor. Which thread pool it is depends entirely on the
   * binding behind this provider.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<EventApi> eventApiProvider;

  private final Provider<EventDao> eventDaoProvider;

  public EventJoinUseCase_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<Executor> executorProvider, Provider<EventApi> eventApiProvider,
      Provider<EventDao> eventDaoProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.executorProvider = executorProvider;
    this.eventApiProvider = eventApiProvider;
    this.eventDaoProvider = eventDaoProvider;
  }

  @Override
  public EventJoinUseCase get() {
    // Evaluation is left to right, so the event provider is resolved first and the EventDao last.
    return new EventJoinUseCase(firebaseEventProvider.get(), executorProvider.get(), eventApiProvider.get(), eventDaoProvider.get());
  }

  public static EventJoinUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<Executor> executorProvider,
      Provider<EventApi> eventApiProvider, Provider<EventDao> eventDaoProvider) {
    // Only stores the providers; no dependency is resolved until get() is called.
    return new EventJoinUseCase_Factory(firebaseEventProvider, executorProvider, eventApiProvider, eventDaoProvider);
  }

  /**
   * Constructs the use case from already-resolved values for callers outside provider resolution.
   */
  public static EventJoinUseCase newEventJoinUseCase(FirebaseEventProvider firebaseEventProvider,
      Executor executor, EventApi eventApi, EventDao eventDao) {
    return new EventJoinUseCase(firebaseEventProvider, executor, eventApi, eventDao);
  }
}
