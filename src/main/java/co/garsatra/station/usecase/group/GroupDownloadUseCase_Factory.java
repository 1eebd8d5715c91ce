/*
 * Constructs GroupDownloadUseCase objects for the object graph. The event provider, an Executor,
 * the GroupApi and the DatabaseStorageManager are each reached through a provider stored at
 * construction. Every get() resolves those four in order and passes them to the use case
 * constructor. No instance is retained between calls, so repeated get() calls build separate use
 * cases.
 */
package co.garsatra.station.usecase.group;

import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.GroupApi;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class GroupDownloadUseCase_Factory implements Factory<GroupDownloadUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<GroupApi> groupApiProvider;

  /**
   * Storage goes through the DatabaseStorageManager rather than an individual DAO, unlike the
   * event join and session factories.
   */
  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  public GroupDownloadUseCase_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<Executor> executorProvider, Provider<GroupApi> groupApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.executorProvider = executorProvider;
    this.groupApiProvider = groupApiProvider;
    this.databaseStorageManagerProvider = databaseStorageManagerProvider;
  }

  @Override
  public GroupDownloadUseCase get() {
    // A null returned by any provider is passed straight into the constructor, because no check is
    // made here.
    return new GroupDownloadUseCase(firebaseEventProvider.get(), executorProvider.get(), groupApiProvider.get(), databaseStorageManagerProvider.get());
  }

  /**
   * Static creation point that wraps the four providers in a new factory without resolving them.
   */
  public static GroupDownloadUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<Executor> executorProvider,
      Provider<GroupApi> groupApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    return new GroupDownloadUseCase_Factory(firebaseEventProvider, executorProvider, groupApiProvider, databaseStorageManagerProvider);
  }

  /**
   * Bypasses provider resolution for callers that already hold all four dependencies.
   */
  public static GroupDownloadUseCase newGroupDownloadUseCase(FirebaseEventProvider firebaseEventProvider,
      Executor executor, GroupApi groupApi, DatabaseStorageManager databaseStorageManager) {
    return new GroupDownloadUseCase(firebaseEventProvider, executor, groupApi, databaseStorageManager);
  }
}
