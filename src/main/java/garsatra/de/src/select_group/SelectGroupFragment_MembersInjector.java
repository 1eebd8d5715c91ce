/*
 * Fills five fields of a SelectGroupFragment from held providers. injectMembers asks each provider
 * for one value and passes it to a matching static setter, which writes the fragment field
 * directly, so those fields must not be private on SelectGroupFragment. The static setters also
 * work alone with ready values, without any providers.
 */
package garsatra.de.src.select_group;

import androidx.fragment.app.Fragment;

import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SelectGroupFragment_MembersInjector implements MembersInjector<SelectGroupFragment> {
  /**
   * Holds providers rather than values, so every injectMembers call gets whatever each provider
   * returns at that moment, possibly a fresh object.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DefaultsRepository> defaultsRepositoryProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public SelectGroupFragment_MembersInjector(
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
   * Returns the interface type, so callers depend only on MembersInjector; each call builds a
   * separate injector around the given providers.
   */
  public static MembersInjector<SelectGroupFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new SelectGroupFragment_MembersInjector(childFragmentInjectorProvider, defaultsRepositoryProvider, purchaseManagerProvider, firebaseEventProvider, firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(SelectGroupFragment instance) {
    // Fields are filled one after another in this fixed order; if a provider's get() throws, the
    // fields after it stay unset on the fragment.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  /**
   * Assigns without a null check, so a null argument is stored as is and replaces any earlier
   * value.
   */
  public static void injectChildFragmentInjector(SelectGroupFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectDefaultsRepository(SelectGroupFragment instance,
      DefaultsRepository defaultsRepository) {
    instance.defaultsRepository = defaultsRepository;
  }

  public static void injectPurchaseManager(SelectGroupFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectFirebaseEventProvider(SelectGroupFragment instance,
      FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }

  public static void injectFirebaseAnalytics(SelectGroupFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    // Like the other setters, this overwrites the field each time it runs, so injecting the same
    // fragment twice keeps the later values.
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
