/*
 * Fills the five injected fields of a RemindersFragment: a child fragment injector, a
 * DefaultsRepository, a PurchaseManager, a FirebaseEventProvider and FirebaseAnalytics. The
 * Providers are held from construction and asked for a value only inside injectMembers, once each,
 * in that order. Unlike the two purchase fragments, every field here, including
 * childFragmentInjector, is set by a static setter in this class rather than through
 * DaggerFragment_MembersInjector.
 */
package garsatra.de.src.reminders;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RemindersFragment_MembersInjector implements MembersInjector<RemindersFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Provider of the DefaultsRepository, resolved only when injectMembers runs.
   */
  private final Provider<DefaultsRepository> defaultsRepositoryProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public RemindersFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.defaultsRepositoryProvider = defaultsRepositoryProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.firebaseEventProvider = firebaseEventProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<RemindersFragment>; callers get the same result
   * as with the constructor.
   */
  public static MembersInjector<RemindersFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new RemindersFragment_MembersInjector(childFragmentInjectorProvider, defaultsRepositoryProvider, purchaseManagerProvider, firebaseEventProvider, firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(RemindersFragment instance) {
    // The setter assigns instance.childFragmentInjector, so that field must exist on
    // RemindersFragment or a supertype and be reachable from this package.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
    // Last step; if any earlier Provider throws, the remaining fields, including this one, are
    // left unset.
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  public static void injectChildFragmentInjector(RemindersFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectDefaultsRepository(RemindersFragment instance,
      DefaultsRepository defaultsRepository) {
    instance.defaultsRepository = defaultsRepository;
  }

  public static void injectPurchaseManager(RemindersFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectFirebaseEventProvider(RemindersFragment instance,
      FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }

  /**
   * Direct assignment with no check; whatever the Provider returned, null included, ends up in the
   * field.
   */
  public static void injectFirebaseAnalytics(RemindersFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
