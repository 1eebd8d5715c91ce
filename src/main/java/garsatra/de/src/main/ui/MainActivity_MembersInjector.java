/*
 * Fills the injectable fields of a MainActivity from eight providers that are held from
 * construction onward. injectMembers first passes the two fragment injectors to the
 * DaggerAppCompatActivity base through that class's own members injector. It then asks each
 * remaining provider for a value and writes it into the matching activity field through the static
 * inject methods. Those static methods can also be called one at a time to set a single field
 * without any providers.
 */
package garsatra.de.src.main.ui;

import androidx.fragment.app.Fragment;

import co.garsatra.lift.service.application.home.HomeService;
import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.util.firebase.FirebaseEventProvider;
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import garsatra.de.src.application.util.config.RemoteConfig;
import garsatra.de.src.application.util.property.PropertyManager;

import javax.inject.Provider;

@SuppressWarnings("QualifierOrScopeAnnotationOnInjectionPoint")
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Source of the dispatcher for androidx fragments. This field and the next one fill fields of
   * the DaggerAppCompatActivity base rather than fields declared on MainActivity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  /**
   * Source of the dispatcher for framework android.app fragments, which the base activity holds
   * alongside the androidx one.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider;

  private final Provider<PropertyManager> propertyManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<HomeService> homeServiceProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers runs.
   */
  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<PropertyManager> propertyManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<HomeService> homeServiceProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.firebaseEventProvider = firebaseEventProvider;
    this.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
    this.propertyManagerProvider = propertyManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.homeServiceProvider = homeServiceProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor, and each argument lands in the
   * field of the same name.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<FirebaseScreenTrackProvider> firebaseScreenTrackProvider,
      Provider<PropertyManager> propertyManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<HomeService> homeServiceProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new MainActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        firebaseEventProvider,
        firebaseScreenTrackProvider,
        propertyManagerProvider,
        remoteConfigProvider,
        homeServiceProvider,
        purchaseManagerProvider);
  }

  /**
   * Calls get() on every provider once per injected activity. An unscoped binding therefore gives
   * each activity a fresh object, while a scoped one hands back the shared instance. Base-class
   * fields are set before MainActivity's own, and the last six assignments follow the order in
   * which the fields are declared here.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
    injectFirebaseScreenTrackProvider(instance, firebaseScreenTrackProvider.get());
    injectPropertyManager(instance, propertyManagerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectHomeService(instance, homeServiceProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
  }

  /**
   * Assigns the field directly, so it cannot be private in MainActivity. The argument is stored
   * exactly as given, with no null check.
   */
  public static void injectFirebaseEventProvider(MainActivity instance,
      FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }

  public static void injectFirebaseScreenTrackProvider(MainActivity instance,
      FirebaseScreenTrackProvider firebaseScreenTrackProvider) {
    instance.firebaseScreenTrackProvider = firebaseScreenTrackProvider;
  }

  /**
   * Like the other static setters, this changes one field only and can be used without building
   * the whole injector.
   */
  public static void injectPropertyManager(MainActivity instance,
      PropertyManager propertyManager) {
    instance.propertyManager = propertyManager;
  }

  public static void injectRemoteConfig(MainActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * Overwrites any HomeService the activity already holds, so calling it after injectMembers
   * replaces the injected value.
   */
  public static void injectHomeService(MainActivity instance, HomeService homeService) {
    instance.homeService = homeService;
  }

  public static void injectPurchaseManager(MainActivity instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }
}
