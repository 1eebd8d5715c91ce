package co.garsatra.wagon.navigation.landing;

import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandingNavigator_Factory implements Factory<LandingNavigator> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  public LandingNavigator_Factory(Provider<FirebaseEventProvider> firebaseEventProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
  }

  @Override
  public LandingNavigator get() {
    return new LandingNavigator(firebaseEventProvider.get());
  }

  public static LandingNavigator_Factory create(Provider<FirebaseEventProvider> firebaseEventProvider) {
    return new LandingNavigator_Factory(firebaseEventProvider);
  }

  public static LandingNavigator newLandingNavigator(FirebaseEventProvider firebaseEventProvider) {
    return new LandingNavigator(firebaseEventProvider);
  }
}
