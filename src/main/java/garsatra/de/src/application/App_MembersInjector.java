/*
 * Fills the fields of an already built App from fifteen Provider objects that are stored when this
 * injector is made. injectMembers first passes the five platform DispatchingAndroidInjector values
 * to DaggerApplication's injector and calls injectSetInjected. It then sets the androidx
 * support-fragment injector, and finally assigns nine App fields through the static helpers at the
 * bottom. Each Provider.get() runs once per injectMembers call, so whether App gets a shared or a
 * fresh object depends only on how that Provider is bound. The static helpers can also set a
 * single field with no Provider at all.
 */
package garsatra.de.src.application;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.util.ads.AdManager;
import co.garsatra.track.util.provider.LeakCanaryProvider;
import co.garsatra.track.util.provider.RemoteConfigProvider;
import co.garsatra.track.util.provider.StethoProvider;
import co.garsatra.track.util.provider.TimberProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The Provider fields are final and set only in the constructor, so every injectMembers call on
 * this injector draws from the same fifteen Providers.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  private final Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider;

  private final Provider<LeakCanaryProvider> leakCanaryProvider;

  private final Provider<RemoteConfigProvider> remoteConfigProvider;

  private final Provider<StethoProvider> stethoProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<DefaultsRepository> defaultsRepositoryProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<TimberProvider> timberProvider;

  /**
   * The constructor only stores the Providers and never calls get(), so no dependency is created
   * until injectMembers runs.
   */
  public App_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider,
      Provider<LeakCanaryProvider> leakCanaryProvider,
      Provider<RemoteConfigProvider> remoteConfigProvider, Provider<StethoProvider> stethoProvider,
      Provider<OkHttpClient> clientProvider, Provider<PurchaseManager> purchaseManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<TimberProvider> timberProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.leakCanaryProvider = leakCanaryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.stethoProvider = stethoProvider;
    this.clientProvider = clientProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.adManagerProvider = adManagerProvider;
    this.defaultsRepositoryProvider = defaultsRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.timberProvider = timberProvider;
  }

  /**
   * The static factory passes its arguments straight to the constructor in the same order; the
   * parameter types differ in their generic arguments, so the compiler catches swapped arguments.
   */
  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider,
      Provider<LeakCanaryProvider> leakCanaryProvider,
      Provider<RemoteConfigProvider> remoteConfigProvider, Provider<StethoProvider> stethoProvider,
      Provider<OkHttpClient> clientProvider, Provider<PurchaseManager> purchaseManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<DefaultsRepository> defaultsRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<TimberProvider> timberProvider) {
    return new App_MembersInjector(activityInjectorProvider, broadcastReceiverInjectorProvider, fragmentInjectorProvider, serviceInjectorProvider, contentProviderInjectorProvider, supportFragmentInjectorProvider, leakCanaryProvider, remoteConfigProvider, stethoProvider, clientProvider, purchaseManagerProvider, adManagerProvider, defaultsRepositoryProvider, firebaseAnalyticsProvider, timberProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Every value is fetched with get() at this moment rather than at construction, so a Provider
    // that is unscoped hands out a new object for each injected App.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    // injectSetInjected takes no value from a Provider and is called after the five platform
    // injectors are assigned and before the support-fragment injector.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The name is fully qualified because dagger.android.support has its own
    // DaggerApplication_MembersInjector with the same simple name as the one imported above.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // From here on App's own fields are written in declaration order; if a Provider throws, the
    // fields before it stay set and the fields after it remain unassigned.
    injectLeakCanary(instance, leakCanaryProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectStetho(instance, stethoProvider.get());
    injectClient(instance, clientProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectAdManager(instance, adManagerProvider.get());
    injectDefaultsRepository(instance, defaultsRepositoryProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectTimber(instance, timberProvider.get());
  }

  /**
   * Each helper writes directly into a field of App, so those fields cannot be private to App; the
   * value, including null, is stored as given with no check.
   */
  public static void injectLeakCanary(App instance, LeakCanaryProvider leakCanary) {
    instance.leakCanary = leakCanary;
  }

  public static void injectRemoteConfig(App instance, RemoteConfigProvider remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectStetho(App instance, StethoProvider stetho) {
    instance.stetho = stetho;
  }

  /**
   * This sets the OkHttpClient that App holds, whatever object clientProvider returned for this
   * injection.
   */
  public static void injectClient(App instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectPurchaseManager(App instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectAdManager(App instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectDefaultsRepository(App instance, DefaultsRepository defaultsRepository) {
    instance.defaultsRepository = defaultsRepository;
  }

  public static void injectFirebaseAnalytics(App instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  /**
   * This is the last assignment made by injectMembers, so the timber field is written only after
   * every other member has been set.
   */
  public static void injectTimber(App instance, TimberProvider timber) {
    instance.timber = timber;
  }
}
