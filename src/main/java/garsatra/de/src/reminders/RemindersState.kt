/*
 * Immutable MvRx state for the reminders picker: the reminders offered for a type, the checked
 * ones, any defaults, and the save-as-default flag. The secondary constructor builds the first
 * state from RemindersArgs. It picks the reminder set for the type and presets the checked set
 * from the string selections held in EventRemindersController. When nothing is stored, the checked
 * set is setOf(none). RemindersViewModel then changes the state only through copy.
 */
package garsatra.de.src.reminders

import com.airbnb.mvrx.MvRxState
import garsatra.de.src.application.App

data class RemindersState(
    val remindersType: RemindersType,
    val reminders: Set<Reminder>,
    val checkedReminders: Set<Reminder>,
    val defaultReminders: List<Reminder> = emptyList(),
    val saveAsDefault: Boolean = false
) : MvRxState {
    /**
     * Defaults and saveAsDefault keep their default values here; only the type, the offered
     * reminders and the checked reminders come from the arguments.
     */
    constructor(args: RemindersArgs) : this(
        remindersType = args.remindersType,
        reminders = remindersFor(args.remindersType),
        checkedReminders = checkedFor(args)
    )

    companion object {
        private fun remindersFor(remindersType: RemindersType): Set<Reminder> {
            return when (remindersType) {
                RemindersType.NON_ALL_DAY -> nonAllDayReminders
                RemindersType.ALL_DAY -> allDayReminders
                RemindersType.CELEBRATION -> birthdayReminders
            }
        }

        // Celebration reads the celebration selection, while both other types read
        // selectedReminders, matched against the set for their own type.
        private fun checkedFor(args: RemindersArgs): Set<Reminder> {
            return when (args.remindersType) {
                RemindersType.CELEBRATION -> {
                    if (EventRemindersController.selectedCelebrationReminders.isNotEmpty()) matchReminders(
                        EventRemindersController.selectedCelebrationReminders, birthdayReminders
                    ) else setOf(none)
                }

                else -> {
                    // ALL_DAY matches against allDayReminders, and NON_ALL_DAY matches against
                    // nonAllDayReminders.
                    if (EventRemindersController.selectedReminders.isNotEmpty()) matchReminders(
                        EventRemindersController.selectedReminders, if (args.remindersType == RemindersType.ALL_DAY) {
                            allDayReminders
                        } else {
                            nonAllDayReminders
                        }
                    ) else setOf(none)
                }
            }
        }

        // Selected reminders are stored as display strings, so match them against each reminder's localized name
        private fun matchReminders(
            remindersString: List<String>,
            allReminders: Set<Reminder>
        ): Set<Reminder> {
            // Strings that match no localized name are dropped, so a stored selection whose
            // strings all fail to match yields an empty set rather than setOf(none). Two strings
            // where only one matches give a one-element set.
            return remindersString.mapNotNull { reminderString ->
                allReminders.firstOrNull { reminder ->
                    App.getInstance().applicationContext.getString(reminder.name) == reminderString
                }
            }.toSet()
        }
    }
}
