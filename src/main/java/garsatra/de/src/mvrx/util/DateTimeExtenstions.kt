/*
 * Formatting and calendar helpers for ThreeTen dates and times. Most helpers build a formatter on
 * each call and render the receiver. The day-of-week helpers read the default locale's first day
 * of the week at call time, so the order they return follows the current locale setting rather
 * than a fixed Monday start.
 */
package garsatra.de.src.mvrx.util

import java.util.Locale

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.WeekFields

fun LocalDate.iso(): String = DateTimeFormatter.ISO_DATE.format(this)

fun LocalDate.isoLocalizedMedium(): String = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        .format(this)

fun LocalDate.monthAndDay(): String = DateTimeFormatter.ofPattern("dd MMM").format(this)

fun LocalDate.weekdayAndDate(): String = DateTimeFormatter.ofPattern("EEEE, MMM dd, yyyy")
    .format(this)

fun LocalDateTime.readable(): String = DateTimeFormatter.ofPattern("dd.MM HH:mm").format(this)

fun LocalDateTime.hourAndMinute(): String = DateTimeFormatter.ofPattern("HH:mm").format(this)

fun LocalDateTime.nextQuarterHour(): LocalDateTime {
    // Always moves strictly forward to the next quarter, even from an exact quarter: 10:07 gives
    // 15 and becomes 10:15, 10:15 gives 30, and 10:50 gives 60, which rolls to 11:00. Seconds and
    // nanoseconds are kept, and 23:50 rolls into the next day.
    val minute: Int = (1 + this.minute / 15) * 15
    return when {
        minute < 60 -> this.withMinute(minute)
        else -> this.withMinute(0).plusHours(1)
    }
}

fun LocalDate.isToday(): Boolean = this == LocalDate.now()

fun DayOfWeek.shortName(): String = this.getDisplayName(TextStyle.SHORT, Locale.getDefault())

/**
 * The position is 1-based in the locale's week order. With a Sunday-first locale, SUNDAY gives 1
 * and MONDAY gives 2.
 */
fun DayOfWeek.valueFromLocale(): Int = daysOfWeekFromLocale().indexOf(this) + 1

fun daysOfWeekFromLocale(): Array<out DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    var daysOfWeek = DayOfWeek.values()
    // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
    if (firstDayOfWeek != DayOfWeek.MONDAY) {
        // For a SUNDAY start (ordinal 6), rhs is [SUNDAY] and lhs is MONDAY through SATURDAY.
        val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.lastIndex)
        val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
        daysOfWeek = rhs + lhs
    }
    return daysOfWeek
}
