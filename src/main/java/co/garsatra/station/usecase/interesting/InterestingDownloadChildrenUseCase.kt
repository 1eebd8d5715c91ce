/*
 * Downloads the children of one interesting item by id and saves the returned payload to the local
 * database. get calls start, then runs the request and the store on the injected executor. success
 * is called only after store returns. Any exception is logged under two keys and reported as
 * State.UNKNOWN.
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
class InterestingDownloadChildrenUseCase @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val executor: Executor,
    private val interestingApi: InterestingApi,
    private val databaseStorageManager: DatabaseStorageManager
) : BaseUseCase(firebaseEventProvider) {
    override val path: String
        get() = "GET v2/interesting/%s/children"

    fun get(id: String, callback: (State) -> Unit) {
        start(callback, "dat_use_int_dch_sta")
        executor.execute {
            try {
                interestingApi.getInterestingChildren(id).execute().getPayload(path.format(id))
                    .let { payload ->
                        databaseStorageManager.store(payload)
                        success(callback, "dat_use_int_dch_suc")
                    }
            } catch (e: Exception) {
                error("dat_use_int_dch_err", e)
                error("dat_use_int_dch_err_unk", e)
                callback.invoke(State.UNKNOWN)
            }
        }
    }
}
