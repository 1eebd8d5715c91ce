/*
 * Creates a SessionDao by asking dbProvider for the Database and calling
 * DatabaseModule.provideSessionDao with it. The result is checked for null, and no copy is kept,
 * so each get() runs the module method once more.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.db.Database;
import co.garsatra.station.db.dao.SessionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSessionDaoFactory implements Factory<SessionDao> {
  private final DatabaseModule module;

  private final Provider<Database> dbProvider;

  public DatabaseModule_ProvideSessionDaoFactory(DatabaseModule module,
      Provider<Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SessionDao get() {
    return proxyProvideSessionDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideSessionDaoFactory create(DatabaseModule module,
      Provider<Database> dbProvider) {
    return new DatabaseModule_ProvideSessionDaoFactory(module, dbProvider);
  }

  /**
   * If provideSessionDao returns null, this throws instead of returning, so callers never see a
   * null SessionDao.
   */
  public static SessionDao proxyProvideSessionDao(DatabaseModule instance, Database db) {
    return Preconditions.checkNotNull(
        instance.provideSessionDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
