/*
 * Posts to a group's export endpoint on the injected Executor and stores the returned payload
 * through DatabaseStorageManager. start runs before the work is queued, so the caller may see it
 * before the request begins. The final state arrives from the executor thread.
 */
package co.garsatra.station.usecase.group

import co.garsatra.station.db.storage.DatabaseStorageManager
import co.garsatra.station.remote.GroupApi
import co.garsatra.station.usecase.common.BaseUseCase
import co.garsatra.station.util.network.getPayload
import co.garsatra.track.data.model.state.State
import co.garsatra.track.util.firebase.FirebaseEventProvider

import java.util.concurrent.Executor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GroupExportPostUseCase @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val executor: Executor,
    private val groupApi: GroupApi,
    private val databaseStorageManager: DatabaseStorageManager
) : BaseUseCase(firebaseEventProvider) {
    override val path: String = "POST v2/groups/%s/export"

    fun post(id: String, callback: (State) -> Unit) {
        start(callback, "dat_use_gro_joi_sta")
        executor.execute {
            try {
                val response = groupApi.postExportGroup(id).execute()
                val dataResponse = response.getPayload(String.format(path, id))
                databaseStorageManager.store(dataResponse)
                success(callback, "dat_use_gro_joi_suc")
            } catch (e: Exception) {
                error("dat_use_gro_joi_err", e)
                error("dat_use_gro_joi_err_unk", e)
                // Reached for any exception, including one thrown by getPayload or store after a
                // reply arrived, so the callback cannot tell a network failure from a storage
                // failure.
                callback(State.UNKNOWN_GROUP)
            }
        }
    }
}
