/*
 * Returns a PurchaseDao built by DatabaseModule.providePurchaseDao from the Database that
 * dbProvider returns. Every get() repeats both lookups, and a null DAO ends in a
 * NullPointerException rather than being handed to callers.
 */
package garsatra.de.src.application.di;

import co.garsatra.station.db.Database;
import co.garsatra.station.db.dao.PurchaseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePurchaseDaoFactory implements Factory<PurchaseDao> {
  private final DatabaseModule module;

  private final Provider<Database> dbProvider;

  public DatabaseModule_ProvidePurchaseDaoFactory(DatabaseModule module,
      Provider<Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PurchaseDao get() {
    return proxyProvidePurchaseDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvidePurchaseDaoFactory create(DatabaseModule module,
      Provider<Database> dbProvider) {
    return new DatabaseModule_ProvidePurchaseDaoFactory(module, dbProvider);
  }

  public static PurchaseDao proxyProvidePurchaseDao(DatabaseModule instance, Database db) {
    return Preconditions.checkNotNull(
        instance.providePurchaseDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
