/*
 * Computes month-grid data and per-day event lists for the calendar widget. calculateCalendarDates
 * lays out a month as strings: blanks for the weekdays before the 1st, then the day numbers, then
 * blanks up to a requested cell count, aligned to the header order from getShortWeekDayNames.
 * getCalendarEventsInMonth walks a java.util.Calendar week by week from a given date. For each
 * week, getDatesInWeek collects the dates and getEventsOnDay matches events to each date through
 * Joda intervals. Day and month comparisons use Joda DateTime in the default time zone, while week
 * layout uses the first configuration locale.
 */
package garsatra.de.src

import android.content.Context
import android.graphics.Color
import android.icu.text.DateFormatSymbols
import android.util.Log

import androidx.core.content.ContextCompat

import garsatra.de.src.widgets.EventSummary

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval

class CalendarUtil {
    companion object {

        /**
         * True when the date falls in the same month and year as now, in the default time zone.
         */
        fun isCurrentMonth(date: Date?): Boolean {

            val today = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
            val calendarDate = DateTime(date, DateTimeZone.forTimeZone(TimeZone.getDefault()))

            return today.monthOfYear == calendarDate.monthOfYear &&
                    today.year == calendarDate.year
        }

        /**
         * Compares day, month and year separately rather than instants, so any time on today's
         * date counts.
         */
        private fun isCurrentDay(date: Date?): Boolean {
            val today = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
            val calendarDate = DateTime(date, DateTimeZone.forTimeZone(TimeZone.getDefault()))

            return today.dayOfMonth == calendarDate.dayOfMonth &&
                    today.monthOfYear == calendarDate.monthOfYear &&
                    today.year == calendarDate.year
        }

        private fun isSameDay(date1: Date?, date2: Date?): Boolean {
            val dateTime1 = DateTime(date1, DateTimeZone.forTimeZone(TimeZone.getDefault()))
            val dateTime2 = DateTime(date2, DateTimeZone.forTimeZone(TimeZone.getDefault()))

            return dateTime1.year == dateTime2.year &&
                    dateTime1.monthOfYear == dateTime2.monthOfYear &&
                    dateTime1.dayOfMonth == dateTime2.dayOfMonth
        }

        /**
         * withDayOfWeek(6) and (7) give this week's Saturday and Sunday in Joda's ISO numbering;
         * the date counts as weekend when its short or long weekday text equals the text of either
         * one.
         */
        fun isWeekend(dateTime: DateTime): Boolean {
            val currentMonth = DateTime(DateTimeZone.forTimeZone(TimeZone.getDefault())).withDayOfWeek(6)
            val nextMonth = currentMonth.withDayOfWeek(7)

            val selectedWeekdayShort = dateTime.dayOfWeek().asShortText
            val selectedWeekdayLong = dateTime.dayOfWeek().asText

            val currentMonthShortLocale = currentMonth.dayOfWeek().asShortText
            val nextMonthShortLocale = nextMonth.dayOfWeek().asShortText

            val currentMonthLongLocale = currentMonth.dayOfWeek().asText
            val nextMonthLongLocale = nextMonth.dayOfWeek().asText

            return currentMonthShortLocale == selectedWeekdayShort || nextMonthShortLocale == selectedWeekdayShort ||
                    currentMonthLongLocale == selectedWeekdayLong || nextMonthLongLocale == selectedWeekdayLong
        }

        /**
         * The same test for a weekday name already in text form; it matches only when the string
         * exactly equals Joda's default-locale short or long text for Saturday or Sunday.
         */
        fun isWeekend(selectedDay: String): Boolean {
            val currentMonth = DateTime(DateTimeZone.forTimeZone(TimeZone.getDefault())).withDayOfWeek(6)
            val nextMonth = currentMonth.withDayOfWeek(7)

            val currentMonthShortLocale = currentMonth.dayOfWeek().asShortText
            val nextMonthShortLocale = nextMonth.dayOfWeek().asShortText

            val currentMonthLongLocale = currentMonth.dayOfWeek().asText
            val nextMonthLongLocale = nextMonth.dayOfWeek().asText

            return currentMonthShortLocale == selectedDay || nextMonthShortLocale == selectedDay ||
                    currentMonthLongLocale == selectedDay || nextMonthLongLocale == selectedDay
        }

        private fun getCurrentCalendar(context: Context, calendarDate: Date): Calendar {

            //TODO: Need currentLocale not config locale
            val locale = getCurrentLocale(context)
            val calendar = Calendar.getInstance(locale).apply { time = calendarDate }

            return calendar
        }

        private fun getCurrentLocale(context: Context): Locale {
            return context.resources.configuration.locales.get(0)
        }

        private fun getStartOfMonth(calendarDate: DateTime): DateTime {
            return calendarDate.dayOfMonth().withMinimumValue().withTimeAtStartOfDay()
        }

        private fun getEndOfMonth(calendarDate: DateTime): DateTime {
            // Last day of the month at its last millisecond, so the range covers the whole final
            // day.
            return calendarDate.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue()
        }

        /**
         * Rotates the ICU short weekday names so the locale's first day of week comes first.
         */
        fun getShortWeekDayNames(context: Context, showWeekend: Boolean): List<String> {
            //TODO: Need currentLocale not config locale
            val currentLocale = getCurrentLocale(context)
            val firstDayOfWeek = Calendar.getInstance(currentLocale).firstDayOfWeek

            val dayNames = DateFormatSymbols.getInstance(currentLocale).shortWeekdays
            // shortWeekdays has an empty slot at index 0 and Sunday to Saturday at 1 to 7, so its
            // size is 8. With Monday first (2): partOneLength is 6, partOne is indices 2..7 (Mon
            // to Sat) and partTwo is index 1 (Sun). With Sunday first (1), partTwo is empty.
            val partOneLength = dayNames.size - firstDayOfWeek

            val partOne = dayNames.copyOfRange(firstDayOfWeek, firstDayOfWeek + partOneLength)
            val partTwo = dayNames.copyOfRange(1, firstDayOfWeek)
            val dayNamesList = mutableListOf<String>()

            dayNamesList.addAll(partOne)
            dayNamesList.addAll(partTwo)

            if (!showWeekend){
                val currentMonth = DateTime(DateTimeZone.forTimeZone(TimeZone.getDefault())).withDayOfWeek(6)
                val nextMonth = currentMonth.withDayOfWeek(7)

                val currentMonthShortLocale = currentMonth.dayOfWeek().asShortText
                val nextMonthShortLocale = nextMonth.dayOfWeek().asShortText

                // remove drops only the first matching string, and only when Joda's default-locale
                // short text for Saturday or Sunday equals the ICU name; otherwise all seven names
                // stay.
                dayNamesList.remove(currentMonthShortLocale)
                dayNamesList.remove(nextMonthShortLocale)
            }



            return dayNamesList
        }


        private fun getEmptyPrecedingDaysInWeek(
            context: Context, calendarDate: DateTime, shortDayNames: List<String>
        ): List<String> {
            val precedingDays = getPrecedingDaysInWeekCount(context, calendarDate, shortDayNames)
            val emptyDays: MutableList<String> = ArrayList(precedingDays)
            for (i in 0 until precedingDays) {
                emptyDays.add("")
            }
            return emptyDays
        }

        private fun getPrecedingDaysInWeekCount(
            context: Context, calendarDate: DateTime, shortDayNames: List<String>
        ): Int {

            val currentLocale = getCurrentLocale(context)
            // The weekday of the date as short text in the configuration locale, matched against
            // the header names by string.
            val monthDate = calendarDate.dayOfWeek().getAsShortText(currentLocale)

            // Counts the headers before the match. With a Monday-first header and a month starting
            // on Wednesday, the result is 2. If no header matches, the count equals the list size.
            var count = 0
            for (day in shortDayNames) {
                if (monthDate == day) break
                ++count
            }
            return count
        }

        /**
         * Collects events for each day from calendarDate's week through the month's last week; an
         * event that touches several days is added once for each day.
         */
        fun getCalendarEventsInMonth(context: Context, calendarDate: Date, events: List<EventSummary>): List<EventSummary> {
            // Calculate date ranges
            val calendar = getCurrentCalendar(context, calendarDate)
            val startWeekOfMonth = calendar[Calendar.WEEK_OF_MONTH]
            val maxWeeks = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH)
            val eventsInMonth = mutableListOf<EventSummary>()
            // Each pass reads the dates from the calendar's current day to the end of that week.
            // It then moves the calendar past them, so the next pass starts on the first day of
            // the following week.
            for (weekNum in startWeekOfMonth..maxWeeks) {
                val datesInWeek = getDatesInWeek(weekNum, calendar)
                eventsInMonth.addAll(getEventsInWeek(datesInWeek, events))
                calendar.add(Calendar.DATE, datesInWeek.size)
            }
            return eventsInMonth
        }

        /**
         * Each offset is undone, so the calendar is back on its starting day when this returns;
         * the caller then moves it forward by the returned count. Example: the calendar starts on
         * the 1st in week 1, and the 5th is the first day of week 2. The loop collects the 1st to
         * the 4th and stops at offset 4.
         */
        private fun getDatesInWeek(weekNum: Int, calendar: Calendar): List<Date> {
            val daysInWeek = calendar.getActualMaximum(Calendar.DAY_OF_WEEK)
            val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val datesInWeek: MutableList<Date> = ArrayList()
            for (day in 0 until daysInWeek) {
                calendar.add(Calendar.DATE, day)
                if (calendar[Calendar.WEEK_OF_MONTH] > weekNum) {
                    calendar.add(Calendar.DATE, -day)
                    break
                }
                datesInWeek.add(calendar.time)
                // Stops after adding the month's last day, so dates of the next month are never
                // collected.
                if (calendar[Calendar.DATE] >= daysInMonth) {
                    calendar.add(Calendar.DATE, -day)
                    break
                }
                calendar.add(Calendar.DATE, -day)
            }
            return datesInWeek
        }

        private fun getEventsInWeek(
            datesInWeek: List<Date>, events: List<EventSummary>
        ): List<EventSummary> {
            val eventsInWeek: MutableList<EventSummary> = ArrayList()
            if (datesInWeek.isNotEmpty()) for (date in datesInWeek) {
                eventsInWeek.addAll(getEventsOnDay(date, events))
            }
            return eventsInWeek
        }

        private fun getEventsOnDay(dateInWeek: Date, events: List<EventSummary>): List<EventSummary> {
            val eventsOnDay: MutableList<EventSummary> = ArrayList()

            // For today, the interval starts at the time carried by dateInWeek rather than at
            // midnight, so today's events that ended before that time are left out; other days
            // start at 00:00.
            var dayStart = DateTime(dateInWeek, DateTimeZone.forTimeZone(TimeZone.getDefault()))

            val isCurrentDay = isCurrentDay(dateInWeek)

            if (!isCurrentDay)
                dayStart = dayStart.withTimeAtStartOfDay()


            val dayEnd = dayStart.millisOfDay().withMaximumValue()
            val dayInterval = Interval(dayStart, dayEnd)

            for (event in events) {
                // Events of type 1 are never listed for a day
                if (event.type == EventSummary.EVENT_TYPE_TIMETABLE_CLASS) continue
                // All-day events are matched by start date only, so a multi-day all-day event
                // appears only on its first day.
                if (event.allDay) {
                    if (isSameDay(event.startDate, dateInWeek))
                        eventsOnDay.add(event)
                } else {

                    val eventStart = DateTime(event.startDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
                    val eventEnd = DateTime(event.endDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
                    try {
                        val eventInterval = Interval(eventStart, eventEnd)
                        // abuts also counts an event that ends exactly when the day interval
                        // starts, or starts exactly when it ends.
                        if (eventInterval.overlaps(dayInterval) || eventInterval.abuts(dayInterval)) {
                            eventsOnDay.add(event)
                        }

                    } catch (e: IllegalArgumentException) {
                        // Joda throws this when an event ends before it starts; the event is
                        // logged and left out of the day.
                        Log.e("EventUtil", e.toString())
                    }
                }
            }
            return eventsOnDay
        }

        /**
         * Returns the category colour, or the brand colour when the string is null, empty or not
         * parseable by Color.parseColor.
         */
        fun getEventColourIndicators(context: Context, categoryHexColor: String?): Int {
            if(categoryHexColor.isNullOrEmpty())
                return ContextCompat.getColor(context, R.color.content_primary_brand)
            else {
                return try{
                    Color.parseColor(categoryHexColor)
                } catch (e: IllegalArgumentException){
                    ContextCompat.getColor(context, R.color.content_primary_brand)

                }
            }
        }

        fun calculateCalendarDates(
            context: Context, calendarDate: Date, totalPages: Int
        ): List<String> {

            Calendar.getInstance(getCurrentLocale(context)).time = calendarDate
            val calendarDateTime = DateTime(calendarDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))

            val start = getStartOfMonth(calendarDateTime)
            val end = getEndOfMonth(calendarDateTime)
            val shortDayNames = getShortWeekDayNames(context, true)
            val emptyDaysBeforeMonth = getEmptyPrecedingDaysInWeek(context, start, shortDayNames)
            val monthDates: MutableList<String> = ArrayList()

            // start is always the 1st, so this adds 1 through the last day, e.g. 1..30 for a
            // 30-day month.
            for (i in start.dayOfMonth..end.dayOfMonth) {
                monthDates.add(i.toString())
            }
            val emptyDaysAfterMonth: MutableList<String> = ArrayList()
            val datesWithDaysOfWeek: MutableList<String> = ArrayList()

            datesWithDaysOfWeek.addAll(emptyDaysBeforeMonth)
            datesWithDaysOfWeek.addAll(monthDates)
            // Pads with blanks up to totalPages. Example: a month starting on Wednesday, with a
            // Monday-first header, 30 days and totalPages 42, gives 2 + 30 + 10 cells. Content
            // longer than totalPages is returned unpadded and not truncated.
            for (i in datesWithDaysOfWeek.size until totalPages) {
                emptyDaysAfterMonth.add("")
            }
            datesWithDaysOfWeek.addAll(emptyDaysAfterMonth)

            return datesWithDaysOfWeek
        }
    }
}
