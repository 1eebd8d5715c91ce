/*
 * Writes server responses into local tables by turning response objects into models and handing
 * them to the matching DAO. `store` takes a whole `DataResponse`, while purchases and shortcuts
 * have their own entry points and are not touched by it. Most write paths first log an analytics
 * event through `firebaseEventProvider`. Lists are converted through the shared `listMapper`, but
 * the interesting rows are built by `dataResponseMapper` from the entire response.
 */
package co.garsatra.station.db.storage

import co.garsatra.lift.model.event.Event
import co.garsatra.lift.model.export.Export
import co.garsatra.lift.model.group.Group
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.shortcut.Shortcut
import co.garsatra.station.db.dao.EventDao
import co.garsatra.station.db.dao.ExportDao
import co.garsatra.station.db.dao.GroupDao
import co.garsatra.station.db.dao.InterestingDao
import co.garsatra.station.db.dao.PurchaseDao
import co.garsatra.station.db.dao.ShortcutDao
import co.garsatra.station.mapper.common.ListMapper
import co.garsatra.station.mapper.data.DataResponseMapper
import co.garsatra.station.model.endpoint.DataResponse
import co.garsatra.station.model.event.EventResponse
import co.garsatra.station.model.export.ExportResponse
import co.garsatra.station.model.group.GroupResponse
import co.garsatra.station.model.purchase.PurchaseResponse
import co.garsatra.station.model.shortcut.ShortcutResponse
import co.garsatra.track.util.firebase.FirebaseEventProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DatabaseStorageManager @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val eventDao: EventDao,
    private val exportDao: ExportDao,
    private val groupDao: GroupDao,
    private val interestingDao: InterestingDao,
    private val purchaseDao: PurchaseDao,
    private val shortcutDao: ShortcutDao,
    private val dataResponseMapper: DataResponseMapper,
    private val listMapper: ListMapper) {

    /**
     * Interesting rows are written first and on every call. Events, groups and exports follow in
     * that order, and each is written only when its list is non-null. A response with all three
     * lists null therefore writes only the interesting rows.
     */
    fun store(dataResponse: DataResponse) {
        storeInteresting(dataResponse)
        dataResponse.events?.let { storeEvents(it) }
        dataResponse.groups?.let { storeGroups(it) }
        dataResponse.export?.let { storeExports(it) }
    }

    private fun storeEvents(eventsResponse: List<EventResponse>) {
        firebaseEventProvider.log("dat_db_sto_eve")
        val events = listMapper.mapToModel(eventsResponse) as List<Event>
        eventDao.store(events)
    }

    private fun storeGroups(groupsResponse: List<GroupResponse>) {
        firebaseEventProvider.log("dat_db_sto_gro")
        val groups = listMapper.mapToModel(groupsResponse) as List<Group>
        groupDao.store(groups)
    }

    /**
     * Needs the whole response rather than a sub-list, so it runs even when every optional list is
     * null.
     */
    private fun storeInteresting(dataResponse: DataResponse) {
        firebaseEventProvider.log("dat_db_sto_int")
        val interesting: List<Interesting> = dataResponseMapper.mapToModel(dataResponse)
        interestingDao.store(interesting)
    }

    /**
     * Unlike the other write paths, no analytics event is logged here.
     */
    private fun storeExports(exportsResponse: List<ExportResponse>) {
        val exports = listMapper.mapToModel(exportsResponse) as List<Export>
        exportDao.store(exports)
    }

    /**
     * Only `productId` and `isActive` reach the DAO. Any other field on the response is not
     * written by this call.
     */
    fun storePurchase(purchaseResponse: PurchaseResponse) {
        firebaseEventProvider.log("dat_db_sto_pur")
        purchaseDao.updatePurchase(purchaseResponse.productId, purchaseResponse.isActive)
    }

    /**
     * Separate from `store`, so a `DataResponse` never updates shortcuts.
     */
    fun storeShortcuts(shortcutsResponse: List<ShortcutResponse>) {
        firebaseEventProvider.log("dat_db_sto_sho")
        val shortcuts = listMapper.mapToModel(shortcutsResponse) as List<Shortcut>
        shortcutDao.store(shortcuts)
    }

    /**
     * Clears the shortcut table through `nukeTable` and logs no analytics event.
     */
    fun deleteAllShortcuts() {
        shortcutDao.nukeTable()
    }
}
