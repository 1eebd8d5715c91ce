/*
 * Supplies PurchaseManager instances to the injection graph from seven stored providers: Android
 * Context, the event provider, FirebaseAnalytics, PurchaseDao, PurchaseQueryUseCase, StateData and
 * AppExecutors. get() pulls one value from each provider and calls the PurchaseManager constructor
 * with them in declaration order. The PurchaseQueryUseCase argument is itself something
 * PurchaseQueryUseCase_Factory in this package can produce, so building a manager can trigger
 * building a query use case first. create only stores providers, and newPurchaseManager builds
 * from ready instances.
 */
package co.garsatra.station.usecase.purchase;

import android.content.Context;

import co.garsatra.station.db.dao.PurchaseDao;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.util.executor.AppExecutors;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseManager_Factory implements Factory<PurchaseManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<PurchaseDao> purchaseDaoProvider;

  /**
   * Resolving this provider may construct a whole PurchaseQueryUseCase, with its own API and
   * storage dependencies, every time get() runs, unless the provider is scoped.
   */
  private final Provider<PurchaseQueryUseCase> purchaseQueryUseCaseProvider;

  private final Provider<StateData> stateDataProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public PurchaseManager_Factory(
      Provider<Context> contextProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PurchaseDao> purchaseDaoProvider,
      Provider<PurchaseQueryUseCase> purchaseQueryUseCaseProvider,
      Provider<StateData> stateDataProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.contextProvider = contextProvider;
    this.firebaseEventProvider = firebaseEventProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.purchaseDaoProvider = purchaseDaoProvider;
    this.purchaseQueryUseCaseProvider = purchaseQueryUseCaseProvider;
    this.stateDataProvider = stateDataProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public PurchaseManager get() {
    // Each call returns a new PurchaseManager and resolves all seven providers again. If a new
    // dependency is added, the constructor call, the fields, create and newPurchaseManager must
    // all change together, keeping the same parameter order.
    return new PurchaseManager(
        contextProvider.get(),
        firebaseEventProvider.get(),
        firebaseAnalyticsProvider.get(),
        purchaseDaoProvider.get(),
        purchaseQueryUseCaseProvider.get(),
        stateDataProvider.get(),
        appExecutorsProvider.get());
  }

  public static PurchaseManager_Factory create(
      Provider<Context> contextProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PurchaseDao> purchaseDaoProvider,
      Provider<PurchaseQueryUseCase> purchaseQueryUseCaseProvider,
      Provider<StateData> stateDataProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new PurchaseManager_Factory(contextProvider, firebaseEventProvider, firebaseAnalyticsProvider, purchaseDaoProvider, purchaseQueryUseCaseProvider, stateDataProvider, appExecutorsProvider);
  }

  public static PurchaseManager newPurchaseManager(
      Context context,
      FirebaseEventProvider firebaseEventProvider,
      FirebaseAnalytics firebaseAnalytics,
      PurchaseDao purchaseDao,
      PurchaseQueryUseCase purchaseQueryUseCase,
      StateData stateData,
      AppExecutors appExecutors) {
    // Bypasses the providers, so the caller must supply a fully built PurchaseQueryUseCase and the
    // other six values itself.
    return new PurchaseManager(context, firebaseEventProvider, firebaseAnalytics, purchaseDao, purchaseQueryUseCase, stateData, appExecutors);
  }
}
