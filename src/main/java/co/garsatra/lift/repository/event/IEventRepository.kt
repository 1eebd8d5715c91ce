/*
 * Looks up or joins an event by string id; both return LiveData, and state comes from
 * IStateRepository.
 */
package co.garsatra.lift.repository.event

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.event.Event
import co.garsatra.lift.repository.common.IStateRepository

interface IEventRepository: IStateRepository {
    fun getEvent(id: String): LiveData<Event>
    fun joinEvent(id: String): LiveData<Event>
}
