/*
 * MvRx ViewModel that edits RemindersState in response to user taps. Toggling keeps the checked
 * set from ever being empty by falling back to setOf(none). It also keeps none from sharing the
 * set with real reminders. Defaults are resolved from serialized names against the offered
 * reminders.
 */
package garsatra.de.src.reminders

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext

import garsatra.de.src.mvrx.core.MvRxViewModel

class RemindersViewModel(
    initialState: RemindersState
) : MvRxViewModel<RemindersState>(initialState) {
    init {
        logStateChanges()
    }

    /**
     * Starting from {none}, tapping A gives {A}. Tapping A again empties the set, which then falls
     * back to {none}.
     */
    fun toggleReminders(toggledSerializedName: String) = setState {
        val tappedReminder = reminders.firstOrNull { reminder -> reminder.serializedName == toggledSerializedName }

        copy(
            checkedReminders = when {
                // A serialized name that is not among the offered reminders leaves the state
                // unchanged.
                tappedReminder == null -> checkedReminders
                tappedReminder == none -> {
                    setOf(none)
                }
                checkedReminders.contains(tappedReminder) -> {
                    (checkedReminders - tappedReminder).ifEmpty {
                        setOf(none)
                    }
                }
                else -> {
                    (checkedReminders + tappedReminder).minus(none)

                }
            }
        )
    }

    fun toggleSaveAsDefault() = setState {
        copy(
            saveAsDefault = !saveAsDefault
        )
    }

    /**
     * A null or empty list returns without a state update. Names that match no offered reminder
     * are dropped from the defaults.
     */
    fun setDefaults(defaultReminderStrings: List<String>?)
    {
        if (defaultReminderStrings == null || defaultReminderStrings.isEmpty())
        {
            return
        }

        setState {
            copy(
                defaultReminders = defaultReminderStrings.mapNotNull { reminderString ->
                    reminders.firstOrNull { reminder -> reminder.serializedName == reminderString }
                }
            )
        }
    }

    /**
     * MvRx calls this factory with the initial state, which is built through the RemindersArgs
     * constructor.
     */
    companion object : MvRxViewModelFactory<RemindersViewModel, RemindersState> {
        override fun create(viewModelContext: ViewModelContext, state: RemindersState): RemindersViewModel? {
            return RemindersViewModel(state)
        }
    }
}
