package co.garsatra.brake.data.detail

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.event.Event
import co.garsatra.track.data.model.state.StateData

interface IDetailService {
    fun getEvent(id: String): LiveData<Event> = TODO("not implemented")

    fun joinEvent(id: String): LiveData<Event> = TODO("not implemented")

    fun getState(): StateData = TODO("not implemented")
}
