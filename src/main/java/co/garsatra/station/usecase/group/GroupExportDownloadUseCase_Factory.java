/*
 * Hands out GroupExportDownloadUseCase instances on demand. Four providers (event provider,
 * Executor, GroupApi and DatabaseStorageManager) are held in final fields and never replaced after
 * construction. A get() call resolves them sequentially and feeds the values to the use case
 * constructor. Because the factory holds no instance, caching or scoping of the use case itself
 * must come from elsewhere in the graph.
 */
package co.garsatra.station.usecase.group;

import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.GroupApi;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class GroupExportDownloadUseCase_Factory implements Factory<GroupExportDownloadUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<GroupApi> groupApiProvider;

  /**
   * Same storage dependency as the sibling group factories, reached through a provider rather than
   * held directly.
   */
  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  public GroupExportDownloadUseCase_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<Executor> executorProvider, Provider<GroupApi> groupApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.executorProvider = executorProvider;
    this.groupApiProvider = groupApiProvider;
    this.databaseStorageManagerProvider = databaseStorageManagerProvider;
  }

  @Override
  public GroupExportDownloadUseCase get() {
    // Four provider lookups happen here per call. An exception from any of them prevents the use
    // case from being constructed.
    return new GroupExportDownloadUseCase(firebaseEventProvider.get(), executorProvider.get(), groupApiProvider.get(), databaseStorageManagerProvider.get());
  }

  /**
   * Factory creation point; it neither validates nor resolves the providers it receives.
   */
  public static GroupExportDownloadUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<Executor> executorProvider,
      Provider<GroupApi> groupApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    return new GroupExportDownloadUseCase_Factory(firebaseEventProvider, executorProvider, groupApiProvider, databaseStorageManagerProvider);
  }

  /**
   * Builds the use case from concrete arguments, skipping the providers altogether.
   */
  public static GroupExportDownloadUseCase newGroupExportDownloadUseCase(
      FirebaseEventProvider firebaseEventProvider, Executor executor, GroupApi groupApi,
      DatabaseStorageManager databaseStorageManager) {
    return new GroupExportDownloadUseCase(firebaseEventProvider, executor, groupApi, databaseStorageManager);
  }
}
