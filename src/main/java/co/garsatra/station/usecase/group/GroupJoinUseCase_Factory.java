/*
 * Creates GroupJoinUseCase instances for the object graph. The factory keeps four providers (event
 * provider, Executor, GroupApi and DatabaseStorageManager) and consults each one on every get().
 * It then passes the results positionally to the use case constructor. Nothing is memoised, so
 * each get() yields a new use case.
 */
package co.garsatra.station.usecase.group;

import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.GroupApi;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class GroupJoinUseCase_Factory implements Factory<GroupJoinUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<GroupApi> groupApiProvider;

  /**
   * The storage manager is requested anew on each get(), like every other provider in this
   * factory.
   */
  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  public GroupJoinUseCase_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<Executor> executorProvider, Provider<GroupApi> groupApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.executorProvider = executorProvider;
    this.groupApiProvider = groupApiProvider;
    this.databaseStorageManagerProvider = databaseStorageManagerProvider;
  }

  @Override
  public GroupJoinUseCase get() {
    // If a provider throws, the providers after it in the argument list are never asked, and no
    // use case is returned.
    return new GroupJoinUseCase(firebaseEventProvider.get(), executorProvider.get(), groupApiProvider.get(), databaseStorageManagerProvider.get());
  }

  /**
   * Stores the four providers unchanged; no null check is made.
   */
  public static GroupJoinUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<Executor> executorProvider,
      Provider<GroupApi> groupApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    return new GroupJoinUseCase_Factory(firebaseEventProvider, executorProvider, groupApiProvider, databaseStorageManagerProvider);
  }

  /**
   * Alternative to get() that takes resolved values instead of providers.
   */
  public static GroupJoinUseCase newGroupJoinUseCase(FirebaseEventProvider firebaseEventProvider,
      Executor executor, GroupApi groupApi, DatabaseStorageManager databaseStorageManager) {
    return new GroupJoinUseCase(firebaseEventProvider, executor, groupApi, databaseStorageManager);
  }
}
