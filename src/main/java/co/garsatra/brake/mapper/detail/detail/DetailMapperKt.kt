@file:JvmName("DetailMapperKt")

package co.garsatra.brake.mapper.detail.detail

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Formats as the weekday name followed by the short date.
 */
internal fun Calendar.toDate(): String {
    // Both parts use the device's default locale, so the weekday name and the date order follow
    // it.
    val locale = Locale.getDefault()
    val date = DateFormat.getDateInstance(DateFormat.SHORT, locale).format(time)
    val day = SimpleDateFormat("EEEE", locale).format(time)
    // The weekday comes first, then the short date, separated by one space.
    return "$day $date"
}

/**
 * Formats the start and end times as `H:mm - H:mm`.
 */
internal fun Calendar.toTimeRange(end: Calendar) =
    "${get(Calendar.HOUR_OF_DAY)}:${if (get(Calendar.MINUTE) < 10) "0${get(Calendar.MINUTE)}" else get(Calendar.MINUTE)}" +
            " - ${end[Calendar.HOUR_OF_DAY]}:${if (end[Calendar.MINUTE] < 10) "0${end[Calendar.MINUTE]}" else end[Calendar.MINUTE]}"
