/*
 * Downloads the full interesting list and saves the returned payload to the local database. get
 * calls start, then runs the request and the store on the injected executor, calling success once
 * storing returns.
 */
package co.garsatra.station.usecase.interesting

import co.garsatra.station.db.storage.DatabaseStorageManager
import co.garsatra.station.remote.InterestingApi
import co.garsatra.station.usecase.common.BaseUseCase
import co.garsatra.station.util.network.getPayload
import co.garsatra.track.data.model.state.State
import co.garsatra.track.util.firebase.FirebaseEventProvider
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InterestingDownloadUseCase @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val executor: Executor,
    private val interestingApi: InterestingApi,
    private val databaseStorageManager: DatabaseStorageManager
) : BaseUseCase(firebaseEventProvider) {
    override val path: String
        get() = "GET v2/interesting"

    fun get(callback: (State) -> Unit) {
        start(callback, "dat_use_int_dow_sta")
        executor.execute {
            try {
                interestingApi.getInteresting().execute().getPayload(path).let { payload ->
                    databaseStorageManager.store(payload)
                    success(callback, "dat_use_int_dow_suc")
                }
            } catch (e: Exception) {
                // Both error keys are logged for every exception, followed by State.UNKNOWN to the
                // callback.
                error("dat_use_int_dow_err", e)
                error("dat_use_int_dow_err_unk", e)
                callback.invoke(State.UNKNOWN)
            }
        }
    }
}
