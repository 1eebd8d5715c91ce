/*
 * Serves an event from the local database and starts a remote download or join through use cases.
 * getEvent logs the request and starts a download unless the shared StateData is LOADING. Status
 * from that download is written back into StateData, and the DAO's LiveData is returned at once.
 */
package co.garsatra.station.repository.event

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.event.Event
import co.garsatra.lift.repository.event.IEventRepository
import co.garsatra.station.db.dao.EventDao
import co.garsatra.station.repository.common.BaseRepository
import co.garsatra.station.usecase.event.EventDownloadUseCase
import co.garsatra.station.usecase.event.EventJoinUseCase
import co.garsatra.track.data.model.state.State
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventRepository @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val eventDao: EventDao,
    private val eventDownloadUseCase: EventDownloadUseCase,
    private val eventJoinUseCase: EventJoinUseCase,
    private val stateData: StateData,
): BaseRepository(
    firebaseEventProvider,
    stateData
), IEventRepository {

    override fun getEvent(id: String): LiveData<Event> {
        firebaseEventProvider.logId("dat_rep_eve_gev", id)
        // While the shared state reads LOADING, no download starts and only a second log entry
        // records the skipped call.
        when (stateData.value) {
            State.LOADING -> firebaseEventProvider.logId("dat_rep_eve_gev_loa", id)
            else -> eventDownloadUseCase.get(id) { stateData.setStatus(it) }
        }
        // Returned without waiting for the download.
        return eventDao.get(id)
    }

    override fun joinEvent(id: String): LiveData<Event> {
        // Unlike getEvent, the join is posted whatever the state and with no status callback.
        eventJoinUseCase.post(id)
        return eventDao.get(id)
    }

    override fun getState(): StateData {
        firebaseEventProvider.log("dat_rep_eve_gst")
        return super.getState()
    }

}
