/*
 * Fills in the activity's Dagger dependencies. The support and framework fragment dispatchers go
 * through DaggerAppCompatActivity_MembersInjector, then the FirebaseEventProvider is assigned
 * directly. Each provider's get() is called on every injectMembers call, so the binding's scope
 * decides whether instances are shared; create is a static factory matching the constructor.
 */
package garsatra.de.src.legacy.view.events;

import androidx.fragment.app.Fragment;

import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class EventDetailActivity_MembersInjector
    implements MembersInjector<EventDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  public EventDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.firebaseEventProvider = firebaseEventProvider;
  }

  public static MembersInjector<EventDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    return new EventDetailActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, firebaseEventProvider);
  }

  /**
   * Base-class injectors run first, then the activity's own field; onCreate uses
   * firebaseEventProvider right after super.onCreate, so injection has to be complete by then.
   */
  @Override
  public void injectMembers(EventDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
  }

  /**
   * Writes the package-visible field directly, which ties this class to the activity's package and
   * to that field's visibility.
   */
  public static void injectFirebaseEventProvider(
      EventDetailActivity instance, FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }
}
