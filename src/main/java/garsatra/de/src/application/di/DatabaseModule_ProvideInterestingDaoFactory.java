/*
 * Supplies an InterestingDao by resolving the Database through dbProvider and passing it to
 * DatabaseModule.provideInterestingDao. A null result is rejected; this factory keeps no instance,
 * so each get() asks the module again.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.db.Database;
import co.garsatra.station.db.dao.InterestingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideInterestingDaoFactory implements Factory<InterestingDao> {
  private final DatabaseModule module;

  private final Provider<Database> dbProvider;

  public DatabaseModule_ProvideInterestingDaoFactory(DatabaseModule module,
      Provider<Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public InterestingDao get() {
    return proxyProvideInterestingDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideInterestingDaoFactory create(DatabaseModule module,
      Provider<Database> dbProvider) {
    return new DatabaseModule_ProvideInterestingDaoFactory(module, dbProvider);
  }

  /**
   * Static access lets the module method be called with an explicit Database, without going
   * through any Provider.
   */
  public static InterestingDao proxyProvideInterestingDao(DatabaseModule instance, Database db) {
    return Preconditions.checkNotNull(
        instance.provideInterestingDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
