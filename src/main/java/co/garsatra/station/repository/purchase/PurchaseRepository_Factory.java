/*
 * Creates PurchaseRepository instances from two Providers, a Firebase event provider and a
 * PurchaseManager, resolving both afresh in get() and passing them to the repository constructor
 * through newPurchaseRepository.
 */
package co.garsatra.station.repository.purchase;

import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseRepository_Factory implements Factory<PurchaseRepository> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  public PurchaseRepository_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  @Override
  public PurchaseRepository get() {
    // Resolves the Firebase provider before the purchase manager and returns a new repository on
    // each call; no instance is kept here.
    return newPurchaseRepository(firebaseEventProvider.get(), purchaseManagerProvider.get());
  }

  public static PurchaseRepository_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new PurchaseRepository_Factory(firebaseEventProvider, purchaseManagerProvider);
  }

  public static PurchaseRepository newPurchaseRepository(FirebaseEventProvider firebaseEventProvider,
      PurchaseManager purchaseManager) {
    // Usable without a factory when both dependencies are already in hand.
    return new PurchaseRepository(firebaseEventProvider, purchaseManager);
  }
}
