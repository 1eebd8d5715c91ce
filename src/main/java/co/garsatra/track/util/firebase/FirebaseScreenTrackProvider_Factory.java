/*
 * Builds FirebaseScreenTrackProvider objects around a FirebaseAnalytics instance. Construction
 * only records the provider. Each get() pulls the analytics object from it and wraps it in a new
 * FirebaseScreenTrackProvider, so a single instance is reused only if the provider itself returns
 * one. newFirebaseScreenTrackProvider performs the same construction with an analytics object
 * passed in by the caller.
 */
package co.garsatra.track.util.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseScreenTrackProvider_Factory implements Factory<FirebaseScreenTrackProvider> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseScreenTrackProvider_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseScreenTrackProvider get() {
    return new FirebaseScreenTrackProvider(firebaseAnalyticsProvider.get());
  }

  public static FirebaseScreenTrackProvider_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseScreenTrackProvider_Factory(firebaseAnalyticsProvider);
  }

  public static FirebaseScreenTrackProvider newFirebaseScreenTrackProvider(
      FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseScreenTrackProvider(firebaseAnalytics);
  }
}
