/*
 * Serves a group from the local database and forwards download, join and leave requests to their
 * use cases. Each public call first logs an event name, with the id where one is given. Download,
 * join and leave then run only when the shared StateData is not LOADING. Otherwise a second log
 * ending in "_loa" records the skipped request. Each use case reports its status back into the
 * same StateData that getState returns.
 */
package co.garsatra.station.repository.group

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.group.Group
import co.garsatra.lift.repository.group.IGroupRepository
import co.garsatra.station.db.dao.GroupDao
import co.garsatra.station.repository.common.BaseRepository
import co.garsatra.station.usecase.group.GroupDownloadUseCase
import co.garsatra.station.usecase.group.GroupJoinUseCase
import co.garsatra.station.usecase.group.GroupLeaveUseCase
import co.garsatra.track.data.model.state.State
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GroupRepository @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val groupDao: GroupDao,
    private val groupDownloadUseCase: GroupDownloadUseCase,
    private val groupJoinUseCase: GroupJoinUseCase,
    private val groupLeaveUseCase: GroupLeaveUseCase,
    private val stateData: StateData,
): BaseRepository(
    firebaseEventProvider,
    stateData
), IGroupRepository {

    override fun getGroup(id: String): LiveData<Group> {
        firebaseEventProvider.logId("dat_rep_gro_ggr", id)
        // The LOADING check keeps this call from starting a download while the shared state is in
        // that status.
        when (stateData.value) {
            State.LOADING -> firebaseEventProvider.logId("dat_rep_gro_ggr_loa", id)
            else -> groupDownloadUseCase.get(id) { stateData.setStatus(it) }
        }
        // Returned at once, whether or not a download was started.
        return groupDao.get(id)
    }

    /**
     * Logs each state request before returning the shared StateData from the base class.
     */
    override fun getState(): StateData {
        firebaseEventProvider.log("dat_rep_gro_gst")
        return super.getState()
    }

    /**
     * Returns nothing, so any outcome shows up only through the status written into StateData.
     */
    override fun joinGroup(id: String) {
        firebaseEventProvider.logId("dat_rep_gro_jgr", id)
        when (stateData.value) {
            State.LOADING -> firebaseEventProvider.logId("dat_rep_gro_jgr_loa", id)
            else -> groupJoinUseCase.post(id) { stateData.setStatus(it) }
        }
    }

    /**
     * Follows the same LOADING guard as joinGroup but calls the leave use case's put.
     */
    override fun leaveGroup(id: String) {
        firebaseEventProvider.logId("dat_rep_gro_lgr", id)
        when (stateData.value) {
            State.LOADING -> firebaseEventProvider.logId("dat_rep_gro_lgr_loa", id)
            else -> groupLeaveUseCase.put(id) { stateData.setStatus(it) }
        }
    }
}
