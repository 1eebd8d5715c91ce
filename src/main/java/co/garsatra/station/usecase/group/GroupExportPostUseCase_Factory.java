/*
 * Makes GroupExportPostUseCase objects from providers for the event provider, an Executor, the
 * GroupApi and the DatabaseStorageManager. These are stored once at construction. Every get()
 * resolves all four, in the same order as the fields, and constructs a new use case from them. The
 * factory itself is stateless beyond those final provider references.
 */
package co.garsatra.station.usecase.group;

import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.GroupApi;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class GroupExportPostUseCase_Factory implements Factory<GroupExportPostUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  /**
   * Only the Executor type is fixed here. The concrete executor comes from whatever binding backs
   * this provider.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<GroupApi> groupApiProvider;

  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  public GroupExportPostUseCase_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<Executor> executorProvider, Provider<GroupApi> groupApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.executorProvider = executorProvider;
    this.groupApiProvider = groupApiProvider;
    this.databaseStorageManagerProvider = databaseStorageManagerProvider;
  }

  @Override
  public GroupExportPostUseCase get() {
    // Evaluation is strictly left to right, matching the use case's parameter order.
    return new GroupExportPostUseCase(firebaseEventProvider.get(), executorProvider.get(), groupApiProvider.get(), databaseStorageManagerProvider.get());
  }

  /**
   * Wraps the given providers in a new factory; each call to create returns a distinct factory
   * object.
   */
  public static GroupExportPostUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<Executor> executorProvider,
      Provider<GroupApi> groupApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    return new GroupExportPostUseCase_Factory(firebaseEventProvider, executorProvider, groupApiProvider, databaseStorageManagerProvider);
  }

  /**
   * Constructs the use case without providers, for callers that already have the values.
   */
  public static GroupExportPostUseCase newGroupExportPostUseCase(FirebaseEventProvider firebaseEventProvider,
      Executor executor, GroupApi groupApi, DatabaseStorageManager databaseStorageManager) {
    return new GroupExportPostUseCase(firebaseEventProvider, executor, groupApi, databaseStorageManager);
  }
}
