/*
 * Fills the injectable fields of a SelectEventColorActivity from four providers held since
 * construction. The first two give fragment injectors for the two fragment families: androidx
 * support fragments and framework android.app fragments. injectMembers writes both through the
 * DaggerAppCompatActivity helper before the activity's own purchase manager and analytics fields.
 * The static inject methods each set one field and can also be called without creating this class.
 */
package garsatra.de.src.add_color;

import androidx.fragment.app.Fragment;

import co.garsatra.station.usecase.purchase.PurchaseManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SelectEventColorActivity_MembersInjector implements MembersInjector<SelectEventColorActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * This provider is typed on the framework android.app.Fragment, unlike the androidx Fragment
   * used by the support provider above.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public SelectEventColorActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<SelectEventColorActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // Argument order matches the constructor: support injector, framework injector, purchase
    // manager, analytics. Swapping the two injector providers would not compile because their
    // generic types differ.
    return new SelectEventColorActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, purchaseManagerProvider, firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(SelectEventColorActivity instance) {
    // Calls get on every provider each time, so any value already in these fields is overwritten.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  public static void injectPurchaseManager(SelectEventColorActivity instance,
      PurchaseManager purchaseManager) {
    // Writes the field directly, so the activity's purchaseManager must stay visible to this
    // package.
    instance.purchaseManager = purchaseManager;
  }

  public static void injectFirebaseAnalytics(SelectEventColorActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
