/*
 * Produces the GroupDao by handing the Database from dbProvider to DatabaseModule.provideGroupDao.
 * A null result fails at once with a NullPointerException, and repeated get() calls do not share a
 * cached value.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.db.Database;
import co.garsatra.station.db.dao.GroupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideGroupDaoFactory implements Factory<GroupDao> {
  private final DatabaseModule module;

  private final Provider<Database> dbProvider;

  public DatabaseModule_ProvideGroupDaoFactory(DatabaseModule module,
      Provider<Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GroupDao get() {
    return proxyProvideGroupDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideGroupDaoFactory create(DatabaseModule module,
      Provider<Database> dbProvider) {
    return new DatabaseModule_ProvideGroupDaoFactory(module, dbProvider);
  }

  /**
   * checkNotNull passes a non-null GroupDao through unchanged, so this method returns exactly what
   * the module produced.
   */
  public static GroupDao proxyProvideGroupDao(DatabaseModule instance, Database db) {
    return Preconditions.checkNotNull(
        instance.provideGroupDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
