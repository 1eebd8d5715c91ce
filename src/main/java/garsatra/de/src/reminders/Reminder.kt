package garsatra.de.src.reminders

import android.content.Context

import androidx.annotation.StringRes

import garsatra.de.src.R

/**
 * serializedName is the reminder's minutes before the event as text (as EventUtil's
 * getEventReminderValue gives them), which is what the defaults store and what the screens sort
 * by; name is its display text.
 */
data class Reminder(@StringRes val name: Int, val serializedName: String)

val none = Reminder(R.string.event_reminder_none, "-1")

val atTimeOfEvent = Reminder(R.string.text_at_time_of_event, "0")
val fiveMins = Reminder(R.string.event_reminder_5_min, "5")
val tenMins = Reminder(R.string.event_reminder_10_min, "10")
val fifteenMins = Reminder(R.string.event_reminder_15_min, "15")
val thirtyMins = Reminder(R.string.event_reminder_30_min, "30")
val oneHour = Reminder(R.string.event_reminder_1_h, "60")
val twoHours = Reminder(R.string.event_reminder_2_h, "120")
val threeHours = Reminder(R.string.event_reminder_3_h, "180")
val oneDay = Reminder(R.string.event_reminder_1_d, "1440")
val twoDays = Reminder(R.string.event_reminder_2_d, "2880")
val oneWeek = Reminder(R.string.event_reminder_1_w, "10080")

val dayOfTheEventAt10 = Reminder(R.string.text_all_day_reminder_event_day_10, "-600")
val dayBeforeAt16 = Reminder(R.string.text_all_day_reminder_one_day_16, "480")
val dayBeforeAt22 = Reminder(R.string.text_all_day_reminder_one_day_22, "120")
val twoDaysBeforeAt16 = Reminder(R.string.text_all_day_reminder_two_days_16, "1920")
val weekBeforeAt10 = Reminder(R.string.text_all_day_reminder_one_wk_10, "9480")

val birthdayAt8 = Reminder(R.string.text_birthday_reminder_event_day_8, "-480")
val dayBeforeBirthdayAt8 = Reminder(R.string.text_birthday_reminder_one_day_8, "960")
val twoDaysBeforeBirthdayAt8 = Reminder(R.string.text_birthday_reminder_two_days_8, "2400")
val weekBeforeBirthdayAt8 = Reminder(R.string.text_birthday_reminder_one_wk_8, "9600")

/**
 * Sets keep this order, which is the order the screens list them in.
 */
val nonAllDayReminders = linkedSetOf(
    none, atTimeOfEvent, fiveMins, tenMins, fifteenMins, thirtyMins,
    oneHour, twoHours, threeHours, oneDay, twoDays, oneWeek
)

val allDayReminders = linkedSetOf(
    none, dayOfTheEventAt10, dayBeforeAt16, dayBeforeAt22, twoDaysBeforeAt16, weekBeforeAt10
)

val birthdayReminders = linkedSetOf(
    none, birthdayAt8, dayBeforeBirthdayAt8, twoDaysBeforeBirthdayAt8, weekBeforeBirthdayAt8
)

/**
 * The display texts of the given serialized names among the reminders of that type, in the
 * given order; names that match none of them are left out. Null gives an empty list.
 */
fun getNamesForSerializedNames(serializedNames: List<String>?, context: Context, remindersType: RemindersType): List<String> {
    val reminders = when (remindersType) {
        RemindersType.NON_ALL_DAY -> nonAllDayReminders
        RemindersType.ALL_DAY -> allDayReminders
        RemindersType.CELEBRATION -> birthdayReminders
    }
    return serializedNames.orEmpty().mapNotNull { serializedName ->
        reminders.firstOrNull { it.serializedName == serializedName }
    }.map { context.getString(it.name) }
}
