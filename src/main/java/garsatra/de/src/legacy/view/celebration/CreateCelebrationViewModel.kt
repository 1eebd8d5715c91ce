/*
 * Holds the form state for creating a celebration and turns it into an Event. Each setter copies
 * the state with one field changed. createCelebration reads the latest state to fill in the
 * event's title and its month-day birth date, and it leaves the year out when that is marked
 * unknown. The event is then queued for sync at high priority when a network connection is
 * present, and saved locally otherwise.
 */
package garsatra.de.src.legacy.view.celebration

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import garsatra.de.src.legacy.job.Priority
import garsatra.de.src.legacy.model.BirthDate
import garsatra.de.src.legacy.model.Event
import garsatra.de.src.legacy.sync.DataSyncMgr
import garsatra.de.src.legacy.util.DateFormatUtil
import garsatra.de.src.legacy.util.EventUtil
import garsatra.de.src.legacy.util.NetworkConnectionManager
import garsatra.de.src.mvrx.core.MvRxViewModel
import garsatra.de.src.reminders.EventRemindersController
import garsatra.de.src.select_group.EventGroupsController
import garsatra.de.src.select_group.personal
import org.threeten.bp.LocalDate
import java.util.Calendar
import java.util.Date

class CreateCelebrationViewModel(initialState: CreateCelebrationState) :
    MvRxViewModel<CreateCelebrationState>(initialState) {

    init {
        logStateChanges()
    }

    fun setCelebrationTitle(title: String) = setState {
        copy(celebrationTitle = title)
    }

    fun toggleYearUnknown() = setState {
        copy(isYearUnknown = !isYearUnknown)
    }

    fun setCelebrationDate(celebrationDate: LocalDate) = setState {
        copy(celebrationDate = celebrationDate)
    }

    fun createCelebration() {
        val event = Event()
        // The id is the current time formatted with this pattern. It must be set before the
        // reminders below are built, because they are created from it.
        event.eventId = DateFormatUtil.getDateString(Date(), "dmmssSSS")
        event.type = 3
        // Only a non-personal selected group is stored. For the personal group, groupId stays
        // unset.
        if (EventGroupsController.selectedGroup != personal) {
            event.groupId = (EventGroupsController.selectedGroup.serializedName)
        }
        event.remindersNoDb =
                EventUtil.getEventNotifications(
                    event.eventId,
                    EventRemindersController.selectedCelebrationReminders
                )
        // The state is read at once, since the event is queued with its dates right after.
        com.airbnb.mvrx.withState(this) {
            val celebrationDate = it.celebrationDate
            // When the year is unknown, BirthDate gets null for the year, so 14 March 1990 becomes
            // (null, 3, 14).
            val year = if (it.isYearUnknown) null else celebrationDate.year
            event.birthDate = BirthDate(
                year,
                celebrationDate.monthValue,
                celebrationDate.dayOfMonth
            )
            // Start and end date get a fixed placeholder value
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, so this is 1 February 2000, with the time of day
            // kept from the moment of the call.
            calendar.set(2000, 1, 1)
            event.startDate = calendar.time
            event.endDate = calendar.time
            event.title = it.celebrationTitle
        }
        if (NetworkConnectionManager.hasNetworkConnection()) {
            DataSyncMgr.getInstance()
                .createSyncEventJobInQueue(event, Priority.HIGH, null)
        } else {
            event.save()
        }
    }

    companion object : MvRxViewModelFactory<CreateCelebrationViewModel, CreateCelebrationState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: CreateCelebrationState
        ): CreateCelebrationViewModel = CreateCelebrationViewModel(state)

    }
}
