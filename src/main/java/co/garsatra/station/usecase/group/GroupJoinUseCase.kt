/*
 * Joins a group by id on the injected Executor and stores the returned payload through
 * DatabaseStorageManager. It then logs the id under a join-success event before reporting success.
 * It keeps firebaseEventProvider as its own field so that it can call logId directly, besides the
 * base-class start, success and error calls.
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
class GroupJoinUseCase @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val executor: Executor,
    private val groupApi: GroupApi,
    private val databaseStorageManager: DatabaseStorageManager
) : BaseUseCase(firebaseEventProvider) {
    override val path: String = "POST v2/groups/%s/join"

    fun post(id: String, callback: (State) -> Unit) {
        start(callback, "dat_use_gro_joi_sta")
        executor.execute {
            try {
                val response = groupApi.postJoinGroup(id).execute()
                val dataResponse = response.getPayload(String.format(path, id))
                databaseStorageManager.store(dataResponse)
                // Logged only after store returns, so a failed store skips this event and goes to
                // the catch block, which passes State.UNKNOWN_GROUP to the callback.
                firebaseEventProvider.logId("join_group_success", id)
                success(callback, "dat_use_gro_joi_suc")
            } catch (e: Exception) {
                error("dat_use_gro_joi_err", e)
                error("dat_use_gro_joi_err_unk", e)
                callback(State.UNKNOWN_GROUP)
            }
        }
    }
}
