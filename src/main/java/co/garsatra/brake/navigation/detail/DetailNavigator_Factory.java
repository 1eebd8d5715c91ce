/*
 * Supplies DetailNavigator instances to the dependency graph, each built around the
 * FirebaseEventProvider that the held Provider yields when the navigator is requested.
 */
package co.garsatra.brake.navigation.detail;

import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailNavigator_Factory implements Factory<DetailNavigator> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  public DetailNavigator_Factory(Provider<FirebaseEventProvider> firebaseEventProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
  }

  @Override
  public DetailNavigator get() {
    // Asks the provider anew on every call and builds a fresh navigator, so no navigator is shared
    // between calls.
    return new DetailNavigator(firebaseEventProvider.get());
  }

  public static DetailNavigator_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider) {
    return new DetailNavigator_Factory(firebaseEventProvider);
  }

  public static DetailNavigator newDetailNavigator(FirebaseEventProvider firebaseEventProvider) {
    return new DetailNavigator(firebaseEventProvider);
  }
}
