/*
 * Exposes detail state and an event LiveData from IDetailService; getEvent must run before event
 * is read.
 */
package co.garsatra.brake.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import co.garsatra.brake.data.detail.IDetailService
import co.garsatra.lift.model.event.Event
import co.garsatra.track.data.model.state.StateData

import javax.inject.Inject

class DetailViewModel @Inject constructor(
    private val service: IDetailService
) : ViewModel() {

    internal lateinit var event: LiveData<Event>

    /**
     * Taken once when the view model is built.
     */
    internal val state: StateData = service.getState()

    internal fun getEvent(id: String) {
        event = service.getEvent(id)
    }

}
