/*
 * Leaves a group on the server, saves the returned payload locally and then refreshes shortcuts,
 * reporting the outcome through a State callback. put calls start on the caller's thread, then
 * runs the request, the store and the shortcut download on the injected executor. Success and
 * failure are therefore both reported from that executor.
 */
package co.garsatra.station.usecase.group

import co.garsatra.station.db.storage.DatabaseStorageManager
import co.garsatra.station.remote.GroupApi
import co.garsatra.station.usecase.common.BaseUseCase
import co.garsatra.station.usecase.shortcut.ShortcutDownloadUseCase
import co.garsatra.station.util.network.getPayload
import co.garsatra.track.data.model.state.State
import co.garsatra.track.util.firebase.FirebaseEventProvider
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GroupLeaveUseCase @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val executor: Executor,
    private val groupApi: GroupApi,
    private val shortcutDownloadUseCase: ShortcutDownloadUseCase,
    private val databaseStorageManager: DatabaseStorageManager
) : BaseUseCase(firebaseEventProvider) {
    override val path: String
        get() = "PUT v2/groups/%s/leave"

    fun put(id: String, callback: (State) -> Unit) {
        start(callback, "dat_use_gro_lea_sta")
        executor.execute {
            try {
                groupApi.putLeaveGroup(id).execute().getPayload(path.format(id))
                    .let { payload ->
                        databaseStorageManager.store(payload)
                        shortcutDownloadUseCase.get()
                        success(callback, "dat_use_gro_lea_suc")
                    }
            } catch (e: Exception) {
                error("dat_use_gro_lea_err", e)
                error("dat_use_gro_lea_err_unk", e)
                // Every exception from the request, the store or the shortcut download ends up
                // here as UNKNOWN_GROUP.
                callback.invoke(State.UNKNOWN_GROUP)
            }
        }
    }
}
