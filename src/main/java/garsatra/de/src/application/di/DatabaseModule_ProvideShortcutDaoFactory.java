/*
 * Supplies a ShortcutDao. The Database comes from dbProvider at call time,
 * DatabaseModule.provideShortcutDao turns it into the DAO, and checkNotNull stops a null from
 * getting through; nothing is cached between get() calls.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.db.Database;
import co.garsatra.station.db.dao.ShortcutDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideShortcutDaoFactory implements Factory<ShortcutDao> {
  private final DatabaseModule module;

  private final Provider<Database> dbProvider;

  public DatabaseModule_ProvideShortcutDaoFactory(DatabaseModule module,
      Provider<Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ShortcutDao get() {
    return proxyProvideShortcutDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideShortcutDaoFactory create(DatabaseModule module,
      Provider<Database> dbProvider) {
    return new DatabaseModule_ProvideShortcutDaoFactory(module, dbProvider);
  }

  /**
   * A null from provideShortcutDao makes this throw a NullPointerException carrying the message
   * given.
   */
  public static ShortcutDao proxyProvideShortcutDao(DatabaseModule instance, Database db) {
    return Preconditions.checkNotNull(
        instance.provideShortcutDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
