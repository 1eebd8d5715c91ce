/*
 * Parses a timestamp string into a Calendar, and formats a Calendar as a short date and time in
 * the default locale.
 */
package co.garsatra.track.extension

import android.os.Build

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun String.toCalendar(): Calendar {
    // If SDK_INT is 0 or above 26, the XXX offset pattern is used, which parses
    // "2020-05-01T10:00:00+02:00"; otherwise the ZZZ pattern is used.
    val formatString = if (Build.VERSION.SDK_INT != 0 && Build.VERSION.SDK_INT <= 26) {
        "yyyy-MM-dd'T'HH:mm:ssZZZ"
    } else {
        "yyyy-MM-dd'T'HH:mm:ssXXX"
    }
    val parser = SimpleDateFormat(formatString, Locale.getDefault())
    // SimpleDateFormat.parse throws ParseException when the start of the string does not match the
    // pattern.
    val date = parser.parse(this)
    val calendar = Calendar.getInstance()
    calendar.time = date
    return calendar
}

fun Calendar.format(): String {
    return DateFormat.getDateTimeInstance(
            DateFormat.SHORT,
            DateFormat.SHORT,
            Locale.getDefault()
    ).format(time)
}
