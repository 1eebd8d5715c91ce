/*
 * Downloads one group by id on the injected Executor and stores the response payload through
 * DatabaseStorageManager. get calls start on the caller's thread before queueing the work. The
 * worker then calls success, or on any exception calls error twice and passes State.UNKNOWN_GROUP
 * to the callback.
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
class GroupDownloadUseCase @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val executor: Executor,
    private val groupApi: GroupApi,
    private val databaseStorageManager: DatabaseStorageManager
) : BaseUseCase(firebaseEventProvider) {

    /**
     * Filled with the group id by String.format, so id "7" gives "GET v2/groups/7", which is
     * passed to getPayload.
     */
    override val path: String = "GET v2/groups/%s"

    fun get(id: String, callback: (State) -> Unit) {
        start(callback, "dat_use_gro_dow_sta")
        executor.execute {
            try {
                val response = groupApi.getGroup(id).execute()
                val dataResponse = response.getPayload(String.format(path, id))
                databaseStorageManager.store(dataResponse)
                success(callback, "dat_use_gro_dow_suc")
            } catch (e: Exception) {
                error("dat_use_gro_dow_err", e)
                error("dat_use_gro_dow_err_unk", e)
                callback(State.UNKNOWN_GROUP)
            }
        }
    }
}
