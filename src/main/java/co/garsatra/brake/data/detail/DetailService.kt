/*
 * Implements IDetailService by forwarding each call unchanged to the injected EventService, so
 * event lookup, joining and state all come from that single shared service instance.
 */
package co.garsatra.brake.data.detail

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.event.Event
import co.garsatra.lift.service.event.EventService
import co.garsatra.track.data.model.state.StateData
import javax.inject.Inject

class DetailService @Inject constructor(
    private val eventService: EventService
) : IDetailService {
    override fun getEvent(id: String): LiveData<Event> {
        return eventService.getEvent(id)
    }

    override fun joinEvent(id: String): LiveData<Event> {
        return eventService.joinEvent(id)
    }

    override fun getState(): StateData {
        return eventService.getState()
    }
}
