/*
 * Fills the injectable fields of a SubscriptionDetailsFragment from four javax.inject Providers
 * that are held from construction onward. injectMembers takes one object from each provider in a
 * fixed order: child fragment injector, purchase manager, screen tracking, then event tracking. It
 * hands each object to a static setter that writes the fragment's field directly. The static
 * setters can also be called on their own to set a single field without any provider. Each
 * injectMembers call asks every provider for a value again, so whether the same object is reused
 * depends on how each provider is scoped.
 */
package garsatra.de.src.premium;

import androidx.fragment.app.Fragment;

import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.util.firebase.FirebaseEventProvider;
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SubscriptionDetailsFragment_MembersInjector implements MembersInjector<SubscriptionDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  public SubscriptionDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
    this.firebaseEventProvider = firebaseEventProvider;
  }

  /**
   * Does the same as the constructor but returns the injector typed as the MembersInjector
   * interface that callers use.
   */
  public static MembersInjector<SubscriptionDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    return new SubscriptionDetailsFragment_MembersInjector(childFragmentInjectorProvider, purchaseManagerProvider, firebaseScreenTrackProvider, firebaseEventProvider);
  }

  @Override
  public void injectMembers(SubscriptionDetailsFragment instance) {
    // The providers are read only here, at injection time, not when the injector is built, so
    // their objects need not exist yet when create runs.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
  }

  public static void injectChildFragmentInjector(SubscriptionDetailsFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    // The field is assigned directly rather than through a setter, so it must not be private; this
    // class shares the fragment's package.
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectPurchaseManager(SubscriptionDetailsFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectFirebaseScreenTrackProvider(SubscriptionDetailsFragment instance,
      FirebaseScreenTrackProvider firebaseScreenTrackProvider) {
    instance.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
  }

  public static void injectFirebaseEventProvider(SubscriptionDetailsFragment instance,
      FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }
}
