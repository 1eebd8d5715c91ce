/*
 * Adapts the shared GroupService to the landing screen's ILandingService contract by passing each
 * call straight through, adding no caching or changes of its own.
 */
package co.garsatra.wagon.data

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.group.Group
import co.garsatra.lift.service.group.GroupService
import co.garsatra.track.data.model.state.StateData
import co.garsatra.wagon.data.landing.ILandingService
import javax.inject.Inject

/**
 * GroupLandingModule binds this class as ILandingService for the landing screen.
 */
class Service @Inject constructor(
        private val groupService: GroupService
) : ILandingService {
    override fun getGroup(id: String): LiveData<Group> = groupService.getGroup(id)

    override fun getState(): StateData = groupService.getState()

    override fun joinGroup(id: String) = groupService.joinGroup(id)

    override fun leaveGroup(id: String) = groupService.leaveGroup(id)
}
