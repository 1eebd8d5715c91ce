/*
 * Builds FirebasePropertyManager objects that receive a FirebaseAnalytics instance. The provider
 * is stored untouched until get(), which asks it for the analytics object every time and
 * constructs a new manager around it. Sharing of the analytics object therefore follows the
 * provider's scope. newFirebasePropertyManager accepts an analytics object directly.
 */
package co.garsatra.track.util.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebasePropertyManager_Factory implements Factory<FirebasePropertyManager> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebasePropertyManager_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebasePropertyManager get() {
    return new FirebasePropertyManager(firebaseAnalyticsProvider.get());
  }

  public static FirebasePropertyManager_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebasePropertyManager_Factory(firebaseAnalyticsProvider);
  }

  public static FirebasePropertyManager newFirebasePropertyManager(
      FirebaseAnalytics firebaseAnalytics) {
    return new FirebasePropertyManager(firebaseAnalytics);
  }
}
