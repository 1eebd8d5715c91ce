/*
 * Builds InterestingDownloadChildrenUseCase instances for dependency injection by holding one
 * javax.inject.Provider for each constructor argument. Each get() call asks every provider for a
 * value and passes the four values to the constructor in a fixed order. The static create method
 * wraps a set of providers into a new factory. The static newInterestingDownloadChildrenUseCase
 * method skips providers and builds the use case from values the caller already has.
 */
package co.garsatra.station.usecase.interesting;

import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.InterestingApi;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class InterestingDownloadChildrenUseCase_Factory implements Factory<InterestingDownloadChildrenUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<InterestingApi> interestingApiProvider;

  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  public InterestingDownloadChildrenUseCase_Factory(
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
  public InterestingDownloadChildrenUseCase get() {
    // All four providers are resolved again on every call, so whether two use cases share an
    // executor or API instance depends on how those providers are scoped, not on this factory. The
    // argument order must match the use case constructor.
    return new InterestingDownloadChildrenUseCase(
        firebaseEventProvider.get(),
        executorProvider.get(),
        interestingApiProvider.get(),
        databaseStorageManagerProvider.get());
  }

  public static InterestingDownloadChildrenUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<Executor> executorProvider,
      Provider<InterestingApi> interestingApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    return new InterestingDownloadChildrenUseCase_Factory(firebaseEventProvider, executorProvider, interestingApiProvider, databaseStorageManagerProvider);
  }

  public static InterestingDownloadChildrenUseCase newInterestingDownloadChildrenUseCase(
      FirebaseEventProvider firebaseEventProvider,
      Executor executor,
      InterestingApi interestingApi,
      DatabaseStorageManager databaseStorageManager) {
    // No provider is consulted here, so nothing is resolved lazily and the caller owns every
    // argument.
    return new InterestingDownloadChildrenUseCase(firebaseEventProvider, executor, interestingApi, databaseStorageManager);
  }
}
