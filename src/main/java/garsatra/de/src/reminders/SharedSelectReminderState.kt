/*
 * Holds the all-day flag and chosen reminders and derives a display label and serialized names
 * from them; the default selection follows allDay.
 */
package garsatra.de.src.reminders

import com.airbnb.mvrx.MvRxState
import garsatra.de.src.application.App

/**
 * Shared state for selecting reminders.
 */
data class SharedSelectReminderState(
    val allDay: Boolean = false,
    val selectedReminders: List<Reminder> =
        listOf(if (allDay) dayOfTheEventAt10 else fifteenMins)
) : MvRxState {

    /**
     * A selection of exactly listOf(none) yields "Alerts: " with nothing after it.
     */
    val remindersAsString = "Alerts: ${
    when (selectedReminders) {
        listOf(none) -> ""
        else -> selectedReminders
            .joinToString(", ") {
                App.getInstance().getString(it.name)
            }
    }
    }"

    val serializedReminders: List<String> = when (selectedReminders) {
        // listOf(none) becomes an empty list, so no names are stored.
        listOf(none) -> listOf()
        else -> selectedReminders.map { it.serializedName }
    }
}
