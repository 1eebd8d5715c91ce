/*
 * Asks the server, on the injected Executor, to join an event and marks the local event row as
 * joined only when the reply is HTTP 200. The caller gets no callback or result; exceptions go
 * only to error.
 */
package co.garsatra.station.usecase.event

import co.garsatra.station.db.dao.EventDao
import co.garsatra.station.remote.EventApi
import co.garsatra.station.usecase.common.BaseUseCase
import co.garsatra.track.util.firebase.FirebaseEventProvider

import java.util.concurrent.Executor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventJoinUseCase @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val executor: Executor,
    private val eventApi: EventApi,
    private val eventDao: EventDao
) : BaseUseCase(firebaseEventProvider) {

    override val path: String = "POST v2/events/%s/join"

    fun post(id: String) {
        executor.execute {
            try {
                val response = eventApi.postJoinEvent(id).execute()
                // Only exactly 200 counts: a 201, a 204 or any error code leaves the stored joined
                // flag untouched.
                if (response.code() == 200) {
                    eventDao.updateJoined(id, true)
                }
            } catch (e: Exception) {
                error("dat_use_gro_joi_err", e)
            }
        }
    }
}
