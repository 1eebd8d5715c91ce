/*
 * Creates EventDownloadUseCase objects on demand. Four final fields hold providers for the event
 * provider, the AppExecutors bundle, the EventApi and the DatabaseStorageManager. Construction and
 * create only record these providers. Resolution happens lazily inside get(), once per dependency
 * per call, and the results are passed positionally to the use case constructor, which gives a
 * fresh instance every time.
 */
package co.garsatra.station.usecase.event;

import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.EventApi;
import co.garsatra.track.util.executor.AppExecutors;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDownloadUseCase_Factory implements Factory<EventDownloadUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  /**
   * This use case takes an AppExecutors object, whereas the group and join use cases in the same
   * graph receive a bare Executor.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<EventApi> eventApiProvider;

  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  public EventDownloadUseCase_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<EventApi> eventApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.eventApiProvider = eventApiProvider;
    this.databaseStorageManagerProvider = databaseStorageManagerProvider;
  }

  @Override
  public EventDownloadUseCase get() {
    // All four dependencies are resolved before the use case exists. A failing provider therefore
    // leaves nothing partly built.
    return new EventDownloadUseCase(firebaseEventProvider.get(), appExecutorsProvider.get(), eventApiProvider.get(), databaseStorageManagerProvider.get());
  }

  /**
   * Static wrapper over the constructor; the object graph uses it to obtain the factory itself.
   */
  public static EventDownloadUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<EventApi> eventApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    return new EventDownloadUseCase_Factory(firebaseEventProvider, appExecutorsProvider, eventApiProvider, databaseStorageManagerProvider);
  }

  /**
   * Builds the use case straight from concrete values, bypassing the providers.
   */
  public static EventDownloadUseCase newEventDownloadUseCase(FirebaseEventProvider firebaseEventProvider,
      AppExecutors appExecutors, EventApi eventApi,
      DatabaseStorageManager databaseStorageManager) {
    return new EventDownloadUseCase(firebaseEventProvider, appExecutors, eventApi, databaseStorageManager);
  }
}
