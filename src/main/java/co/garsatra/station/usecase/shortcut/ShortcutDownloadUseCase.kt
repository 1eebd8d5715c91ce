/*
 * Fetches the shortcut list from the API and replaces the locally stored shortcuts with it, all on
 * the network I/O executor so get() returns at once. Any failure, from the call, unwrapping or
 * storage, is printed and swallowed, so callers get no result or error signal.
 */
package co.garsatra.station.usecase.shortcut

import co.garsatra.station.db.dao.ShortcutDao
import co.garsatra.station.db.storage.DatabaseStorageManager
import co.garsatra.station.remote.ShortcutApi
import co.garsatra.station.usecase.common.BaseUseCase
import co.garsatra.station.util.network.getPayload
import co.garsatra.track.util.executor.AppExecutors
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShortcutDownloadUseCase @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val appExecutors: AppExecutors,
    private val shortcutApi: ShortcutApi,
    private val databaseStorageManager: DatabaseStorageManager,
    private val shortcutDao: ShortcutDao
) : BaseUseCase(firebaseEventProvider) {

    /**
     * Not read by get(); the shortcut getPayload overload takes no path to check.
     */
    override val path = ""

    fun get() {
        appExecutors.runOnNetworkIOThread {
            try {
                val response = shortcutApi.getShortcuts().execute()
                val payload = response.getPayload()
                // getPayload runs first, so a null body throws before this delete and the old
                // shortcuts are kept.
                databaseStorageManager.deleteAllShortcuts()
                databaseStorageManager.storeShortcuts(payload)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
