/*
 * Injects a child fragment injector and a FirebaseAnalytics instance into an
 * EventCelebrationFragment, taking a new value from each Provider every time injectMembers runs.
 * The constructor and create only store the providers. The child fragment injector is assigned
 * through DaggerFragment's own injector helper, whose parameter type requires this fragment to be
 * a DaggerFragment. firebaseAnalytics is assigned directly here.
 */
package garsatra.de.src.legacy.view.celebration;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class EventCelebrationFragment_MembersInjector implements MembersInjector<EventCelebrationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public EventCelebrationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<EventCelebrationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new EventCelebrationFragment_MembersInjector(childFragmentInjectorProvider, firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(EventCelebrationFragment instance) {
    // The inherited base-class field is set first, then this class's own field. The two writes are
    // independent.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. firebaseAnalytics must be
   * writable from this package.
   */
  public static void injectFirebaseAnalytics(EventCelebrationFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
