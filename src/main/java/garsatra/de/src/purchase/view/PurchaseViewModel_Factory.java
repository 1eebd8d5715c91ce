/*
 * Creates PurchaseViewModel objects from a PurchaseRepository and a PurchaseManager. get resolves
 * both Providers at call time, repository first, and hands them to newPurchaseViewModel, which
 * calls the constructor. create and newPurchaseViewModel let callers build either the factory or a
 * ViewModel directly.
 */
package garsatra.de.src.purchase.view;

import co.garsatra.station.repository.purchase.PurchaseRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  public PurchaseViewModel_Factory(Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // The argument order here must match PurchaseViewModel's constructor: repository first, then
    // manager.
    return newPurchaseViewModel(purchaseRepositoryProvider.get(), purchaseManagerProvider.get());
  }

  public static PurchaseViewModel_Factory create(
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new PurchaseViewModel_Factory(purchaseRepositoryProvider, purchaseManagerProvider);
  }

  public static PurchaseViewModel newPurchaseViewModel(PurchaseRepository purchaseRepository,
      PurchaseManager purchaseManager) {
    return new PurchaseViewModel(purchaseRepository, purchaseManager);
  }
}
