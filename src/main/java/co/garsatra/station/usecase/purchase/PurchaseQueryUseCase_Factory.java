/*
 * Produces PurchaseQueryUseCase instances for injection from providers for the event provider,
 * AppExecutors, PurchaseApi and DatabaseStorageManager. get() resolves each provider and passes
 * the values to the constructor in a fixed order. create stores providers in a new factory, and
 * newPurchaseQueryUseCase constructs from plain instances. Unlike the interesting-download
 * factories, it takes AppExecutors rather than a single Executor.
 */
package co.garsatra.station.usecase.purchase;

import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.PurchaseApi;
import co.garsatra.track.util.executor.AppExecutors;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseQueryUseCase_Factory implements Factory<PurchaseQueryUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  /**
   * Holds an AppExecutors provider, so the built use case receives the application's executor
   * bundle rather than one Executor.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  public PurchaseQueryUseCase_Factory(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PurchaseApi> purchaseApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.purchaseApiProvider = purchaseApiProvider;
    this.databaseStorageManagerProvider = databaseStorageManagerProvider;
  }

  @Override
  public PurchaseQueryUseCase get() {
    // A new query use case is built on every call. PurchaseManager_Factory depends on this result
    // through its own provider, so the parameter order here must stay in step with the
    // constructor.
    return new PurchaseQueryUseCase(
        firebaseEventProvider.get(),
        appExecutorsProvider.get(),
        purchaseApiProvider.get(),
        databaseStorageManagerProvider.get());
  }

  public static PurchaseQueryUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PurchaseApi> purchaseApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    return new PurchaseQueryUseCase_Factory(firebaseEventProvider, appExecutorsProvider, purchaseApiProvider, databaseStorageManagerProvider);
  }

  public static PurchaseQueryUseCase newPurchaseQueryUseCase(
      FirebaseEventProvider firebaseEventProvider,
      AppExecutors appExecutors,
      PurchaseApi purchaseApi,
      DatabaseStorageManager databaseStorageManager) {
    return new PurchaseQueryUseCase(firebaseEventProvider, appExecutors, purchaseApi, databaseStorageManager);
  }
}
