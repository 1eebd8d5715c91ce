/*
 * Repository over a single Defaults row in the database that stores three reminder lists and a
 * group id. Calling init first creates the row when the table is empty. The getters return empty
 * values whenever the DAO yields no row.
 */
package co.garsatra.station.repository.defaults

import co.garsatra.lift.model.defaults.Defaults
import co.garsatra.station.db.dao.DefaultsDao
import co.garsatra.station.repository.common.BaseRepository
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultsRepository @Inject
constructor(
    firebaseEventProvider: FirebaseEventProvider,
    private val defaultsDao: DefaultsDao,
    private val stateData: StateData
) : BaseRepository(firebaseEventProvider, stateData) {

    // Returns the same state as the base class but skips its Firebase logging.
    override fun getState(): StateData {
        return stateData
    }

    fun init() {
        // Inserting only when the count is below one keeps a single default row across repeated
        // calls.
        if (defaultsDao.count() < 1) {
            defaultsDao.insert(Defaults())
        }
    }

    // 0: non-all-day, 1: all-day, anything else: birthday reminders
    fun updateReminders(reminders: ArrayList<String>, remindersType: Int) {
        when (remindersType) {
            0 -> defaultsDao.updateNonAllDayReminders(reminders)
            1 -> defaultsDao.updateAllDayReminders(reminders)
            else -> defaultsDao.updateBirthdayReminders(reminders)
        }
    }

    fun getReminders(remindersType: Int): List<String> {
        // A missing row gives an empty list, and any type other than 0 or 1, such as 5, selects
        // the birthday reminders.
        return defaultsDao.getReal()?.let {
            when (remindersType) {
                0 -> it.nonAllDayReminders
                1 -> it.allDayReminders
                else -> it.birthdayReminders
            }
        }.orEmpty()
    }

    fun updateGroupId(groupId: String) {
        defaultsDao.updateGroupId(groupId)
    }

    fun getGroupId(): String {
        // Returns an empty string when no row exists.
        return defaultsDao.getReal()?.groupId.orEmpty()
    }
}
