/*
 * Fills the injectable fields of an EventColorFragment from three providers held since
 * construction. The constructor or create captures the providers, and each injectMembers call asks
 * every provider for a value and assigns it to the fragment. The base-class child fragment
 * injector is set first through the DaggerFragment helper, then the purchase manager, then
 * analytics. The static inject methods write one field each and can be called without an instance
 * of this class.
 */
package garsatra.de.src.add_color;

import androidx.fragment.app.Fragment;

import co.garsatra.station.usecase.purchase.PurchaseManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EventColorFragment_MembersInjector implements MembersInjector<EventColorFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public EventColorFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<EventColorFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new EventColorFragment_MembersInjector(
        childFragmentInjectorProvider, purchaseManagerProvider, firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(EventColorFragment instance) {
    // Calls get on each provider on every call, so every field is written again and earlier values
    // on the same fragment are replaced.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, which only compiles because EventColorFragment's purchaseManager
   * field is visible within this package.
   */
  public static void injectPurchaseManager(EventColorFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectFirebaseAnalytics(EventColorFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
