/*
 * Holds the landing screen's group and state LiveData, both taken from the injected landing
 * service.
 */
package co.garsatra.wagon.ui.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.garsatra.lift.model.group.Group
import co.garsatra.track.data.model.state.StateData
import co.garsatra.wagon.data.landing.ILandingService
import javax.inject.Inject

class LandingViewModel @Inject constructor(
    private val service: ILandingService
) : ViewModel() {
    /**
     * Unset until getGroup runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var group: LiveData<Group>
    internal val state: StateData = service.getState()

    internal fun getGroup(id: String) {
        // Each call replaces the LiveData, so observers must subscribe after calling this.
        group = service.getGroup(id)
    }
}
