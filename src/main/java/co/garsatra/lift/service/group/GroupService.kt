/*
 * Logs an analytics event for each group action, then delegates to the group repository; reads
 * return its LiveData or StateData, while join and leave return nothing.
 */
package co.garsatra.lift.service.group

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.group.Group
import co.garsatra.lift.repository.group.IGroupRepository
import co.garsatra.lift.util.firebase.FirebaseEvents
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GroupService @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val groupRepository: IGroupRepository
) {
    /**
     * The group id goes into both the log call and the lookup.
     */
    fun getGroup(id: String) : LiveData<Group> {
        firebaseEventProvider.logId(FirebaseEvents.Repository.Group.Landing.GET_GROUP, id)
        return groupRepository.getGroup(id)
    }

    fun getState() : StateData {
        firebaseEventProvider.log(FirebaseEvents.Repository.Group.Landing.GET_STATE)
        return groupRepository.getState()
    }

    /**
     * Logs before delegating, so the join event is recorded even if the repository call fails.
     */
    fun joinGroup(id: String) {
        firebaseEventProvider.logId(FirebaseEvents.Repository.Group.Landing.JOIN_GROUP, id)
        groupRepository.joinGroup(id)
    }

    fun leaveGroup(id: String) {
        firebaseEventProvider.logId(FirebaseEvents.Repository.Group.Landing.LEAVE_GROUP, id)
        groupRepository.leaveGroup(id)
    }
}
