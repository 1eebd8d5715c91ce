/*
 * Builds ShortcutDownloadUseCase instances for dependency injection from five providers: the event
 * provider, AppExecutors, ShortcutApi, DatabaseStorageManager and ShortcutDao. get() resolves each
 * provider once per call and passes the results to the constructor in that order. create bundles
 * providers into a factory, and newShortcutDownloadUseCase skips providers and constructs from
 * given values. It is the only factory here that supplies a DAO alongside the storage manager.
 */
package co.garsatra.station.usecase.shortcut;

import co.garsatra.station.db.dao.ShortcutDao;
import co.garsatra.station.db.storage.DatabaseStorageManager;
import co.garsatra.station.remote.ShortcutApi;
import co.garsatra.track.util.executor.AppExecutors;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortcutDownloadUseCase_Factory implements Factory<ShortcutDownloadUseCase> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ShortcutApi> shortcutApiProvider;

  private final Provider<DatabaseStorageManager> databaseStorageManagerProvider;

  /**
   * This extra dependency gives the use case direct access to shortcut rows in addition to
   * whatever DatabaseStorageManager offers.
   */
  private final Provider<ShortcutDao> shortcutDaoProvider;

  public ShortcutDownloadUseCase_Factory(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ShortcutApi> shortcutApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider,
      Provider<ShortcutDao> shortcutDaoProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.shortcutApiProvider = shortcutApiProvider;
    this.databaseStorageManagerProvider = databaseStorageManagerProvider;
    this.shortcutDaoProvider = shortcutDaoProvider;
  }

  @Override
  public ShortcutDownloadUseCase get() {
    // Every call returns a new use case. Dependencies are shared only if their providers are
    // scoped, and the five arguments must stay in the constructor's declared order.
    return new ShortcutDownloadUseCase(
        firebaseEventProvider.get(),
        appExecutorsProvider.get(),
        shortcutApiProvider.get(),
        databaseStorageManagerProvider.get(),
        shortcutDaoProvider.get());
  }

  public static ShortcutDownloadUseCase_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ShortcutApi> shortcutApiProvider,
      Provider<DatabaseStorageManager> databaseStorageManagerProvider,
      Provider<ShortcutDao> shortcutDaoProvider) {
    return new ShortcutDownloadUseCase_Factory(firebaseEventProvider, appExecutorsProvider, shortcutApiProvider, databaseStorageManagerProvider, shortcutDaoProvider);
  }

  public static ShortcutDownloadUseCase newShortcutDownloadUseCase(
      FirebaseEventProvider firebaseEventProvider,
      AppExecutors appExecutors,
      ShortcutApi shortcutApi,
      DatabaseStorageManager databaseStorageManager,
      ShortcutDao shortcutDao) {
    // The caller supplies all five instances already built, so no provider is touched.
    return new ShortcutDownloadUseCase(firebaseEventProvider, appExecutors, shortcutApi, databaseStorageManager, shortcutDao);
  }
}
