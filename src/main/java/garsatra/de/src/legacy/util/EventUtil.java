/*
 * Converts reminder minutes and recurrence choices to and from localized display strings, formats
 * event dates, and groups events by day, week and month for calendar views. An event covering more
 * than one calendar day is expanded into one MultiDayEvent per covered day, each with its
 * appointment date and a day number counted from the event's first day. Those checks rely on the
 * duration that calculateEventDuration stores on the event when it is still null.
 * getCalendarViewEvents runs getFilteredDayEvents and then getUniqueDayEvents on a
 * BackgroundTaskManager task and posts the result to the main looper. getCalendarEventsByMonth
 * groups events by month on the AsyncTask serial executor. Display strings come from the App
 * singleton's context, and dates are read in the default time zone.
 */
package garsatra.de.src.legacy.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.JsonArray;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.EventParticipant;
import garsatra.de.src.legacy.model.EventRecurrence;
import garsatra.de.src.legacy.model.EventReminder;
import garsatra.de.src.legacy.model.GoogleEvent;
import garsatra.de.src.legacy.model.MultiDayEvent;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;

import org.dmfs.rfc5545.recur.Freq;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.Months;

public class EventUtil {

    /**
     * Letters are quoted so that only the digits vary; no zone appears in the pattern, because
     * convertEventDateToTZString appends the zone ID itself.
     */
    private static final String EVENT_DATE_FORMAT = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
    /**
     * getCalendarViewEvents compares against this exact value to skip the per-day limiting step,
     * while getUniqueDayEvents treats any value of zero or below as no limit.
     */
    public static final int NO_MAX_EVENT_COUNT = -1;

    /**
     * Only static helpers live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private EventUtil() {
    }

    /**
     * Each branch is an exact match on a minute count; getEventNotificationValues passes
     * EventReminder.getMinutesBefore here. A value with no branch returns an empty string, which
     * getEventNotificationValues takes as a signal to drop that reminder. App.getInstance() must
     * already be set up, because every label is resolved through its application context.
     */
    public static String getEventReminderDisplayText(long eventReminderValue, boolean isAllDay) {
        Context context = App.getInstance().getApplicationContext();

        if (eventReminderValue == -1) {
            return context.getString(R.string.event_reminder_none);
        }
        if (eventReminderValue == 0) {
            return context.getString(R.string.text_at_time_of_event);
        }
        if (eventReminderValue == 5) {
            return context.getString(R.string.event_reminder_5_min);
        }
        if (eventReminderValue == 10) {
            return context.getString(R.string.event_reminder_10_min);
        }
        if (eventReminderValue == 15) {
            return context.getString(R.string.event_reminder_15_min);
        }
        if (eventReminderValue == 30) {
            return context.getString(R.string.event_reminder_30_min);
        }
        if (eventReminderValue == 60) {
            return context.getString(R.string.event_reminder_1_h);
        }
        if (eventReminderValue == 121) {
            return context.getString(R.string.event_reminder_2_h);
        }
        if (eventReminderValue == 180) {
            return context.getString(R.string.event_reminder_3_h);
        }
        if (eventReminderValue == (24 * 60)) {
            return context.getString(R.string.event_reminder_1_d);
        }
        if (eventReminderValue == (24 * 60 * 2)) {
            return context.getString(R.string.event_reminder_2_d);
        }
        if (eventReminderValue == (24 * 60 * 7)) {
            return context.getString(R.string.event_reminder_1_w);
        }
        if (eventReminderValue == -10 * 60) {
            return context.getString(R.string.text_all_day_reminder_event_day_10);
        }
        if (eventReminderValue == 8 * 60) {
            return context.getString(R.string.text_all_day_reminder_one_day_16);
        }
        // The value 120 has two labels, so the isAllDay flag picks between the all-day wording and
        // the plain two-hour wording.
        if (eventReminderValue == 2 * 60) {
            return isAllDay ? context.getString(R.string.text_all_day_reminder_one_day_22) : context.getString(R.string.event_reminder_2_h);
        }
        if (eventReminderValue == 32 * 60) {
            return context.getString(R.string.text_all_day_reminder_two_days_16);
        }
        if (eventReminderValue == (24 * 60 * 7 - 600)) {
            return context.getString(R.string.text_all_day_reminder_one_wk_10);
        }
        if (eventReminderValue == -8 * 60) {
            return context.getString(R.string.text_birthday_reminder_event_day_8);
        }
        if (eventReminderValue == 16 * 60) {
            return context.getString(R.string.text_birthday_reminder_one_day_8);
        }
        if (eventReminderValue == 40 * 60) {
            return context.getString(R.string.text_birthday_reminder_two_days_8);
        }
        if (eventReminderValue == (24 * 60 * 7 - 8 * 60)) {
            return context.getString(R.string.text_birthday_reminder_one_wk_8);
        }
        return "";
    }

    /**
     * Reverses getEventReminderDisplayText by comparing the text against each localized label in
     * turn and returning the first match. Text produced under a different app language matches
     * nothing and falls through to -1. A null argument throws NullPointerException, because equals
     * is called on it.
     */
    public static Long getEventReminderValue(String eventReminderDisplayText) {
        Context context = App.getInstance().getApplicationContext();
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_none))) {
            return -1L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.text_at_time_of_event))) {
            return 0L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_5_min))) {
            return 5L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_10_min))) {
            return 10L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_15_min))) {
            return 15L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_30_min))) {
            return 30L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_1_h))) {
            return 60L;
        }
        // Both this label and the all-day label checked further down map to 120; the first
        // matching branch wins, so the order of these checks matters only when two labels share
        // the same text.
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_2_h))) {
            return 2 * 60L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_3_h))) {
            return 3 * 60L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_1_d))) {
            return 24 * 60L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_2_d))) {
            return (2 * 24 * 60L);
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.event_reminder_1_w))) {
            return (7 * 24 * 60L);
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.text_all_day_reminder_event_day_10))) {
            return -10 * 60L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.text_all_day_reminder_one_day_16))) {
            return 8 * 60L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.text_all_day_reminder_one_day_22))) {
            return 2 * 60L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.text_all_day_reminder_two_days_16))) {
            return 32 * 60L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.text_all_day_reminder_one_wk_10))) {
            return (24 * 60 * 7 - 600L);
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.text_birthday_reminder_event_day_8))) {
            return -8 * 60L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.text_birthday_reminder_one_day_8))) {
            return 16 * 60L;
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.text_birthday_reminder_two_days_8))) {
            return (40 * 60L);
        }
        if (eventReminderDisplayText.equals(context.getString(R.string.text_birthday_reminder_one_wk_8))) {
            return (24 * 60 * 7 - 8 * 60L);
        }
        // Unrecognized text gives the same -1 as the explicit "none" label, so callers cannot tell
        // the two apart.
        return -1L;
    }

    /**
     * && binds tighter than ||, so the expression reads: celebration, or a missing date, or the
     * flag is set, or (flag not set and the start formats as 00:00 and the end as 23:59). The null
     * checks come before the format calls, so short-circuiting keeps format from ever seeing a
     * null date. For example, an unflagged event running from 00:00 to 23:59 on any day counts as
     * all-day. The HH:mm format uses the default time zone.
     */
    public static boolean isAllDay(Event event) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return event.getType() == Event.EVENT_TYPE_CELEBRATION
            || event.getStartDate() == null
            || event.getEndDate() == null
            || event.isAllDay()
            || !event.isAllDay()
            && timeFormat.format(event.getStartDate()).equals("00:00")
            && timeFormat.format(event.getEndDate()).equals("23:59");
    }

    /**
     * Produces local wall-clock time in EVENT_DATE_FORMAT, then a dot and the default zone ID,
     * shaped like "...T14:30:00.Europe/Berlin". Parsing the result back requires splitting at the
     * last dot.
     */
    public static String convertEventDateToTZString(Date eventDate) {
        SimpleDateFormat dateFormat =
            new SimpleDateFormat(EVENT_DATE_FORMAT, CalendarUtil.getCurrentLocale());
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(eventDate) + "." + TimeZone.getDefault().getID();
    }

    /**
     * Formats as weekday name, abbreviated month and two-digit day in the locale from
     * CalendarUtil; the year is left out, whereas getEventDateYearString adds it.
     */
    public static String getEventDateString(Date eventDate) {
        SimpleDateFormat simpleDateFormat =
            new SimpleDateFormat("EEEE, MMM dd", CalendarUtil.getCurrentLocale());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(eventDate);
    }

    public static String getEventDateYearString(Date eventDate) {
        SimpleDateFormat simpleDateFormat =
            new SimpleDateFormat("EEEE, MMM dd, yyyy", CalendarUtil.getCurrentLocale());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(eventDate);
    }

    /**
     * Maps the events given by day of month. The map key will be set to the day of month of the date that is
     * assigned to the event. If the event's duration spans multiple days, it will be added to a mapping for each of
     * its days that falls within the date range passed in.
     */
    public static SparseArray<List<Event>> getFilteredDayEvents(
        Date startDate,
        Date endDate,
        List<Event> events
    ) {
        // Keys are day-of-month numbers only, so the range must fit inside one month; otherwise
        // the 5th of two different months share key 5 and their lists merge. Timetable classes are
        // always skipped.
        SparseArray<List<Event>> dayEvents = new SparseArray<>();
        for (Event event : events) {
            if (event.getType() == Event.EVENT_TYPE_TIMETABLE_CLASS) {
                continue;
            }
            // This key is used only by the single-day branch; multi-day events are keyed per
            // covered day inside the loop instead.
            int eventMonthDay =
                new DateTime(event.getStartDate(), DateTimeZone.forTimeZone(TimeZone.getDefault())).getDayOfMonth();
            // Fills in and stores the duration on the event itself, so later calls reuse it. If
            // calculation fails, the duration stays null and the event takes the single-day
            // branch.
            if (event.getDuration() == null) {
                EventUtil.calculateEventDuration(event);
            }
            if (event.getDuration() != null && event.getDuration() > 1) {
                Date eventStartDate = event.getStartDate();
                Date eventEndDate = event.getEndDate();
                DateTime eventStart =
                    new DateTime(eventStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
                DateTime eventEnd = new DateTime(eventEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
                DateTime monthStart = new DateTime(startDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
                DateTime monthEnd = new DateTime(endDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
                // The event's start and end are clamped to the requested range so that only days
                // inside it get entries.
                if (eventStart.isBefore(monthStart)) {
                    eventStart = monthStart;
                }
                if (eventEnd.isAfter(monthEnd)) {
                    eventEnd = monthEnd;
                }
                // Even after clamping, an event lying wholly before or after the range makes this
                // test fail, and the event adds nothing.
                if (!(eventStart.isAfter(monthEnd) || eventEnd.isBefore(monthStart))) {
                    // Counts the covered days from the start of the first clamped day to the last
                    // millisecond of the last clamped day, then adds 1. Example: clamped start on
                    // the 3rd at 14:00 and end on the 5th at 10:00 give an interval from the 3rd
                    // at 00:00 to the end of the 5th, which is 2 whole days, so the count is 3
                    // (the 3rd, 4th and 5th).
                    long monthOfEventsCount =
                        Days.daysIn(new Interval(eventStart.withTimeAtStartOfDay(),
                            eventEnd.millisOfDay().withMaximumValue())).getDays() + 1;
                    for (int i = 0; i < monthOfEventsCount; i++) {
                        DateTime day = eventStart.plusDays(i).withTimeAtStartOfDay();
                        // Measured from the event's unclamped start, so an event that began before
                        // the range keeps its true day number. Example: an event starting two days
                        // before the range start gets day number 3 on the first day of the range.
                        Interval eventDurationBeforeDay =
                            new Interval(CalendarUtil.getStartOfDay(eventStartDate),
                                day.millisOfDay().withMaximumValue());
                        MultiDayEvent multiDayEvent = new MultiDayEvent(event);
                        multiDayEvent.setAppointmentDate(day.toDate());
                        multiDayEvent.setDayNumber(Days.daysIn(eventDurationBeforeDay).getDays() + 1);
                        int dayOfMonth = day.getDayOfMonth();
                        // Reuses the list already stored under this day if there is one, so events
                        // accumulate per day in input order.
                        List<Event> dayMappedEventList = new ArrayList<>();
                        if (dayEvents.get(dayOfMonth) != null) {
                            dayMappedEventList = dayEvents.get(dayOfMonth);
                        }
                        dayMappedEventList.add(multiDayEvent);
                        dayEvents.put(dayOfMonth, dayMappedEventList);
                    }
                }
            } else {
                // A single-day event is keyed by its start day without being checked against the
                // requested range.
                List<Event> dayMappedEventList = new ArrayList<>();
                if (dayEvents.get(eventMonthDay) != null) {
                    dayMappedEventList = dayEvents.get(eventMonthDay);
                }
                dayMappedEventList.add(event);
                dayEvents.put(eventMonthDay, dayMappedEventList);
            }
        }
        return dayEvents;
    }

    /**
     * Picks at most the given number of events with distinct group colours from the list passed in. An event without
     * a group colour is appended at the end if the limit has not been reached.
     */
    public static List<Event> getUniqueDayEvents(List<Event> events, int maxEventCount) {
        // Each group ID is considered only once. Its first event is kept only if its colour is
        // non-default and not yet taken; the group ID is recorded either way, so later events of
        // that group are passed over. The latest event that has no group, or has the default
        // colour, is held back and appended only on the final iteration while under the limit.
        // Because the limit check breaks the loop early, no held event is added once the limit is
        // hit. Example, limit 2: [A red group1, B red group2, C no group] gives [A, C].
        List<String> groupIds = new ArrayList<>();
        List<Integer> groupColours = new ArrayList<>();
        List<Event> dayEventList = new ArrayList<>();
        Event eventWithoutGroup = null;
        int eventCount = 0;
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            if (maxEventCount > 0 && eventCount >= maxEventCount) {
                break;
            }
            int groupColour = GroupUtil.getGroupColour(event);
            if (event.getGroup() != null && !groupIds.contains(event.getGroup().getGroupId())) {
                if (groupColour != GroupUtil.DEFAULT_GROUP_COLOUR && !groupColours.contains(groupColour)) {
                    groupColours.add(groupColour);
                    dayEventList.add(event);
                    eventCount++;
                } else {
                    if (groupColour == GroupUtil.DEFAULT_GROUP_COLOUR) {
                        eventWithoutGroup = event;
                    }
                }
                groupIds.add(event.getGroup().getGroupId());
            } else {
                if (GroupUtil.hasNoGroup(event) || groupColour == GroupUtil.DEFAULT_GROUP_COLOUR) {
                    eventWithoutGroup = event;
                }
            }

            if (eventWithoutGroup != null && i == (events.size() - 1)
                && (maxEventCount <= 0 || eventCount < maxEventCount)) {
                dayEventList.add(eventWithoutGroup);
            }
        }
        return dayEventList;
    }

    /**
     * @param date               The date indicating the month for the month view to display.
     * @param events             The full list of events to be filtered.
     * @param limitEventsPerDay  The indicator to limit the number of events displayed per day in the calendar view.
     * @param filterEventsByDate The listener to call when the events have been filtered.
     */
    public static void getCalendarViewEvents(
        Date date,
        List<Event> events,
        int limitEventsPerDay,
        OnEventsFilterListener filterEventsByDate
    ) {
        // Widens the given date to the bounds of its month from CalendarUtil and delegates to the
        // range overload, so the result arrives on the main thread through the listener.
        Date startDate = CalendarUtil.getStartOfMonth(date).toDate();
        Date endDate = CalendarUtil.getEndOfMonth(date).toDate();
        getCalendarViewEvents(startDate, endDate, events, limitEventsPerDay, filterEventsByDate);
    }

    public static void getCalendarViewEvents(
        final Date startDate,
        final Date endDate,
        final List<Event> events,
        final int limitEventsPerDay,
        final OnEventsFilterListener filterEventsByDate
    ) {
        // The filtering runs as a queued background task. The interrupt checks let the task
        // manager cancel it, and a cancelled run calls neither listener method.
        BackgroundTaskManager.getInstance().addBackgroundTask(new Runnable() {
            @Override
            public void run() {
                Log.d("Background", "Running calendar filter events background task in thread [" +
                    Thread.currentThread().getName() + "]");

                SparseArray<List<Event>> mappedDayEvents = getFilteredDayEvents(startDate, endDate, events);
                SparseArray<List<Event>> filteredDayEvents = new SparseArray<>();
                // getFilteredDayEvents does not check for interruption itself, so this check is
                // the first point after mapping at which cancellation takes effect.
                if (Thread.currentThread().isInterrupted()) {
                    Log.d("Background", "Cancelled calendar filter events background task in thread [" +
                        Thread.currentThread().getName() + "]");
                    return;
                }

                // With NO_MAX_EVENT_COUNT the mapped lists pass through untouched; any other value
                // trims each day's list through getUniqueDayEvents.
                if (limitEventsPerDay != EventUtil.NO_MAX_EVENT_COUNT) {
                    for (int i = 0; i < mappedDayEvents.size(); i++) {
                        filteredDayEvents.put(mappedDayEvents.keyAt(i),
                            EventUtil.getUniqueDayEvents(mappedDayEvents.valueAt(i), limitEventsPerDay));
                        if (Thread.currentThread().isInterrupted()) {
                            Log.d("Background", "Cancelled calendar filter events background task in thread [" +
                                Thread.currentThread().getName() + "]");
                            return;
                        }
                    }
                } else {
                    filteredDayEvents = mappedDayEvents;
                }

                final String threadName = Thread.currentThread().getName();
                if (filterEventsByDate != null) {
                    // The anonymous Runnable can capture only effectively final locals, and
                    // filteredDayEvents is reassigned above, so it is copied into a final variable
                    // first.
                    final SparseArray<List<Event>> finalDayEvents = filteredDayEvents;
                    // The listener is invoked on the main looper, so it may update views directly.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Background", "Callback fired on calendar filter events background task thread [" +
                                threadName + "]");
                            if (finalDayEvents == null) {
                                filterEventsByDate.onEventsFilterFailure();
                            } else {
                                filterEventsByDate.onEventsFilterSuccess(finalDayEvents);
                            }
                        }
                    });
                }
                Log.d("Background", "Completed calendar filter events background task in thread [" +
                    Thread.currentThread().getName() + "]");
            }
        });
    }

    /**
     * Get an event list filtered to indicate all events that occur on each day in the month given.
     */
    public static List<Event> getCalendarEventsInMonth(Date monthDate, List<Event> events,
                                                       boolean showPlaceholderItems) {
        // Starts at the week of the month that contains monthDate, not necessarily week 1, and the
        // last week is fixed before the loop. After each pass the calendar moves forward by the
        // number of dates CalendarUtil.getDatesInWeek returned, so the next call sees the
        // following week. The resulting list is flat, with weeks in order.
        Calendar calendar = CalendarUtil.getCurrentCalendar(monthDate);
        int firstWeekInMonth = calendar.get(Calendar.WEEK_OF_MONTH);
        int lastWeekInMonth = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);

        List<Event> allEvents = new ArrayList<>();
        for (int week = firstWeekInMonth; week <= lastWeekInMonth; week++) {
            List<Date> datesInWeek = CalendarUtil.getDatesInWeek(week, calendar);
            allEvents.addAll(getEventsInWeek(datesInWeek, events, showPlaceholderItems));
            calendar.add(Calendar.DATE, datesInWeek.size()); // Jump to the next week
        }
        return allEvents;
    }

    /**
     * Get an event list filtered to indicate all events that occur on each day in the week given.
     */
    public static List<Event> getEventsInWeek(List<Date> datesInWeek, List<Event> events,
                                              boolean showPlaceholderItems) {
        // When placeholders are enabled, each day with no events gets a titled placeholder Event
        // dated to that day. If every day of a multi-date week is empty, all of them are replaced
        // by a single week placeholder spanning the first to the last date; for example, seven
        // empty days become one item. A single-date week keeps its day placeholder, and an empty
        // date list returns an empty list.
        List<Event> allEvents = new ArrayList<>();
        List<Event> emptyDayItems = new ArrayList<>();
        if (datesInWeek.size() > 0) {
            for (Date date : datesInWeek) {
                List<Event> dailyEvents = getEventsOnDay(date, events);
                if (showPlaceholderItems && dailyEvents.size() <= 0) {
                    Event placeHolderEvent = new Event();
                    placeHolderEvent.setTitle(App.getInstance().getString(
                        R.string.text_no_events_scheduled));
                    placeHolderEvent.setStartDate(date);
                    placeHolderEvent.setEndDate(date);
                    allEvents.add(placeHolderEvent);
                    emptyDayItems.add(placeHolderEvent);
                } else {
                    allEvents.addAll(dailyEvents);
                }
            }
            if (showPlaceholderItems && datesInWeek.size() > 1 && emptyDayItems.size() == datesInWeek.size()) {
                Event weekPlaceHolderEvent = new Event();
                weekPlaceHolderEvent.setTitle(App.getInstance().getString(R.string.text_no_events_scheduled));
                weekPlaceHolderEvent.setIsWeekPlaceholder(true);
                weekPlaceHolderEvent.setStartDate(datesInWeek.get(0));
                weekPlaceHolderEvent.setEndDate(datesInWeek.get(datesInWeek.size() - 1));
                allEvents.clear();
                allEvents.add(weekPlaceHolderEvent);
            }
        }
        return allEvents;
    }

    /**
     * Get an event list filtered to indicate all events that occur on the date given.
     */
    public static List<Event> getEventsOnDay(Date date, List<Event> events) {
        // For a date CalendarUtil.isCurrentDay accepts, the window starts at the given instant
        // instead of midnight, so today lists only events still running from that moment to the
        // end of the day. An event is counted when its interval overlaps the window or abuts it,
        // which includes one ending exactly at the window's start.
        List<Event> dailyEvents = new ArrayList<>();
        DateTime startOfDay = new DateTime(date, DateTimeZone.forTimeZone(TimeZone.getDefault()));
        if (!CalendarUtil.isCurrentDay(date)) {
            startOfDay = startOfDay.withTimeAtStartOfDay();
        }
        DateTime endOfDay = startOfDay.millisOfDay().withMaximumValue();
        Interval dayInterval = new Interval(startOfDay, endOfDay);
        for (Event event : events) {
            if (event.getType() == Event.EVENT_TYPE_TIMETABLE_CLASS) {
                continue;
            }
            DateTime eventStart =
                new DateTime(event.getStartDate(), DateTimeZone.forTimeZone(TimeZone.getDefault()));
            DateTime eventEnd =
                new DateTime(event.getEndDate(), DateTimeZone.forTimeZone(TimeZone.getDefault()));
            try {
                // Joda rejects an end before the start with IllegalArgumentException; such events
                // are logged and left out instead of ending the loop.
                Interval eventInterval = new Interval(eventStart, eventEnd);
                boolean eventExistsOnDay = eventInterval.overlaps(dayInterval) || eventInterval.abuts(dayInterval);
                if (eventExistsOnDay) {
                    if (event.getDuration() == null) {
                        EventUtil.calculateEventDuration(event);
                    }
                    if (event.getDuration() > 1) {
                        // The interval runs from the event's first midnight to the end of this
                        // day, so an event that started two days earlier spans just under 3 days,
                        // getDays returns 2, and the day number is 3.
                        Interval eventDurationBeforeDay =
                            new Interval(eventStart.withTimeAtStartOfDay(),
                                endOfDay);
                        MultiDayEvent multiDayEvent = new MultiDayEvent(event);
                        multiDayEvent.setAppointmentDate(startOfDay.toDate());
                        multiDayEvent.setDayNumber(Days.daysIn(eventDurationBeforeDay).getDays() +
                            1);
                        dailyEvents.add(multiDayEvent);
                    } else {
                        dailyEvents.add(event);
                    }
                }
            } catch (IllegalArgumentException e) {
                Log.e("EventUtil", String.valueOf(e));
            }
        }
        return dailyEvents;
    }

    public static void getCalendarEventsByMonth(
        List<Event> allEvents,
        final OnEventsCategoriseListener eventsCategoriseListener
    ) {
        // The serial executor makes successive calls run one after another. Only months on or
        // after the first day of the current month are kept, in the order getEventMonths first
        // meets them, which a LinkedHashMap preserves.
        new AsyncTask<List<Event>, Void, LinkedHashMap<Date, List<Event>>>() {
            @Override
            protected LinkedHashMap<Date, List<Event>> doInBackground(List<Event>... lists) {
                List<Event> events = lists[0];
                LinkedHashMap<Date, List<Event>> eventsByMonth = new LinkedHashMap<>();
                List<Date> months = getEventMonths(events);
                Date currentMonth =
                    CalendarUtil.getFirstDayOfCurrentMonth().toDate();
                for (Date monthDate : months) {
                    if (monthDate.compareTo(currentMonth) >= 0) {
                        eventsByMonth.put(monthDate, getEventsInMonth(monthDate, events));
                    }
                }
                return eventsByMonth;
            }

            @Override
            protected void onPostExecute(LinkedHashMap<Date, List<Event>> stringListLinkedHashMap) {
                super.onPostExecute(stringListLinkedHashMap);
                if (eventsCategoriseListener != null) {
                    eventsCategoriseListener.onEventsCategoriseSuccess(null, stringListLinkedHashMap);
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                if (eventsCategoriseListener != null) {
                    eventsCategoriseListener.onEventsCategoriseFailure("Task was cancelled");
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, allEvents);
    }

    /**
     * Get an event list filtered to indicate all events that occur at some time during the month given.
     */
    public static List<Event> getEventsInMonth(Date date, List<Event> events) {
        // Multi-day events are clipped before expansion. In the current month, a start already in
        // the past moves to now; otherwise a start in another month moves to the month start, and
        // an end in another month moves to the month end. One MultiDayEvent is then made per day
        // of the month from the clipped start day to the clipped end day. The list is sorted with
        // Event.EventDataComparator.
        List<Event> monthEvents = new ArrayList<>();
        Interval monthInterval = new Interval(CalendarUtil.getStartOfMonth(date),
            CalendarUtil.getEndOfMonth(date));
        for (Event event : events) {
            Date eventStartDate = event.getStartDate();
            Date eventEndDate = event.getEndDate();
            DateTime eventStart =
                new DateTime(eventStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
            DateTime eventEnd = new DateTime(eventEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
            try {
                Interval eventInterval = new Interval(eventStart, eventEnd);
                boolean eventExistsInMonth =
                    eventInterval.overlaps(monthInterval) || eventInterval.abuts(monthInterval);
                if (eventExistsInMonth) {
                    if (event.getDuration() == null) {
                        EventUtil.calculateEventDuration(event);
                    }
                    if (event.getDuration() > 1) {
                        if (CalendarUtil.isCurrentMonth(date) && eventStartDate.compareTo(CalendarUtil.getNow()) < 0) {
                            eventStart = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
                        } else if (!CalendarUtil.isSameMonth(eventStartDate, date)) {
                            eventStart = CalendarUtil.getStartOfMonth(date);
                        }
                        if (!CalendarUtil.isSameMonth(eventEndDate, date)) {
                            eventEnd = CalendarUtil.getEndOfMonth(date);
                        }
                        int eventStartMonthDay = eventStart.getDayOfMonth();
                        int eventEndMonthDay = eventEnd.getDayOfMonth();
                        for (int i = eventStartMonthDay; i <= eventEndMonthDay; i++) {
                            // withDayOfMonth keeps eventStart's time of day, so each copy's
                            // appointment date carries that time, not midnight.
                            DateTime monthDay = eventStart.withDayOfMonth(i);
                            // Unlike in getFilteredDayEvents, the interval ends at monthDay itself
                            // rather than at the end of the day. Example, if
                            // CalendarUtil.getStartOfDay gives midnight: a start on the 10th at
                            // 18:00 makes the 10th day 1 (0 days + 1) and the 11th day 2.
                            Interval eventDurationBeforeDay =
                                new Interval(CalendarUtil.getStartOfDay(eventStartDate), monthDay);
                            MultiDayEvent multiDayEvent = new MultiDayEvent(event);
                            multiDayEvent.setAppointmentDate(monthDay.toDate());
                            multiDayEvent.setDayNumber(Days.daysIn(eventDurationBeforeDay).getDays() + 1);
                            monthEvents.add(multiDayEvent);
                        }
                    } else {
                        monthEvents.add(event);
                    }
                }
            } catch (IllegalArgumentException e) {
                Log.e("EventUtil", String.valueOf(e));
            }
        }
        Collections.sort(monthEvents, Event.EventDataComparator);
        return monthEvents;
    }

    /**
     * Get the month dates that an event spans. This function will get the month date once referenced from the first
     * day of the event month.
     */
    public static List<Date> getEventMonths(Event event) {
        // For a multi-month event, monthsBetween counts month boundaries and the inclusive loop
        // adds both end months. Example: a start on the 20th of one month and an end on the 5th of
        // the month after next give 2, and therefore three month dates.
        List<Date> monthDates = new ArrayList<>();
        Date startDate = event.getStartDate();
        Date endDate = event.getEndDate();

        if (!CalendarUtil.isSameMonth(startDate, endDate)) { // Is a multi-month event
            DateTime startOfMonth = CalendarUtil.getStartOfMonth(startDate);
            int numberOfMonthsInEvent =
                Months.monthsBetween(startOfMonth, CalendarUtil.getStartOfMonth(endDate)).getMonths();
            for (int i = 0; i <= numberOfMonthsInEvent; i++) {
                Date monthDate = startOfMonth.plusMonths(i).toDate();
                if (!monthDates.contains(monthDate)) {
                    monthDates.add(monthDate);
                }
            }
        } else {
            Date monthDate = CalendarUtil.getStartOfMonth(startDate).toDate();
            if (!monthDates.contains(monthDate)) {
                monthDates.add(monthDate);
            }
        }
        return monthDates;
    }

    /**
     * Get the month dates that a list of events span. This function will call the {@link #getEventMonths(Event)}
     * function on each event given to compile a list of non-repeated months.
     */
    public static List<Date> getEventMonths(List<Event> events) {
        // Deduplicates with List.contains, which compares Date instants, and keeps months in
        // first-seen order rather than sorting them.
        List<Date> monthDates = new ArrayList<>();
        for (Event event : events) {
            List<Date> eventMonthDates = getEventMonths(event);
            for (Date eventMonthDate : eventMonthDates) {
                if (!monthDates.contains(eventMonthDate)) {
                    monthDates.add(eventMonthDate);
                }
            }
        }
        return monthDates;
    }

    /**
     * Uses the {@link CalendarUtil#getStartOfDay(Date)} and {@link CalendarUtil#getEndOfDay(Date)} events' starting
     * and ending dates to calculate how long an event is in terms of days, preserving the start and end date times.
     */
    public static void calculateEventDuration(Event event) {
        // The span runs from the start of the first day to the end of the last, so whole days are
        // counted no matter the clock times. Example: 15:00 on the 10th to 09:00 on the 12th
        // covers 2 full days plus almost one more, which gives 2 + 1 = 3. On an end before the
        // start, the exception is logged and the duration is left unchanged.
        try {
            DateTime startDate = CalendarUtil.getStartOfDay(event.getStartDate());
            DateTime endDate = CalendarUtil.getEndOfDay(event.getEndDate());
            event.setDuration(Days.daysIn(new Interval(startDate, endDate)).getDays() + 1);
        } catch (IllegalArgumentException e) {
            Log.e("EventUtil", String.valueOf(e));
        }
    }

    /**
     * Matches on event ID only, so the given event must have a non-null ID, or equals throws
     * NullPointerException.
     */
    public static boolean doesEventExist(Event event, Event[] eventList) {
        for (Event listEvent : eventList) {
            if (event.getEventId().equals(listEvent.getEventId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same ID match as the array version, for lists.
     */
    public static boolean doesEventExist(Event event, List<Event> eventList) {
        for (Event listEvent : eventList) {
            if (event.getEventId().equals(listEvent.getEventId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares timetable classes by event ID only; the given class needs a non-null ID.
     */
    public static boolean doesTimeTableClassExist(TimeTableClass timeTableClass,
                                                  List<TimeTableClass> timeTableClassList) {
        for (TimeTableClass listTimeTableClass : timeTableClassList) {
            if (timeTableClass.getEventId().equals(listTimeTableClass.getEventId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A weekly period with count 1 is labelled weekly, and any other count is labelled bi-weekly.
     * A null period makes equals throw, and the catch falls back to the no-recurrence label. An
     * unknown period also keeps that label.
     */
    public static String getEventRecurrenceValue(Event event) {
        Context context = App.getInstance().getApplicationContext();
        String eventRecurrence = context.getString(R.string.text_no_recurrence);
        if (event.getRecurrence() != null) {
            try {
                if (event.getRecurrence().getPeriod().equals("day")) {
                    eventRecurrence = context.getString(R.string.text_daily_recurrence);
                } else if (event.getRecurrence().getPeriod().equals("week")) {
                    if (event.getRecurrence().getCount() == 1) {
                        eventRecurrence = context.getString(R.string.text_weekly_recurrence);
                    } else {
                        eventRecurrence = context.getString(R.string.text_bi_weekly_recurrence);
                    }
                } else if (event.getRecurrence().getPeriod().equals("month")) {
                    eventRecurrence = context.getString(R.string.text_monthly_recurrence);
                } else if (event.getRecurrence().getPeriod().equals("year")) {
                    eventRecurrence = context.getString(R.string.text_yearly_recurrence);
                }
            } catch (NullPointerException e) {
                eventRecurrence = context.getString(R.string.text_no_recurrence);
            }
        }
        return eventRecurrence;
    }

    /**
     * Returns null for empty text or the no-recurrence label. Otherwise it builds a recurrence
     * with count 1, raised to 2 only for bi-weekly. Text that matches no label still returns an
     * object, but with no period set.
     */
    public static EventRecurrence getEventRecurrence(Context context, String eventId, String recurrenceText) {
        if (StringUtil.isStringNullOrEmpty(recurrenceText) || recurrenceText.equals(context.getString(R.string.text_no_recurrence))) {
            return null;
        }
        EventRecurrence eventRecurrence = new EventRecurrence();
        eventRecurrence.setEventId(eventId);
        eventRecurrence.setCount(1);
        if (recurrenceText.equals(context.getString(R.string.text_daily_recurrence))) {
            eventRecurrence.setPeriod("day");
        } else if (recurrenceText.equals(context.getString(R.string.text_weekly_recurrence))) {
            eventRecurrence.setPeriod("week");
        } else if (recurrenceText.equals(context.getString(R.string.text_bi_weekly_recurrence))) {
            eventRecurrence.setPeriod("week");
            eventRecurrence.setCount(2);
        } else if (recurrenceText.equals(context.getString(R.string.text_monthly_recurrence))) {
            eventRecurrence.setPeriod("month");
        } else if (recurrenceText.equals(context.getString(R.string.text_yearly_recurrence))) {
            eventRecurrence.setPeriod("year");
        }
        return eventRecurrence;
    }

    /**
     * Only the daily, weekly, monthly and yearly labels produce a rule; any other text, including
     * the bi-weekly and no-recurrence labels, yields null.
     */
    public static RecurrenceRule getEventRecurrenceRule(String recurrenceText) {
        Context context = App.getInstance().getApplicationContext();
        if (recurrenceText.equals(context.getString(R.string.text_daily_recurrence))) {
            return new RecurrenceRule(Freq.DAILY);
        } else if (recurrenceText.equals(context.getString(R.string.text_weekly_recurrence))) {
            return new RecurrenceRule(Freq.WEEKLY);
        } else if (recurrenceText.equals(context.getString(R.string.text_monthly_recurrence))) {
            return new RecurrenceRule(Freq.MONTHLY);
        } else if (recurrenceText.equals(context.getString(R.string.text_yearly_recurrence))) {
            return new RecurrenceRule(Freq.YEARLY);
        }
        return null;
    }

    /**
     * A stored rule string takes precedence over the period and count fields. When the rule is
     * built from the period, the count becomes the interval, so bi-weekly turns into WEEKLY with
     * interval 2. An unrecognized or null period leaves the rule null, setInterval then throws,
     * and the catch returns null. An unparsable stored string is logged and also yields null.
     */
    public static RecurrenceRule getEventRecurrenceRule(Event event) {
        RecurrenceRule recurrenceRule = null;
        EventRecurrence eventRecurrence = event.getRecurrence();
        if (eventRecurrence != null || event.getRecurrenceRule() != null) {
            if (event.getRecurrenceRule() == null) {
                try {
                    if (event.getRecurrence().getPeriod().equals("day")) {
                        recurrenceRule = new RecurrenceRule(Freq.DAILY);
                    } else if (event.getRecurrence().getPeriod().equals("week")) {
                        recurrenceRule = new RecurrenceRule(Freq.WEEKLY);
                    } else if (event.getRecurrence().getPeriod().equals("month")) {
                        recurrenceRule = new RecurrenceRule(Freq.MONTHLY);
                    } else if (event.getRecurrence().getPeriod().equals("year")) {
                        recurrenceRule = new RecurrenceRule(Freq.YEARLY);
                    }
                    recurrenceRule.setInterval(event.getRecurrence().getCount());
                } catch (NullPointerException e) {
                    Log.e("EventUtil", String.valueOf(e));
                }
            } else {
                try {
                    recurrenceRule = new RecurrenceRule(event.getRecurrenceRule());
                } catch (InvalidRecurrenceRuleException e) {
                    Log.e("EventUtil", String.valueOf(e));
                }
            }
        }
        return recurrenceRule;
    }

    public static List<String> getEventNotificationValues(Event event) {
        List<EventReminder> eventReminders = event.getReminders();
        List<String> eventNotificationValues = new ArrayList<>();
        if (eventReminders != null) {
            for (EventReminder eventReminder : eventReminders) {
                // Uses the event's stored all-day flag rather than EventUtil.isAllDay, so only
                // flagged events get the all-day wording for 120 minutes.
                String eventReminderText =
                    getEventReminderDisplayText(eventReminder.getMinutesBefore(),
                        event.isAllDay());
                if (!StringUtil.isStringNullOrEmpty(eventReminderText)) {
                    eventNotificationValues.add(eventReminderText);
                }
            }
        }
        return eventNotificationValues;
    }

    public static List<EventReminder> getEventNotifications(String eventId,
                                                            List<String> eventNotificationValues) {
        // Returns null rather than an empty list for null or empty input. Each text goes through
        // getEventReminderValue, so an unrecognized label becomes a -1 reminder.
        if (eventNotificationValues != null && eventNotificationValues.size() > 0) {
            List<EventReminder> eventReminderList = new ArrayList<>();
            for (String eventReminderText : eventNotificationValues) {
                eventReminderList.add(
                    new EventReminder(eventId, getEventReminderValue(eventReminderText)));
            }
            return eventReminderList;
        }
        return null;
    }

    public static List<Event> sortEvents(List<Event> events) {
        // The first pass puts MultiDayEvent instances at the front. The second addAll appends the
        // rest, and the LinkedHashSet drops the ones already added, going by Event's equals and
        // hashCode. Relative order is otherwise preserved, and null input gives an empty list.
        LinkedHashSet<Event> sortedEventList = new LinkedHashSet<>();
        if (events != null) {
            for (Event event : events) {
                if (event instanceof MultiDayEvent) {
                    sortedEventList.add(event);
                }
            }
            sortedEventList.addAll(events);
        }
        return new ArrayList<>(sortedEventList);
    }

    /**
     * Together with getRecurringEvents this splits the list by whether the recurrence is null, so
     * each event lands in exactly one of the two results.
     */
    public static List<GoogleEvent> getNonRecurringEvents(List<GoogleEvent> googleEvents) {
        List<GoogleEvent> nonRecurringEvents = new ArrayList<>();
        for (GoogleEvent googleEvent : googleEvents) {
            if (googleEvent.getRecurrence() == null) {
                nonRecurringEvents.add(googleEvent);
            }
        }
        return nonRecurringEvents;
    }

    public static List<GoogleEvent> getRecurringEvents(List<GoogleEvent> googleEvents) {
        List<GoogleEvent> recurringEvents = new ArrayList<>();
        for (GoogleEvent googleEvent : googleEvents) {
            if (googleEvent.getRecurrence() != null) {
                recurringEvents.add(googleEvent);
            }
        }
        return recurringEvents;
    }

    public static RecurrenceRule getRecurrenceRule(String recurrenceText) {
        String rruleString = "RRULE:";
        // Everything after the first "RRULE:" is parsed. For example, "RRULE:FREQ=WEEKLY;COUNT=3"
        // parses "FREQ=WEEKLY;COUNT=3". Text without the marker, or with an unparsable rule,
        // returns null.
        int rruleIndex = recurrenceText.indexOf(rruleString);
        if (rruleIndex != -1) {
            try {
                return new RecurrenceRule(recurrenceText.substring(rruleIndex + rruleString.length()));
            } catch (InvalidRecurrenceRuleException e) {
                Log.e("Calendar Event", "Failed to parse recurrence rule: " +
                    recurrenceText + ", error was: " + e);
                return null;
            }
        }
        return null;
    }

    public static EventParticipant createEventParticipant(String eventId, User user) {
        // Sets both the user ID and the user object, so the participant carries the full user as
        // well as the key.
        EventParticipant eventParticipant = new EventParticipant();
        eventParticipant.setEventId(eventId);
        eventParticipant.setUserId(user.getUserId());
        eventParticipant.setUser(user);
        return eventParticipant;
    }

    public static List<EventParticipant> createEventParticipants(String eventId, List<User> userList) {
        List<EventParticipant> eventParticipantList = new ArrayList<>();
        for (User user : userList) {
            eventParticipantList.add(createEventParticipant(eventId, user));
        }
        return eventParticipantList;
    }

    public static Event getNoEvent() {
        // A placeholder with only the localized title set; its ID, dates and type are left at
        // their defaults.
        Event noEvent = new Event();
        noEvent.setTitle(App.getInstance().getString(R.string.text_no_event));
        return noEvent;
    }

    public static ToDoList getNoToDoList() {
        return new ToDoList(App.getInstance().getString(R.string.text_no_to_do_list));
    }

    public static List<EventReminder> parseEventReminders(String eventId, JsonArray remindersJson) {
        List<EventReminder> eventReminders = new ArrayList<>();
        // JSON null elements are skipped. Every other element must be numeric, because getAsLong
        // throws for anything else and nothing here catches it.
        for (int i = 0; i < remindersJson.size(); i++) {
            if (!remindersJson.get(i).isJsonNull()) {
                eventReminders.add(new EventReminder(eventId, remindersJson.get(i).getAsLong()));
            }
        }
        return eventReminders;
    }

    public static String getCelebrationTitle(Event event) {
        String title = event.getTitle();
        if (event.getBirthDate() != null) {
            // The age is the start date's calendar year in the default calendar minus the birth
            // year, so it ignores month and day. Example: birth year X and a start in year X+30
            // give "Title (30)". A zero or negative age leaves the title unchanged.
            Integer yearOfBirth = event.getBirthDate().getYear();
            if (yearOfBirth != null) {
                Calendar currentDate = Calendar.getInstance();
                currentDate.setTime(event.getStartDate());
                int age = currentDate.get(Calendar.YEAR) - yearOfBirth;
                if (age > 0) {
                    title += " (" + age + ")";
                }
            }
        }
        return title;
    }

    public static boolean isCelebrationYearUnknown(Event event) {
        // True in exactly the cases where getCelebrationTitle cannot compute an age: a missing
        // birth date or a missing year.
        return event.getBirthDate() == null || event.getBirthDate().getYear() == null;
    }

    /**
     * The success callback receives day-of-month keys and is called on the main thread by
     * getCalendarViewEvents.
     */
    public interface OnEventsFilterListener {
        void onEventsFilterSuccess(SparseArray<List<Event>> filteredEvents);

        void onEventsFilterFailure();
    }

    /**
     * getCalendarEventsByMonth reports success with a null month date and failure only on
     * cancellation.
     */
    public interface OnEventsCategoriseListener {
        void onEventsCategoriseSuccess(Date monthDate, LinkedHashMap<Date, List<Event>> categorisedEvents);

        void onEventsCategoriseFailure(String result);
    }
}
