package garsatra.de.src.legacy.util;

import android.os.Build;

import garsatra.de.src.application.App;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class CalendarUtil {

    public static final int STUDENT_TIMETABLE_STARTING_HOUR = 0;
    public static final int STUDENT_TIMETABLE_ENDING_HOUR = 23;

    public static final String TIME_START_OF_DAY = "00:00";
    public static final String TIME_END_OF_DAY = "23:59";

    private CalendarUtil() {
        //empty
    }

    /**
     * Get current Calendar.getInstance instance
     *
     * @return
     */
    public static Calendar getCurrentCalendar() {
        // Week rules such as the first day of the week follow the current locale. The time zone is
        // the JVM default.
        return Calendar.getInstance(getCurrentLocale());
    }

    /**
     * Get Calendar.getInstance instance with given date
     *
     * @param date
     * @return
     */
    public static Calendar getCurrentCalendar(final Date date) {
        Calendar theCalendar = Calendar.getInstance(getCurrentLocale());
        theCalendar.setTime(date);
        return theCalendar;
    }

    /**
     * Get current date
     *
     * @return
     */
    public static Date getNow() {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        return DateTime.now(theDateTimeZone).toDate();
    }


    /**
     * Get start of tomorrow
     *
     * @return
     */
    public static Date getTomorrow() {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        // withTimeAtStartOfDay gives the first valid instant of the day, which is not midnight
        // where a DST change skips it.
        return DateTime.now(theDateTimeZone).plusDays(1).withTimeAtStartOfDay().toDate();
    }

    /**
     * Get current DateTime
     *
     * @return
     */
    public static DateTime getNowDateTime() {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        return DateTime.now(theDateTimeZone);
    }

    /**
     * Get start of current day
     *
     * @return
     */
    public static Date getStartOfCurrentDay() {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        return DateTime.now(theDateTimeZone).withTimeAtStartOfDay().toDate();
    }

    /**
     * Get current day value
     *
     * @return
     */
    public static int getCurrentDay() {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        return DateTime.now(theDateTimeZone).getDayOfMonth();
    }

    /**
     * Get first day of current month
     *
     * @return
     */
    public static DateTime getFirstDayOfCurrentMonth() {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        return DateTime.now(theDateTimeZone).dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
    }

    /**
     * Get day of week beginning day index. Based on current locale
     *
     * @return
     */
    public static int getFirstDayOfWeek() {
        Calendar theCalendar = Calendar.getInstance(getCurrentLocale());
        return theCalendar.getFirstDayOfWeek();
    }

    /**
     * return short weekday names, starting with the first day of week
     *
     * @return
     * @Param withWeekend
     */
    public static List<String> getShortWeekDayNames(final boolean withWeekend) {
        // The weekday symbol arrays have an empty slot 0 and run SUNDAY=1 to SATURDAY=7, so the
        // two copies below rotate the week. A MONDAY (2) start gives Mon..Sat from index 2, then
        // Sun from index 1; slot 0 is never copied.
        Locale theLocale = getCurrentLocale();
        Calendar theCalendar = Calendar.getInstance(theLocale);
        int firstDayOfWeek = theCalendar.getFirstDayOfWeek();
        String[] theDaysOfWeek = DateFormatSymbols.getInstance(theLocale).getShortWeekdays();
        String[] startDayOfWeek = Arrays.copyOfRange(theDaysOfWeek, firstDayOfWeek, theDaysOfWeek.length);
        String[] endDayOfWeek = Arrays.copyOfRange(theDaysOfWeek, Calendar.SUNDAY, firstDayOfWeek);
        List<String> daysOfWeek = new ArrayList<>();
        daysOfWeek.addAll(Arrays.asList(startDayOfWeek));
        daysOfWeek.addAll(Arrays.asList(endDayOfWeek));
        if (!withWeekend) {
            DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
            DateTime theSaturday = new DateTime(theDateTimeZone).withDayOfWeek(DateTimeConstants.SATURDAY);
            DateTime theSunday = theSaturday.withDayOfWeek(DateTimeConstants.SUNDAY);
            // Removal matches by text against Joda's names in the JVM default locale. An entry is
            // dropped only when that text equals the current locale's symbol, and only its first
            // match is removed.
            daysOfWeek.remove(theSaturday.dayOfWeek().getAsShortText());
            daysOfWeek.remove(theSunday.dayOfWeek().getAsShortText());
        }
        return daysOfWeek;
    }

    /**
     * return weekday name
     *
     * @param withWeekend
     * @return
     */
    public static List<String> getWeekDayNames(final boolean withWeekend) {
        Locale theLocale = getCurrentLocale();
        Calendar theCalendar = Calendar.getInstance(theLocale);
        int firstDayOfWeek = theCalendar.getFirstDayOfWeek();
        return getWeekDayNames(firstDayOfWeek, withWeekend);
    }

    /**
     * return weekday name
     *
     * @param firstDayOfWeek
     * @param withWeekend
     * @return
     */
    public static List<String> getWeekDayNames(final int firstDayOfWeek, final boolean withWeekend) {
        // firstDayOfWeek must be a Calendar constant from 1 to 7. A larger value makes copyOfRange
        // throw.
        String[] theDaysOfWeek = DateFormatSymbols.getInstance(getCurrentLocale()).getWeekdays();
        String[] startDayOfWeek = Arrays.copyOfRange(theDaysOfWeek, firstDayOfWeek, theDaysOfWeek.length);
        String[] endDayOfWeek = Arrays.copyOfRange(theDaysOfWeek, Calendar.SUNDAY, firstDayOfWeek);
        List<String> daysOfWeek = new ArrayList<>();
        daysOfWeek.addAll(Arrays.asList(startDayOfWeek));
        daysOfWeek.addAll(Arrays.asList(endDayOfWeek));
        if (!withWeekend) {
            DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
            DateTime theSaturday = new DateTime(theDateTimeZone).withDayOfWeek(DateTimeConstants.SATURDAY);
            DateTime theSunday = theSaturday.withDayOfWeek(DateTimeConstants.SUNDAY);
            daysOfWeek.remove(theSaturday.dayOfWeek().getAsText());
            daysOfWeek.remove(theSunday.dayOfWeek().getAsText());
        }
        return daysOfWeek;
    }

    /**
     * Get day count in week
     *
     * @param withWeekend
     * @return
     */
    public static int getDaysInWeekCount(final boolean withWeekend) {
        Locale theLocale = getCurrentLocale();
        // The weekday array has 8 slots with slot 0 empty, so this gives 7, or 5 without Saturday
        // and Sunday.
        return withWeekend ? DateFormatSymbols.getInstance(theLocale).getWeekdays().length - 1 : DateFormatSymbols.getInstance(theLocale).getWeekdays().length - 3;
    }

    /**
     * calculate the calendar cells of the month of the given date, padded with empty cells
     *
     * @param date
     * @param numberOfCells
     * @return
     */
    public static List<String> calculateCalendarDates(final Date date, final int numberOfCells) {
        // Layout: one blank per weekday before the 1st, then the day numbers, then blanks up to
        // numberOfCells. A 31-day month starting on Wednesday in a Monday-first week gives 2 + 31
        // = 33 entries, padded with 9 blanks to 42.
        Calendar calendar = Calendar.getInstance(getCurrentLocale());
        calendar.setTime(date);
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime dateTime = new DateTime(date, theDateTimeZone);
        DateTime firstDayOfMonth = getStartOfMonth(dateTime);
        DateTime lastDayOfMonth = getEndOfMonth(dateTime);
        // The full seven-name week is needed here so the blank count matches the weekday's
        // position.
        List<String> emptyDays = getEmptyPrecedingDaysInWeek(firstDayOfMonth, getShortWeekDayNames(true));
        List<String> allDays = new ArrayList<String>();
        int dayOfFirstDay = firstDayOfMonth.getDayOfMonth();
        int dayOfLastDay = lastDayOfMonth.getDayOfMonth();
        for (int i = dayOfFirstDay; i <= dayOfLastDay; i++) {
            allDays.add(String.valueOf(i));
        }
        List<String> monthlies = new ArrayList<>();
        monthlies.addAll(emptyDays);
        monthlies.addAll(allDays);
        List<String> endDays = new ArrayList<>();
        // If the month already fills numberOfCells or more, nothing is added and the list stays
        // longer than numberOfCells.
        for (int i = monthlies.size(); i < numberOfCells; i++) {
            endDays.add("");
        }
        monthlies.addAll(endDays);
        return monthlies;
    }

    public static List<String> getEmptyPrecedingDaysInWeek(final DateTime firstDayOfMonth, final List<String> shortDayNomenclator) {
        final int precedingDaysCount = getPrecedingDaysInWeekCount(firstDayOfMonth, shortDayNomenclator);
        List<String> emptyDays = new ArrayList<String>(precedingDaysCount);
        for (int i = 0; i < precedingDaysCount; i++) {
            emptyDays.add("");
        }
        return emptyDays;
    }

    /**
     * This has to be based on the shortDayNomenclator List which is based on locale
     *
     * @param firstDayOfMonth     DateTime
     * @param shortDayNomenclator List<String>
     * @return count
     */
    public static int getPrecedingDaysInWeekCount(final DateTime firstDayOfMonth, final List<String> shortDayNomenclator) {
        // The names are compared as text, so the list must come from the same locale. If the
        // weekday is not found, the count equals the list size.
        Locale theLocale = getCurrentLocale();
        int theEmptyDaysCount = 0;
        // get the short text of weekday eg. Fri
        String theFirstDayOfWeek = firstDayOfMonth.dayOfWeek().getAsShortText(theLocale);
        // if not first, empty days
        for (String dayOfWeek : shortDayNomenclator) {
            if (theFirstDayOfWeek.equals(dayOfWeek)) {
                break;
            }
            theEmptyDaysCount++;
        }
        return theEmptyDaysCount;
    }

    /**
     * if start is 0:0, end is 23:59, it's considered allDay
     *
     * @param startDay
     * @param endDay
     * @return
     */
    public static boolean isAllDay(final Date startDay, final Date endDay) {
        // The check works at minute precision in the JVM default time zone. An end of 23:59:30
        // still counts; 00:00 to 23:58 does not.
        SimpleDateFormat theSdf = new SimpleDateFormat("HH:mm");
        String startDayFormat = theSdf.format(startDay);
        String endDayFormat = theSdf.format(endDay);
        if (startDayFormat.equals(TIME_START_OF_DAY) && endDayFormat.equals(TIME_END_OF_DAY)) {
            return true;
        }
        return false;
    }

    /**
     * Check if two dates are the same month
     *
     * @param firstDate
     * @param secondDate
     * @return
     */
    public static boolean isSameMonth(final Date firstDate, final Date secondDate) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime firstDateTime = new DateTime(firstDate, theDateTimeZone);
        DateTime secondDateTime = new DateTime(secondDate, theDateTimeZone);
        return firstDateTime.getMonthOfYear() == secondDateTime.getMonthOfYear() && firstDateTime.getYear() == secondDateTime.getYear();
    }

    /**
     * Check if two dates are the same day
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean isSameDay(final Date startDate, final Date endDate) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime startDateTime = new DateTime(startDate, theDateTimeZone);
        DateTime endDateTime = new DateTime(endDate, theDateTimeZone);
        return startDateTime.getYear() == endDateTime.getYear() && startDateTime.getMonthOfYear() == endDateTime.getMonthOfYear() && startDateTime.getDayOfMonth() == endDateTime.getDayOfMonth();
    }

    /**
     * Check if two dates are the same day of week
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean isSameDayOfWeek(final Date startDate, final Date endDate) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime startDateTime = new DateTime(startDate, theDateTimeZone);
        DateTime endDateTime = new DateTime(endDate, theDateTimeZone);
        return startDateTime.getDayOfWeek() == endDateTime.getDayOfWeek();
    }

    /**
     * check if it's the current day
     *
     * @return
     */
    public static boolean isCurrentDay(final Date day) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime currentDate = DateTime.now(theDateTimeZone);
        DateTime checkDate = new DateTime(day, theDateTimeZone);
        if (currentDate.getDayOfMonth() == checkDate.getDayOfMonth() && currentDate.getMonthOfYear() == checkDate.getMonthOfYear() && currentDate.getYear() == checkDate.getYear()) {
            return true;
        }
        return false;
    }

    /**
     * check if it's the current week
     *
     * @param startDate
     * @return
     */
    public static boolean isCurrentWeek(final Date startDate) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime currentDate = DateTime.now(theDateTimeZone);
        DateTime checkDate = new DateTime(startDate, theDateTimeZone);
        // the week number belongs to the week-based year, not the calendar year
        if (currentDate.getWeekOfWeekyear() == checkDate.getWeekOfWeekyear() && currentDate.getWeekyear() == checkDate.getWeekyear()) {
            return true;
        }
        return false;
    }

    /**
     * Check if it's the current month
     *
     * @param date
     * @return
     */
    public static boolean isCurrentMonth(final Date date) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime currentDate = DateTime.now(theDateTimeZone);
        DateTime dateTimeCompare = new DateTime(date, theDateTimeZone);
        if (currentDate.getMonthOfYear() == dateTimeCompare.getMonthOfYear() && currentDate.getYear() == dateTimeCompare.getYear()) {
            return true;
        }
        return false;
    }

    /**
     * Check if Param month before now
     *
     * @param date
     * @return
     */
    public static boolean isPastMonth(final Date date) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime currentDate = DateTime.now(theDateTimeZone);
        DateTime dateTimeCompare = new DateTime(date, theDateTimeZone);
        // && binds tighter than ||, so this is true for an earlier month of the same year or any
        // earlier year. The current month and later months give false.
        if (dateTimeCompare.getMonthOfYear() < currentDate.getMonthOfYear() && dateTimeCompare.getYear() == currentDate.getYear() || dateTimeCompare.getYear() < currentDate.getYear()) {
            return true;
        }
        return false;
    }

    /**
     * Get Current Locale
     *
     * @return
     */
    public static Locale getCurrentLocale() {
        Locale theLocale;
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale. Older releases have only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            theLocale = App.getInstance().getResources().getConfiguration().getLocales().get(0);
        } else {
            theLocale = App.getInstance().getResources().getConfiguration().locale;
        }
        return theLocale;
    }

    /**
     * Get all dates in week range base on calendar
     *
     * @param week
     * @param calendar
     * @return
     */
    public static List<Date> getDatesInWeek(final int week, final Calendar calendar) {
        // Each pass moves the calendar forward by i and back by i, so it ends on the date it
        // started. Dates start at the calendar's current day.
        int dayCountOfWeek = calendar.getActualMaximum(Calendar.DAY_OF_WEEK);
        int calendarLastDayMaxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Date> weekDates = new ArrayList<>();
        for (int i = 0; i < dayCountOfWeek; i++) {
            calendar.add(Calendar.DATE, i);
            int currentWeekIndex = calendar.get(Calendar.WEEK_OF_MONTH);
            // The loop stops once the week-of-month passes week. If the start is already past
            // week, the result is empty.
            if (currentWeekIndex > week) {
                calendar.add(Calendar.DATE, -i);
                break;
            }
            Date date = calendar.getTime();
            weekDates.add(date);
            int currentDate = calendar.get(Calendar.DATE);
            //for loop in order judge if date not over current month
            if (currentDate >= calendarLastDayMaxValue) {
                calendar.add(Calendar.DATE, -i);
                break;
            }
            //reset date
            calendar.add(Calendar.DATE, -i);
        }
        return weekDates;
    }

    /**
     * Get dates within a period.
     *
     * @return List<Date>
     */
    public static List<Date> getDatesInPeriod(final Date startDate, final Date endDate) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime start = new DateTime(startDate, theDateTimeZone).withTimeAtStartOfDay();
        DateTime end = new DateTime(endDate, theDateTimeZone).withTimeAtStartOfDay();
        // Both ends are inclusive, so Monday to Wednesday gives 3 dates. An end before the start
        // yields only the start day.
        int point = Days.daysBetween(start, end).getDays();
        if (point >= 0) {
            List<Date> weekDates = new ArrayList<>();
            for (int i = 0; i <= point; i++) {
                weekDates.add(start.plusDays(i).toDate());
            }
            return weekDates;
        }
        return Collections.singletonList(start.toDate());
    }

    /**
     * Returns a DateTime set to the starting of day ex. 0:0:0
     *
     * @param date
     * @return
     */
    public static DateTime getStartOfDay(final Date date) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime start = new DateTime(date, theDateTimeZone).withTimeAtStartOfDay();
        return start;
    }

    /**
     * Returns a DateTime set to the end of a day ex. 23:59:59
     *
     * @param date
     * @return
     */
    public static DateTime getEndOfDay(final Date date) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        // The millisOfDay maximum is 23:59:59.999, so the result carries milliseconds as well.
        DateTime end = new DateTime(date, theDateTimeZone).millisOfDay().withMaximumValue();
        return end;
    }

    /**
     * Get Start of the current week
     *
     * @param date
     * @return
     */
    public static DateTime getStartOfWeek(final Date date) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime startOfWeek = new DateTime(date, theDateTimeZone)
                // The first day of week is Monday
                .dayOfWeek().withMinimumValue()
                .withTimeAtStartOfDay();
        return startOfWeek;
    }

    /**
     * Get end of the current week eg Sunday 23:59:59
     *
     * @param date
     * @return
     */
    public static DateTime getEndOfWeek(final Date date) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        // Joda weeks are ISO, Monday to Sunday, whatever first day the locale uses. This always
        // lands on Sunday 23:59:59.999.
        DateTime endOfWeek = new DateTime(date, theDateTimeZone)
                .dayOfWeek().withMaximumValue()
                .millisOfDay().withMaximumValue();
        return endOfWeek;
    }

    /**
     * Get start day of month eg. first day of month
     *
     * @param date
     * @return
     */
    public static DateTime getStartOfMonth(final Date date) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime startOfMonth = new DateTime(date, theDateTimeZone);
        return getStartOfMonth(startOfMonth);
    }

    /**
     * Get start day of month eg. first day of month
     *
     * @param dateTime
     * @return
     */
    public static DateTime getStartOfMonth(final DateTime dateTime) {
        DateTime startOfMonth = dateTime.dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
        return startOfMonth;
    }

    /**
     * Get end day of month eg last day of the month
     *
     * @param date
     * @return
     */
    public static DateTime getEndOfMonth(final Date date) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime endOfMonth = new DateTime(date, theDateTimeZone);
        return getEndOfMonth(endOfMonth);
    }

    /**
     * Get end day of month eg last day of the month
     *
     * @param dateTime
     * @return
     */
    public static DateTime getEndOfMonth(final DateTime dateTime) {
        // This is the last calendar day at 23:59:59.999, e.g. 29 February in a leap year.
        DateTime endOfMonth = dateTime.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue();
        return endOfMonth;
    }

    /**
     * Get First Date of hash set
     *
     * @param itemSet
     * @param dateFormat
     * @return
     */
    public static Date getFirstDate(final HashSet<String> itemSet, final String dateFormat) {
        // "First" means the HashSet's iteration order, which is tied to neither date nor insertion
        // order. An empty set gives null.
        Date firstDate = null;
        if (itemSet.size() > 0) {
            Iterator<String> iterator = itemSet.iterator();
            String dateValue = iterator.hasNext() ? iterator.next() : null;
            firstDate = DateFormatUtil.getDate(dateValue, dateFormat);
        }
        return firstDate;
    }

    /**
     * Get index of date
     *
     * @param itemSet
     * @param date
     * @param dateFormat
     * @return
     */
    public static int getIndexOfDate(final HashSet<String> itemSet, final Date date, final String dateFormat) {
        // The index counts positions in the set's iteration order, and the match is exact on the
        // formatted string. A null date, an empty set or no match gives -1.
        if (date != null && itemSet.size() > 0) {
            int index = 0;
            String dateValue = DateFormatUtil.getDateString(date, dateFormat);
            for (String string : itemSet) {
                if (string.equals(dateValue)) {
                    return index;
                }
                index++;
            }
        }
        // Not found
        return -1;
    }

    /**
     * Get last date of hash set
     *
     * @param itemSet
     * @param dateFormat
     * @return
     */
    public static Date getLastDate(final HashSet<String> itemSet, final String dateFormat) {
        // "Last" is the final element in iteration order, with the same caveat as getFirstDate.
        Date lastDate = null;
        if (itemSet.size() > 0) {
            String lastValue = null;
            for (String string : itemSet) {
                lastValue = string;
            }
            lastDate = DateFormatUtil.getDate(lastValue, dateFormat);
        }
        return lastDate;
    }


    /**
     * Check if DayOfWeek value is weekend
     *
     * @param dateTime
     * @return
     */
    public static boolean isWeekend(final DateTime dateTime) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        // This week's Saturday and Sunday are built only to get their names. Both short and full
        // names are compared in the JVM default locale.
        DateTime theSaturday = new DateTime(theDateTimeZone).withDayOfWeek(DateTimeConstants.SATURDAY);
        DateTime theSunday = theSaturday.withDayOfWeek(DateTimeConstants.SUNDAY);
        String dateTimeShortValue = dateTime.dayOfWeek().getAsShortText();
        String dateTimeValue = dateTime.dayOfWeek().getAsText();
        return theSaturday.dayOfWeek().getAsShortText().equals(dateTimeShortValue)
                || theSunday.dayOfWeek().getAsShortText().equals(dateTimeShortValue)
                || theSaturday.dayOfWeek().getAsText().equals(dateTimeValue)
                || theSunday.dayOfWeek().getAsText().equals(dateTimeValue);
    }

    /**
     * Check if week value is weekend
     *
     * @param week
     * @return
     */
    public static boolean isWeekend(final String week) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime theSaturday = new DateTime(theDateTimeZone).withDayOfWeek(DateTimeConstants.SATURDAY);
        DateTime theSunday = theSaturday.withDayOfWeek(DateTimeConstants.SUNDAY);
        return theSaturday.dayOfWeek().getAsShortText().equals(week)
                || theSunday.dayOfWeek().getAsShortText().equals(week)
                || theSaturday.dayOfWeek().getAsText().equals(week)
                || theSunday.dayOfWeek().getAsText().equals(week);
    }

    /**
     * Get current time zone id
     *
     * @return
     */
    public static String getCurrentTimeZoneOffset() {
        // This returns the zone ID, such as "Europe/Berlin", not a numeric offset.
        return TimeZone.getDefault().getID();
    }

    /**
     * Get first date of current year based on week day(param)
     *
     * @param day
     * @return
     */
    public static Date getFirstDateOfYear(final int day) {
        Calendar theCalendar = getCurrentCalendar();
        // Only the year comes from now. Date and month go to January 1 before the weekday is
        // applied, and the time is zeroed.
        theCalendar.set(Calendar.DATE, 1);
        theCalendar.set(Calendar.MONTH, theCalendar.getActualMinimum(Calendar.MONTH));
        theCalendar.set(Calendar.DAY_OF_WEEK, day);
        theCalendar.set(Calendar.HOUR_OF_DAY, 0);
        theCalendar.set(Calendar.MINUTE, 0);
        theCalendar.set(Calendar.SECOND, 0);
        theCalendar.set(Calendar.MILLISECOND, 0);
        return theCalendar.getTime();
    }

    /**
     * get end date of current year based on week day(param)
     *
     * @param day
     * @return
     */
    public static Date getLastDateOfYear(final int day) {
        Calendar theCalendar = getCurrentCalendar();
        theCalendar.set(Calendar.WEEK_OF_YEAR, theCalendar.getActualMaximum(Calendar.WEEK_OF_YEAR));
        theCalendar.set(Calendar.DAY_OF_WEEK, day);
        theCalendar.set(Calendar.HOUR_OF_DAY, 0);
        theCalendar.set(Calendar.MINUTE, 0);
        theCalendar.set(Calendar.SECOND, 0);
        theCalendar.set(Calendar.MILLISECOND, 0);
        return theCalendar.getTime();
    }

    /**
     * get one day timetables
     *
     * @return
     */
    public static List<LocalTime> getStudentTimetableTimeSlots() {
        List<LocalTime> timeSlots = new ArrayList<>();
        // The slots are seeded from the current time and trimmed, so only the hour varies: 24
        // slots from 00:00 through 23:00.
        LocalTime start = new LocalTime().withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        for (int i = STUDENT_TIMETABLE_STARTING_HOUR; i <= STUDENT_TIMETABLE_ENDING_HOUR; i++) {
            LocalTime theLocalTime = start.withHourOfDay(i);
            timeSlots.add(theLocalTime);
        }
        return timeSlots;
    }

    /**
     * Get first timetable slot
     *
     * @return
     */
    public static LocalTime getFirstStudentTimeTableTimeSlot() {
        LocalTime localTime = new LocalTime()
                .withHourOfDay(STUDENT_TIMETABLE_STARTING_HOUR)
                .withMinuteOfHour(0)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0);
        return localTime;
    }

    /**
     * Get last timetable slot
     *
     * @return
     */
    public static LocalTime getLastStudentTimeTableTimeSlot() {
        LocalTime localTime = new LocalTime()
                .withHourOfDay(STUDENT_TIMETABLE_ENDING_HOUR)
                .withMinuteOfHour(0)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0);
        return localTime;
    }


    /**
     * get Week days with first day of week
     *
     * @return
     */
    public static List<LocalDateTime> getStudentTimetableDays(final boolean withWeekend) {
        List<LocalDateTime> allDays = new ArrayList<>();
        int calendarFirstDayOFWeek = getFirstDayOfWeek();
        // Without the weekend, a Saturday or Sunday first day is replaced by 2, which is
        // Calendar.MONDAY.
        if (!withWeekend && (calendarFirstDayOFWeek == Calendar.SATURDAY || calendarFirstDayOFWeek == Calendar.SUNDAY)) {
            calendarFirstDayOFWeek = 2;
        }
        Date weekDate = CalendarUtil.getFirstDateOfYear(calendarFirstDayOFWeek);
        LocalDateTime localDateTime = new LocalDateTime(weekDate);
        // Joda's withDayOfWeek stays inside the Monday-to-Sunday week of weekDate, so the list
        // starts on Monday.
        allDays.add(localDateTime.withDayOfWeek(DateTimeConstants.MONDAY));
        allDays.add(localDateTime.withDayOfWeek(DateTimeConstants.TUESDAY));
        allDays.add(localDateTime.withDayOfWeek(DateTimeConstants.WEDNESDAY));
        allDays.add(localDateTime.withDayOfWeek(DateTimeConstants.THURSDAY));
        allDays.add(localDateTime.withDayOfWeek(DateTimeConstants.FRIDAY));
        if (withWeekend) {
            allDays.add(localDateTime.withDayOfWeek(DateTimeConstants.SATURDAY));
            allDays.add(localDateTime.withDayOfWeek(DateTimeConstants.SUNDAY));
            if (calendarFirstDayOFWeek != Calendar.MONDAY) {
                // Rotating by one moves Sunday to the front, giving Sun, Mon … Sat. A Saturday
                // first day also gets this order.
                Collections.rotate(allDays, 1);
            }
        }
        return allDays;
    }

    /**
     * Remove the seconds and milli seconds from Date
     *
     * @return
     */
    public static Date normaliseDateTime(final Date date) {
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        // This truncates to the minute, so 10:15:42.123 becomes 10:15:00.000.
        return new DateTime(date, theDateTimeZone)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0)
                .toDate();
    }

    /**
     * Converts from Calendar.DAY_OF_WEEK to Joda
     * @param dayOfWeek
     * @return The Joda day of week
     */
    public static int convertCalendarToJodaDayOfWeek(final int dayOfWeek) {
        // Calendar counts SUNDAY=1 to SATURDAY=7, while Joda counts MONDAY=1 to SUNDAY=7. Calendar
        // MONDAY (2) gives 1; SUNDAY and any out-of-range value give 7.
        if (dayOfWeek > Calendar.SUNDAY && dayOfWeek <= Calendar.SATURDAY) {
            return dayOfWeek - 1;
        }

        return 7;
    }

    /**
     * Converts from Joda to Calendar.DAY_OF_WEEK
     * @param dayOfWeek
     * @return The calendar day of week
     */
    public static int convertJodaToCalendarDayOfWeek(final int dayOfWeek) {
        // Joda 1 to 6 map to Calendar 2 to 7. Joda 7 and any other value give SUNDAY (1).
        if (dayOfWeek >= 1 && dayOfWeek <= 6) {
            return dayOfWeek + 1;
        }

        return Calendar.SUNDAY;
    }
}
