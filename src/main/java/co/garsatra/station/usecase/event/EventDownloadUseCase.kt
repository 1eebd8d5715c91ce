/*
 * Fetches one event by id through AppExecutors.runOnNetworkIOThread and passes the response
 * payload to DatabaseStorageManager. Progress is reported through the inherited start, success and
 * error calls; start runs on the caller's thread before the work is queued.
 */
package co.garsatra.station.usecase.event

import co.garsatra.station.db.storage.DatabaseStorageManager
import co.garsatra.station.remote.EventApi
import co.garsatra.station.usecase.common.BaseUseCase
import co.garsatra.station.util.network.getPayload
import co.garsatra.track.data.model.state.State
import co.garsatra.track.util.executor.AppExecutors
import co.garsatra.track.util.firebase.FirebaseEventProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventDownloadUseCase @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val appExecutors: AppExecutors,
    private val eventApi: EventApi,
    private val databaseStorageManager: DatabaseStorageManager
) : BaseUseCase(firebaseEventProvider) {

    /**
     * String.format fills %s with the event id, so id "42" gives "GET v2/events/42", which is
     * passed to getPayload.
     */
    override val path: String = "GET v2/events/%s"

    fun get(id: String, callback: (State) -> Unit) {
        start(callback, "dat_use_eve_dow_sta")
        appExecutors.runOnNetworkIOThread {
            try {
                val response = eventApi.getEvent(id).execute()
                val dataResponse = response.getPayload(String.format(path, id))
                databaseStorageManager.store(dataResponse)
                success(callback, "dat_use_eve_dow_suc")
            } catch (e: Exception) {
                error("dat_use_eve_dow_err", e)
                error("dat_use_eve_dow_err_unk", e)
                // Any exception from the request, payload extraction or storage lands here, and
                // the callback then gets State.UNKNOWN_GROUP on the worker thread.
                callback(State.UNKNOWN_GROUP)
            }
        }
    }
}
