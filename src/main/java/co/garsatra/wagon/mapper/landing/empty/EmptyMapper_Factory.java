package co.garsatra.wagon.mapper.landing.empty;

import co.garsatra.lift.service.group.GroupService;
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
public final class EmptyMapper_Factory implements Factory<EmptyMapper> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<GroupService> groupServiceProvider;

  public EmptyMapper_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<GroupService> groupServiceProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public EmptyMapper get() {
    return new EmptyMapper(firebaseEventProvider.get(), groupServiceProvider.get());
  }

  public static EmptyMapper_Factory create(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<GroupService> groupServiceProvider) {
    return new EmptyMapper_Factory(firebaseEventProvider, groupServiceProvider);
  }

  public static EmptyMapper newEmptyMapper(FirebaseEventProvider firebaseEventProvider,
      GroupService groupService) {
    return new EmptyMapper(firebaseEventProvider, groupService);
  }
}
