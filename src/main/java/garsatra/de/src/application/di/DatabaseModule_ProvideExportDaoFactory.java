/*
 * Supplies an ExportDao. get() takes a Database from dbProvider, passes it to
 * DatabaseModule.provideExportDao and checks that the result is not null; since nothing is stored,
 * every call repeats these steps.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.db.Database;
import co.garsatra.station.db.dao.ExportDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideExportDaoFactory implements Factory<ExportDao> {
  private final DatabaseModule module;

  private final Provider<Database> dbProvider;

  public DatabaseModule_ProvideExportDaoFactory(DatabaseModule module,
      Provider<Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ExportDao get() {
    return proxyProvideExportDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideExportDaoFactory create(DatabaseModule module,
      Provider<Database> dbProvider) {
    return new DatabaseModule_ProvideExportDaoFactory(module, dbProvider);
  }

  /**
   * The module instance is passed in rather than read from a field, so this static method works
   * with any DatabaseModule.
   */
  public static ExportDao proxyProvideExportDao(DatabaseModule instance, Database db) {
    return Preconditions.checkNotNull(
        instance.provideExportDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
