/*
 * Builds DatabaseStorageManager instances for Dagger from nine Providers: a FirebaseEventProvider,
 * six DAOs and two mappers. The create method wraps the providers in a factory. Each get call
 * pulls one value from every provider and passes them to newDatabaseStorageManager, which calls
 * the constructor directly. Code that already holds the concrete dependencies can call
 * newDatabaseStorageManager itself and bypass the providers entirely.
 */
package co.garsatra.station.db.storage;

import co.garsatra.station.db.dao.EventDao;
import co.garsatra.station.db.dao.ExportDao;
import co.garsatra.station.db.dao.GroupDao;
import co.garsatra.station.db.dao.InterestingDao;
import co.garsatra.station.db.dao.PurchaseDao;
import co.garsatra.station.db.dao.ShortcutDao;
import co.garsatra.station.mapper.common.ListMapper;
import co.garsatra.station.mapper.data.DataResponseMapper;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseStorageManager_Factory implements Factory<DatabaseStorageManager> {
  /**
   * Each provider is kept as given and is dereferenced only inside get. Its dependency is
   * therefore resolved on each request, not when the factory is built.
   */
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<ExportDao> exportDaoProvider;

  private final Provider<GroupDao> groupDaoProvider;

  private final Provider<InterestingDao> interestingDaoProvider;

  private final Provider<PurchaseDao> purchaseDaoProvider;

  private final Provider<ShortcutDao> shortcutDaoProvider;

  private final Provider<DataResponseMapper> dataResponseMapperProvider;

  private final Provider<ListMapper> listMapperProvider;

  /**
   * No null checks are made here. A null provider surfaces as a NullPointerException on the first
   * get call, not at construction.
   */
  public DatabaseStorageManager_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<EventDao> eventDaoProvider, Provider<ExportDao> exportDaoProvider,
      Provider<GroupDao> groupDaoProvider, Provider<InterestingDao> interestingDaoProvider,
      Provider<PurchaseDao> purchaseDaoProvider, Provider<ShortcutDao> shortcutDaoProvider,
      Provider<DataResponseMapper> dataResponseMapperProvider,
      Provider<ListMapper> listMapperProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.exportDaoProvider = exportDaoProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.interestingDaoProvider = interestingDaoProvider;
    this.purchaseDaoProvider = purchaseDaoProvider;
    this.shortcutDaoProvider = shortcutDaoProvider;
    this.dataResponseMapperProvider = dataResponseMapperProvider;
    this.listMapperProvider = listMapperProvider;
  }

  @Override
  public DatabaseStorageManager get() {
    // Java evaluates arguments left to right, so the providers are queried from
    // firebaseEventProvider through listMapperProvider in this order. Every call builds a new
    // DatabaseStorageManager. Whether two managers share a DAO or mapper depends on that
    // provider's own scoping, not on this factory.
    return newDatabaseStorageManager(firebaseEventProvider.get(), eventDaoProvider.get(), exportDaoProvider.get(), groupDaoProvider.get(), interestingDaoProvider.get(), purchaseDaoProvider.get(), shortcutDaoProvider.get(), dataResponseMapperProvider.get(), listMapperProvider.get());
  }

  public static DatabaseStorageManager_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<EventDao> eventDaoProvider, Provider<ExportDao> exportDaoProvider,
      Provider<GroupDao> groupDaoProvider, Provider<InterestingDao> interestingDaoProvider,
      Provider<PurchaseDao> purchaseDaoProvider, Provider<ShortcutDao> shortcutDaoProvider,
      Provider<DataResponseMapper> dataResponseMapperProvider,
      Provider<ListMapper> listMapperProvider) {
    return new DatabaseStorageManager_Factory(firebaseEventProvider, eventDaoProvider, exportDaoProvider, groupDaoProvider, interestingDaoProvider, purchaseDaoProvider, shortcutDaoProvider, dataResponseMapperProvider, listMapperProvider);
  }

  /**
   * This method is static and holds no state. It simply forwards the nine arguments in constructor
   * order and adds no validation.
   */
  public static DatabaseStorageManager newDatabaseStorageManager(FirebaseEventProvider firebaseEvent,
      EventDao eventDao, ExportDao exportDao, GroupDao groupDao, InterestingDao interestingDao,
      PurchaseDao purchaseDao, ShortcutDao shortcutDao, DataResponseMapper dataResponseMapper,
      ListMapper listMapper) {
    return new DatabaseStorageManager(firebaseEvent, eventDao, exportDao, groupDao, interestingDao, purchaseDao, shortcutDao, dataResponseMapper, listMapper);
  }
}
