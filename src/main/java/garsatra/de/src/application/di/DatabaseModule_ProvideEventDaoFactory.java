/*
 * Builds an EventDao from the Database that dbProvider returns, through
 * DatabaseModule.provideEventDao. No result is cached here, so each get() calls both the Provider
 * and the module method again.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.db.Database;
import co.garsatra.station.db.dao.EventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideEventDaoFactory implements Factory<EventDao> {
  private final DatabaseModule module;

  private final Provider<Database> dbProvider;

  public DatabaseModule_ProvideEventDaoFactory(DatabaseModule module,
      Provider<Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EventDao get() {
    return proxyProvideEventDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideEventDaoFactory create(DatabaseModule module,
      Provider<Database> dbProvider) {
    return new DatabaseModule_ProvideEventDaoFactory(module, dbProvider);
  }

  /**
   * The non-null check lets consumers of EventDao rely on never receiving null from this binding.
   */
  public static EventDao proxyProvideEventDao(DatabaseModule instance, Database db) {
    return Preconditions.checkNotNull(
        instance.provideEventDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
