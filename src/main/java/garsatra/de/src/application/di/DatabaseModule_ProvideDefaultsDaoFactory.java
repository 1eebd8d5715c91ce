/*
 * Produces a DefaultsDao by first asking dbProvider for the Database and then passing that
 * Database to DatabaseModule.provideDefaultsDao. A null return is rejected, and each get() runs
 * the whole chain again.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.db.Database;
import co.garsatra.station.db.dao.DefaultsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDefaultsDaoFactory implements Factory<DefaultsDao> {
  private final DatabaseModule module;

  private final Provider<Database> dbProvider;

  public DatabaseModule_ProvideDefaultsDaoFactory(DatabaseModule module,
      Provider<Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DefaultsDao get() {
    return proxyProvideDefaultsDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideDefaultsDaoFactory create(DatabaseModule module,
      Provider<Database> dbProvider) {
    return new DatabaseModule_ProvideDefaultsDaoFactory(module, dbProvider);
  }

  /**
   * checkNotNull returns the DAO unchanged when it is non-null, and otherwise throws with the
   * stated message.
   */
  public static DefaultsDao proxyProvideDefaultsDao(DatabaseModule instance, Database db) {
    return Preconditions.checkNotNull(
        instance.provideDefaultsDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
