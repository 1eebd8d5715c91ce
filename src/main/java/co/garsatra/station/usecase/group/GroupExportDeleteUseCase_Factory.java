/*
 * Provides GroupExportDeleteUseCase instances from four stored providers: the event provider, an
 * Executor, the GroupApi and the DatabaseStorageManager. Its dependency list is identical in type
 * and order to the other group export and download factories. It differs only in the use case it
 * instantiates. Each get() resolves every provider anew and returns a newly built use case.
 */
package co.garsatra.station.usecase.group;

import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.GroupApi;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class GroupExportDeleteUseCase_Factory implements Factory<GroupExportDeleteUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  /**
   * Resolved on every get(), so a provider bound to new instances gives each use case its own
   * Executor.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<GroupApi> groupApiProvider;

  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  public GroupExportDeleteUseCase_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<Executor> executorProvider, Provider<GroupApi> groupApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.executorProvider = executorProvider;
    this.groupApiProvider = groupApiProvider;
    this.databaseStorageManagerProvider = databaseStorageManagerProvider;
  }

  @Override
  public GroupExportDeleteUseCase get() {
    // Argument order mirrors the field order. The event provider is resolved first and the storage
    // manager last, before the constructor runs.
    return new GroupExportDeleteUseCase(firebaseEventProvider.get(), executorProvider.get(), groupApiProvider.get(), databaseStorageManagerProvider.get());
  }

  /**
   * Records the providers only. Dependencies are resolved later and separately for each get()
   * call.
   */
  public static GroupExportDeleteUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<Executor> executorProvider,
      Provider<GroupApi> groupApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    return new GroupExportDeleteUseCase_Factory(firebaseEventProvider, executorProvider, groupApiProvider, databaseStorageManagerProvider);
  }

  /**
   * Direct constructor path for already-available dependencies, with no provider lookups.
   */
  public static GroupExportDeleteUseCase newGroupExportDeleteUseCase(FirebaseEventProvider firebaseEventProvider,
      Executor executor, GroupApi groupApi, DatabaseStorageManager databaseStorageManager) {
    return new GroupExportDeleteUseCase(firebaseEventProvider, executor, groupApi, databaseStorageManager);
  }
}
