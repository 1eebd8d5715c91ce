/*
 * Base for repositories that hold a shared StateData instance and expose it through getState.
 */
package co.garsatra.station.repository.common

import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider

abstract class BaseRepository(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val stateData: StateData
) {

    /**
     * Each call logs a Firebase event before it returns the stored state.
     */
    open fun getState(): StateData {
        firebaseEventProvider.log("dat_rep_gst")
        return stateData
    }
}
