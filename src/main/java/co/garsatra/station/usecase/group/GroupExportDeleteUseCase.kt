/*
 * Sends a DELETE for a group's export on the injected Executor and stores the payload of the
 * response through DatabaseStorageManager. The callback sees start before the request is queued.
 * It later gets success, or State.UNKNOWN_GROUP if the request, payload extraction or storage
 * throws.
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
class GroupExportDeleteUseCase @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val executor: Executor,
    private val groupApi: GroupApi,
    private val databaseStorageManager: DatabaseStorageManager
) : BaseUseCase(firebaseEventProvider) {
    override val path: String = "DELETE v2/groups/%s/export"

    fun delete(id: String, callback: (State) -> Unit) {
        start(callback, "dat_use_gro_joi_sta")
        executor.execute {
            try {
                val response = groupApi.deleteExportGroup(id).execute()
                val dataResponse = response.getPayload(String.format(path, id))
                // The reply to the delete goes through the same store call that the download use
                // cases use for their replies.
                databaseStorageManager.store(dataResponse)
                success(callback, "dat_use_gro_joi_suc")
            } catch (e: Exception) {
                error("dat_use_gro_joi_err", e)
                error("dat_use_gro_joi_err_unk", e)
                callback(State.UNKNOWN_GROUP)
            }
        }
    }
}
