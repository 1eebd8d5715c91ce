/*
 * Declares what the landing screen needs from group data: watching one group, reading state, and
 * joining or leaving a group by id.
 */
package co.garsatra.wagon.data.landing

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.group.Group
import co.garsatra.track.data.model.state.StateData

interface ILandingService {
    fun getGroup(id: String): LiveData<Group> = TODO("not implemented")

    fun getState(): StateData = TODO("not implemented")

    fun joinGroup(id: String): Unit = TODO("not implemented")

    fun leaveGroup(id: String): Unit = TODO("not implemented")
}
