/*
 * Gives access to shortcuts held by ShortcutDao, both as a one-time list and as LiveData. It also
 * lets callers start a download through ShortcutDownloadUseCase. The injected stateData is passed
 * to BaseRepository and returned unchanged by getState.
 */
package co.garsatra.station.repository.shortcut

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.shortcut.Shortcut
import co.garsatra.station.db.dao.ShortcutDao
import co.garsatra.station.repository.common.BaseRepository
import co.garsatra.station.usecase.shortcut.ShortcutDownloadUseCase
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShortcutRepository @Inject constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val shortcutDownloadUseCase: ShortcutDownloadUseCase,
    private val shortcutDao: ShortcutDao,
    private val stateData: StateData
) : BaseRepository(firebaseEventProvider, stateData) {
    override fun getState(): StateData = stateData

    fun queryShortcuts() {
        // No status callback is passed, unlike the interesting downloads, and the call returns
        // nothing to wait on.
        shortcutDownloadUseCase.get()
    }

    /**
     * Returns a snapshot only. Use getAllShortcutsLiveData to be told of later changes.
     */
    fun getAllShortcuts(): List<Shortcut> = shortcutDao.getAll()

    fun getAllShortcutsLiveData(): LiveData<List<Shortcut>> = shortcutDao.getAllLiveData()
}
