/*
 * Produces GroupRepository objects by resolving six Providers (Firebase event provider, group DAO,
 * three group use cases and state data) and handing their values to the repository constructor.
 * The constructor only keeps the providers, while get() resolves all of them on every call and
 * routes the values through newGroupRepository. create wraps the constructor for static wiring,
 * and newGroupRepository serves callers that already hold concrete dependencies.
 */
package co.garsatra.station.repository.group;

import co.garsatra.station.db.dao.GroupDao;
import co.garsatra.station.usecase.group.GroupDownloadUseCase;
import co.garsatra.station.usecase.group.GroupJoinUseCase;
import co.garsatra.station.usecase.group.GroupLeaveUseCase;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupRepository_Factory implements Factory<GroupRepository> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<GroupDao> groupDaoProvider;

  private final Provider<GroupDownloadUseCase> groupDownloadUseCaseProvider;

  private final Provider<GroupJoinUseCase> groupJoinUseCaseProvider;

  private final Provider<GroupLeaveUseCase> groupLeaveUseCaseProvider;

  private final Provider<StateData> stateDataProvider;

  /**
   * Arguments are stored without null checks; a null provider only shows up as a
   * NullPointerException the first time get() calls it.
   */
  public GroupRepository_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<GroupDao> groupDaoProvider,
      Provider<GroupDownloadUseCase> groupDownloadUseCaseProvider,
      Provider<GroupJoinUseCase> groupJoinUseCaseProvider,
      Provider<GroupLeaveUseCase> groupLeaveUseCaseProvider,
      Provider<StateData> stateDataProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.groupDownloadUseCaseProvider = groupDownloadUseCaseProvider;
    this.groupJoinUseCaseProvider = groupJoinUseCaseProvider;
    this.groupLeaveUseCaseProvider = groupLeaveUseCaseProvider;
    this.stateDataProvider = stateDataProvider;
  }

  @Override
  public GroupRepository get() {
    // Provider values are fetched left to right in the same order as GroupRepository's constructor
    // parameters, and this factory retains none of them, so each call builds an independent
    // repository.
    return newGroupRepository(firebaseEventProvider.get(), groupDaoProvider.get(), groupDownloadUseCaseProvider.get(), groupJoinUseCaseProvider.get(), groupLeaveUseCaseProvider.get(), stateDataProvider.get());
  }

  public static GroupRepository_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<GroupDao> groupDaoProvider,
      Provider<GroupDownloadUseCase> groupDownloadUseCaseProvider,
      Provider<GroupJoinUseCase> groupJoinUseCaseProvider,
      Provider<GroupLeaveUseCase> groupLeaveUseCaseProvider,
      Provider<StateData> stateDataProvider) {
    // Static entry that needs no existing factory instance; it returns a new factory each time
    // rather than a shared one.
    return new GroupRepository_Factory(firebaseEventProvider, groupDaoProvider, groupDownloadUseCaseProvider, groupJoinUseCaseProvider, groupLeaveUseCaseProvider, stateDataProvider);
  }

  public static GroupRepository newGroupRepository(FirebaseEventProvider firebaseEventProvider,
      GroupDao groupDao, GroupDownloadUseCase groupDownloadUseCase,
      GroupJoinUseCase groupJoinUseCase, GroupLeaveUseCase groupLeaveUseCase, StateData stateData) {
    return new GroupRepository(firebaseEventProvider, groupDao, groupDownloadUseCase, groupJoinUseCase, groupLeaveUseCase, stateData);
  }
}
