/*
 * Serves export records from the local database and starts remote download, post or delete work
 * through use cases. Each method starts its work only when the shared StateData is not LOADING. It
 * passes a callback that writes the use case's status back into that StateData. It then returns
 * the DAO's LiveData at once, without waiting for the work to finish.
 */
package co.garsatra.station.repository.export

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.export.Export
import co.garsatra.lift.repository.export.IExportRepository
import co.garsatra.station.db.dao.ExportDao
import co.garsatra.station.repository.common.BaseRepository
import co.garsatra.station.usecase.group.GroupExportDeleteUseCase
import co.garsatra.station.usecase.group.GroupExportDownloadUseCase
import co.garsatra.station.usecase.group.GroupExportPostUseCase
import co.garsatra.track.data.model.state.State
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExportRepository @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val exportDao: ExportDao,
    private val deleteUseCase: GroupExportDeleteUseCase,
    private val downloadUseCase: GroupExportDownloadUseCase,
    private val postUseCase: GroupExportPostUseCase,
    private val stateData: StateData,
): BaseRepository(
    firebaseEventProvider,
    stateData
), IExportRepository {

    override fun getExport(id: String): LiveData<Export> {
        // A LOADING state turns the call into a plain read of the stored record.
        when (stateData.value) {
            State.LOADING -> {}
            else -> downloadUseCase.download(id) { stateData.setStatus(it) }
        }
        return exportDao.get(id)
    }

    override fun setExport(id: String, state: Boolean): LiveData<Export> {
        when (stateData.value) {
            State.LOADING -> {}
            else -> {
                // The flag picks the action. For example, setExport("a", true) calls
                // postUseCase.post("a"), while setExport("a", false) calls
                // deleteUseCase.delete("a").
                if (state) postUseCase.post(id) { stateData.setStatus(it) }
                else deleteUseCase.delete(id) { stateData.setStatus(it) }
            }
        }
        // Returned without waiting for the post or delete to finish.
        return exportDao.get(id)
    }

}
