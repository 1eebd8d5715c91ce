package co.garsatra.wagon.mapper.landing.landing;

import co.garsatra.lift.service.group.GroupService;
import co.garsatra.track.util.firebase.FirebaseEventProvider;
import co.garsatra.wagon.navigation.landing.LandingNavigator;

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
public final class LandingMapper_Factory implements Factory<LandingMapper> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<GroupService> groupServiceProvider;

  private final Provider<LandingNavigator> landingNavigatorProvider;

  public LandingMapper_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<LandingNavigator> landingNavigatorProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.landingNavigatorProvider = landingNavigatorProvider;
  }

  @Override
  public LandingMapper get() {
    return new LandingMapper(firebaseEventProvider.get(), groupServiceProvider.get(), landingNavigatorProvider.get());
  }

  public static LandingMapper_Factory create(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<GroupService> groupServiceProvider, Provider<LandingNavigator> landingNavigatorProvider) {
    return new LandingMapper_Factory(firebaseEventProvider, groupServiceProvider, landingNavigatorProvider);
  }

  public static LandingMapper newLandingMapper(FirebaseEventProvider firebaseEventProvider,
      GroupService groupService, LandingNavigator landingNavigator) {
    return new LandingMapper(firebaseEventProvider, groupService, landingNavigator);
  }
}
