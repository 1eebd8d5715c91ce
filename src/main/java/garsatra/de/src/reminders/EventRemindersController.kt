/*
 * Global mutable holder for the reminder selections, stored as display strings, which
 * RemindersState reads to preset the checked reminders.
 */
package garsatra.de.src.reminders

import garsatra.de.src.R
import garsatra.de.src.application.App

object EventRemindersController {
    var selectedReminders: List<String> = emptyList()
    var selectedCelebrationReminders: List<String> = emptyList()

    /**
     * Builds the localized reminders label, followed by the celebration selections joined with
     * commas.
     */
    fun celebrationRemindersString(): String =
        "${App.getInstance().getString(R.string.reminders_label)}: ${
            if (selectedCelebrationReminders == listOf(none)) {
                ""
            } else {
                selectedCelebrationReminders.joinToString(", ")
            }
        }"
}
