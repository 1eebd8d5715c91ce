package co.garsatra.track.db.converter.calendar

import co.garsatra.track.common.db.converter.Converter

import java.util.Calendar

/**
 * Converts between Calendar.class and Long recognized as Timestamps.
 *
 * The current implementation converts based on milliseconds since the epoch.
 */
class CalendarConverter : Converter<Calendar, Long> {
    override fun convertToModel(input: Long): Calendar {
        // Only the instant is stored, so the read back Calendar uses the default time zone and
        // locale, not the saved one.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = input
        return calendar
    }

    override fun convertToDatabase(input: Calendar): Long {
        return input.timeInMillis
    }
}
