/*
 * Builds GroupLeaveUseCase instances from five providers. This is the only group factory that also
 * depends on ShortcutDownloadUseCase. The event provider, Executor, GroupApi, shortcut download
 * use case and DatabaseStorageManager are resolved in that order on each get() and passed to the
 * use case constructor. Because the shortcut download use case comes through its own provider,
 * each leave use case may get a separate instance, depending on that binding. Construction and
 * create only record the providers.
 */
package co.garsatra.station.usecase.group;

import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.GroupApi;
import co.garsatra.station.usecase.shortcut.ShortcutDownloadUseCase;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class GroupLeaveUseCase_Factory implements Factory<GroupLeaveUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<GroupApi> groupApiProvider;

  /**
   * Extra dependency that sets this factory apart from the other group factories. It is resolved
   * between the GroupApi and the storage manager.
   */
  private final Provider<ShortcutDownloadUseCase> shortcutDownloadUseCaseProvider;

  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  public GroupLeaveUseCase_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<Executor> executorProvider, Provider<GroupApi> groupApiProvider,
      Provider<ShortcutDownloadUseCase> shortcutDownloadUseCaseProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.executorProvider = executorProvider;
    this.groupApiProvider = groupApiProvider;
    this.shortcutDownloadUseCaseProvider = shortcutDownloadUseCaseProvider;
    this.databaseStorageManagerProvider = databaseStorageManagerProvider;
  }

  @Override
  public GroupLeaveUseCase get() {
    // Five provider lookups per call, evaluated left to right. The shortcut download use case is
    // therefore built or fetched before the storage manager.
    return new GroupLeaveUseCase(firebaseEventProvider.get(), executorProvider.get(), groupApiProvider.get(), shortcutDownloadUseCaseProvider.get(), databaseStorageManagerProvider.get());
  }

  /**
   * Accepts the providers in the same order as the constructor and returns a new factory holding
   * them.
   */
  public static GroupLeaveUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider, Provider<Executor> executorProvider,
      Provider<GroupApi> groupApiProvider,
      Provider<ShortcutDownloadUseCase> shortcutDownloadUseCaseProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider) {
    return new GroupLeaveUseCase_Factory(firebaseEventProvider, executorProvider, groupApiProvider, shortcutDownloadUseCaseProvider, databaseStorageManagerProvider);
  }

  /**
   * Direct path for callers with all five dependencies in hand; no provider is involved.
   */
  public static GroupLeaveUseCase newGroupLeaveUseCase(FirebaseEventProvider firebaseEventProvider,
      Executor executor, GroupApi groupApi, ShortcutDownloadUseCase shortcutDownloadUseCase,
      DatabaseStorageManager databaseStorageManager) {
    return new GroupLeaveUseCase(firebaseEventProvider, executor, groupApi, shortcutDownloadUseCase, databaseStorageManager);
  }
}
