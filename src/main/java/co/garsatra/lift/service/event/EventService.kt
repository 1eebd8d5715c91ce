/*
 * Thin layer over the event repository that logs analytics before reading an event or its state;
 * joining is forwarded without any log entry.
 */
package co.garsatra.lift.service.event

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.event.Event
import co.garsatra.lift.repository.event.IEventRepository
import co.garsatra.lift.util.firebase.FirebaseEvents
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventService @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val eventRepository: IEventRepository
) {

    /**
     * The id is attached to the logged event as well as passed to the repository.
     */
    fun getEvent(id: String) : LiveData<Event> {
        firebaseEventProvider.logId(FirebaseEvents.Repository.Event.Detail.GET_EVENT, id)
        return eventRepository.getEvent(id)
    }

    fun joinEvent(id: String): LiveData<Event> = eventRepository.joinEvent(id)

    /**
     * State comes back as a plain StateData value, not LiveData.
     */
    fun getState() : StateData {
        firebaseEventProvider.log(FirebaseEvents.Repository.Event.Detail.GET_STATE)
        return eventRepository.getState()
    }
}
