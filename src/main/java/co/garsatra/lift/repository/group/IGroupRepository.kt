/*
 * Fetches a group by id as LiveData; joining and leaving return nothing to observe.
 */
package co.garsatra.lift.repository.group

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.group.Group
import co.garsatra.lift.repository.common.IStateRepository

interface IGroupRepository: IStateRepository {
    fun getGroup(id: String): LiveData<Group>
    fun joinGroup(id: String)
    fun leaveGroup(id: String)
}
