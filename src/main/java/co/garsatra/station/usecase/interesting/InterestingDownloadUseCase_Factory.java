/*
 * Creates InterestingDownloadUseCase objects through dependency injection from four stored
 * providers: analytics events, an Executor, InterestingApi and DatabaseStorageManager. get()
 * resolves each provider once per call and hands the results to the constructor. create builds the
 * factory from providers. newInterestingDownloadUseCase constructs directly from plain values. It
 * needs the same inputs as the children variant in this package, but the use case type it returns
 * is different.
 */
package co.garsatra.station.usecase.interesting;

import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.InterestingApi;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class InterestingDownloadUseCase_Factory implements Factory<InterestingDownloadUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<InterestingApi> interestingApiProvider;

  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  public InterestingDownloadUseCase_Factory(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<Executor> executorProvider,
      Provider<InterestingApi> interestingApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.executorProvider = executorProvider;
    this.interestingApiProvider = interestingApiProvider;
    this.databaseStorageManagerProvider = databaseStorageManagerProvider;
  }

  @Override
  public InterestingDownloadUseCase get() {
    // A new use case is built on every call. Any sharing of the executor, API or storage manager
    // comes only from the providers' own scoping, and the arguments are passed in the order the
    // constructor declares them.
    return new InterestingDownloadUseCase(
        firebaseEventProvider.get(),
        executorProvider.get(),
        interestingApiProvider.get(),
        databaseStorageManagerProvider.get());
  }

  public static InterestingDownloadUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<Executor> executorProvider,
      Provider<InterestingApi> interestingApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    return new InterestingDownloadUseCase_Factory(firebaseEventProvider, executorProvider, interestingApiProvider, databaseStorageManagerProvider);
  }

  public static InterestingDownloadUseCase newInterestingDownloadUseCase(
      FirebaseEventProvider firebaseEventProvider,
      Executor executor,
      InterestingApi interestingApi,
      DatabaseStorageManager databaseStorageManager) {
    // Takes already resolved instances, so no provider lookup or laziness applies.
    return new InterestingDownloadUseCase(firebaseEventProvider, executor, interestingApi, databaseStorageManager);
  }
}
