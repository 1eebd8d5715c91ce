/*
 * Keeps the reminder selection as MvRx state and replaces it only through setState copies; the
 * companion factory builds the view model from the given state.
 */
package garsatra.de.src.reminders

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import garsatra.de.src.mvrx.core.MvRxViewModel

/**
 * Shared view model for selecting reminders.
 */
class SharedSelectReminderViewModel(initialState: SharedSelectReminderState) :
    MvRxViewModel<SharedSelectReminderState>(initialState) {

    init {
        logStateChanges()
    }

    /**
     * The list overload stores reminders as given, with no sorting or check for none.
     */
    fun setSelectedReminders(reminders: List<Reminder>) {
        setState { copy(selectedReminders = reminders) }
    }

    /**
     * Sorts by serializedName parsed as an integer, so names "30" and "5" give 5 then 30; a
     * non-numeric name makes toInt throw.
     */
    fun setSelectedReminders(reminders: Set<Reminder>) {
        setState {
            copy(
                selectedReminders = when (reminders) {
                    setOf(none) -> listOf(none)
                    else -> reminders.sortedBy { it.serializedName.toInt() }
                }
            )
        }
    }

    /**
     * Changing the flag discards the current selection, so set the flag before choosing reminders.
     */
    fun setAllDay(allDay: Boolean) {
        setState {
            copy(
                allDay = allDay,
                selectedReminders = listOf(if (allDay) dayOfTheEventAt10 else fifteenMins)
            )
        }
    }

    companion object : MvRxViewModelFactory<SharedSelectReminderViewModel, SharedSelectReminderState> {

        override fun create(viewModelContext: ViewModelContext, state: SharedSelectReminderState)
                : SharedSelectReminderViewModel {
            return SharedSelectReminderViewModel(state)
        }
    }
}
