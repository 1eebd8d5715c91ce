/*
 * Fills five fields of a DashboardFragment from providers: the child fragment injector, the event
 * provider, the promo API, the purchase manager and the review manager. The constructor, or
 * create, only stores the providers. injectMembers then resolves each provider once per call and
 * hands the value to a static setter, which writes the matching field of the fragment. The static
 * setters need no injector instance, so they can also be called one by one.
 */
package garsatra.de.src.dashboard;

import androidx.fragment.app.Fragment;

import co.garsatra.station.remote.PromoApi;
import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import garsatra.de.src.review.InAppReviewManager;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<PromoApi> promoApiProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<InAppReviewManager> reviewManagerProvider;

  /**
   * The providers are only stored here; none of them is resolved until injectMembers runs.
   */
  public DashboardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<PromoApi> promoApiProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<InAppReviewManager> reviewManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.firebaseEventProvider = firebaseEventProvider;
    this.promoApiProvider = promoApiProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.reviewManagerProvider = reviewManagerProvider;
  }

  /**
   * Wraps the constructor and takes the providers in the same order in which injectMembers writes
   * the fields.
   */
  public static MembersInjector<DashboardFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<PromoApi> promoApiProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<InAppReviewManager> reviewManagerProvider) {
    return new DashboardFragment_MembersInjector(childFragmentInjectorProvider, firebaseEventProvider, promoApiProvider, purchaseManagerProvider, reviewManagerProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // The fields are written in a fixed order. If a provider throws, the fields before it stay set
    // and the later ones stay untouched.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
    injectPromoApi(instance, promoApiProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectReviewManager(instance, reviewManagerProvider.get());
  }

  public static void injectChildFragmentInjector(DashboardFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    // The field is assigned directly, so DashboardFragment must declare it non-private, which is
    // possible because both classes share a package.
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectFirebaseEventProvider(DashboardFragment instance,
      FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }

  public static void injectPromoApi(DashboardFragment instance, PromoApi promoApi) {
    // The value is stored without a null check, so a null from the provider ends up in the field
    // as it is.
    instance.promoApi = promoApi;
  }

  public static void injectPurchaseManager(DashboardFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectReviewManager(DashboardFragment instance,
      InAppReviewManager reviewManager) {
    instance.reviewManager = reviewManager;
  }
}
