/*
 * Builds FirebaseEventProvider objects from a FirebaseAnalytics instance held behind a provider.
 * The constructor only stores the provider, so the analytics object is fetched on each get() call
 * and passed to a newly created FirebaseEventProvider. newFirebaseEventProvider takes the
 * analytics object directly for callers that bypass the provider chain.
 */
package co.garsatra.track.util.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseEventProvider_Factory implements Factory<FirebaseEventProvider> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseEventProvider_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseEventProvider get() {
    return new FirebaseEventProvider(firebaseAnalyticsProvider.get());
  }

  public static FirebaseEventProvider_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseEventProvider_Factory(firebaseAnalyticsProvider);
  }

  public static FirebaseEventProvider newFirebaseEventProvider(
      FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseEventProvider(firebaseAnalytics);
  }
}
