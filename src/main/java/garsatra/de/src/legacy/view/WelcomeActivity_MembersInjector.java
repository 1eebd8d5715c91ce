/*
 * Injects WelcomeActivity's dependencies through Dagger's MembersInjector. It keeps one Provider
 * per dependency, and injectMembers pulls a value from each: first the two fragment injectors
 * through the DaggerAppCompatActivity injector, then this activity's Firebase event provider.
 */
package garsatra.de.src.legacy.view;

import androidx.fragment.app.Fragment;

import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  public WelcomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.firebaseEventProvider = firebaseEventProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    return new WelcomeActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        firebaseEventProvider);
  }

  /**
   * A new value is fetched from each provider on every call. Injection has to finish before
   * WelcomeActivity.onCreate reads firebaseEventProvider.
   */
  @Override
  public void injectMembers(WelcomeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectFirebaseEventProvider(instance, firebaseEventProvider.get());
  }

  /**
   * Writes the package-private field directly, so that field must stay non-private and in this
   * package.
   */
  public static void injectFirebaseEventProvider(
      WelcomeActivity instance, FirebaseEventProvider firebaseEventProvider) {
    instance.firebaseEventProvider = firebaseEventProvider;
  }
}
