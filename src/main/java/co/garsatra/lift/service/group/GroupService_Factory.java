/*
 * Creates GroupService objects from a FirebaseEventProvider and an IGroupRepository kept as
 * providers. create() only stores them, get() resolves both on demand, and the static
 * newGroupService performs the construction so it can also be used with values already in hand.
 */
package co.garsatra.lift.service.group;

import co.garsatra.lift.repository.group.IGroupRepository;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupService_Factory implements Factory<GroupService> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<IGroupRepository> groupRepositoryProvider;

  public GroupService_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<IGroupRepository> groupRepositoryProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public GroupService get() {
    // Arguments are evaluated left to right, so the event provider is resolved before the group
    // repository; each call yields a new GroupService.
    return newGroupService(firebaseEventProvider.get(), groupRepositoryProvider.get());
  }

  public static GroupService_Factory create(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<IGroupRepository> groupRepositoryProvider) {
    return new GroupService_Factory(firebaseEventProvider, groupRepositoryProvider);
  }

  public static GroupService newGroupService(FirebaseEventProvider firebaseEventProvider,
      IGroupRepository groupRepository) {
    return new GroupService(firebaseEventProvider, groupRepository);
  }
}
