/*
 * Base contract for repositories that return the current state directly, not as LiveData.
 */
package co.garsatra.lift.repository.common

import co.garsatra.track.data.model.state.StateData

interface IStateRepository {
    fun getState(): StateData
}
