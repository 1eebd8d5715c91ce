/*
 * Turns one Google Calendar event into the app's GoogleEvent for a group. It returns null when the
 * event is cancelled, lacks a start or end, or has no positive duration. convertToLoopingEvent
 * copies identity and text fields first. It then converts times, because the duration check needs
 * start and end set, and only then adds attendees, override reminders and an RRULE recurrence.
 * All-day events are widened to whole local days, with Google's exclusive end date moved back one
 * day.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import android.util.Log;

import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventAttendee;
import com.google.api.services.calendar.model.EventReminder;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.GoogleEvent;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.joda.time.DateTimeZone;

/**
 * Converts Google Calendar Event object to application's local GoogleEvent object
 */
public class GoogleEventConverter {

    private GoogleEventConverter() {
    }

    static GoogleEvent convertToLoopingEvent(Event inGoogleEvent, LoopingGroup inLoopingGroup) {
        if (inGoogleEvent != null) {
            if (inGoogleEvent.getStatus().equals("cancelled")) {
                return null;
            }

            if (inGoogleEvent.getStart() == null || inGoogleEvent.getEnd() == null) {
                return null;
            }

            GoogleEvent convertedEvent = new GoogleEvent();
            // The Google id serves as both the local event id and the Google id, and the reminders
            // built later carry this id.
            convertedEvent.setEventId(inGoogleEvent.getId());
            convertedEvent.setGoogleEventId(inGoogleEvent.getId());
            // The creator is the signed-in user from DataManager, not the Google event's creator.
            convertedEvent.setEventCreatorId(DataManager.getInstance().getUser().getUserId());
            // The summary is trimmed and cut to 40 characters, so a 55-character summary keeps its
            // first 40. A null or empty summary becomes the no-title string.
            convertedEvent.setTitle(StringUtil.isStringNullOrEmpty(inGoogleEvent.getSummary()) ? App.getInstance().getString(R.string.text_no_title) : inGoogleEvent.getSummary().trim().substring(0, Math.min(inGoogleEvent.getSummary().trim().length(), 40)));
            convertedEvent.setDescription(inGoogleEvent.getDescription() == null ? "" : inGoogleEvent.getDescription().trim());
            convertedEvent.setLocation(inGoogleEvent.getLocation() == null ? "" : inGoogleEvent.getLocation().trim());
            convertedEvent.setGroupId(inLoopingGroup != null ? inLoopingGroup.getGroupId() : "");

            if (inGoogleEvent.getCreated() != null) {
                // Created and modified dates stay unset when Google omits them.
                convertedEvent.setCreatedDate(new Date(inGoogleEvent.getCreated().getValue()));
            }

            if (inGoogleEvent.getUpdated() != null) {
                convertedEvent.setModifiedDate(new Date(inGoogleEvent.getUpdated().getValue()));
            }

            convertEventStartEndTimes(inGoogleEvent, convertedEvent);

            //If event duration is zero or less then ignore it
            if (convertedEvent.getStartDate().compareTo(convertedEvent.getEndDate()) >= 0) {
                return null;
            }

            convertEventParticipants(inGoogleEvent, convertedEvent);
            convertEventReminders(inGoogleEvent, convertedEvent);
            convertEventRecurrence(inGoogleEvent, convertedEvent);
            return convertedEvent;
        }
        return null;
    }

    private static void convertEventRecurrence(Event inGoogleEvent, GoogleEvent inConvertedEvent) {
        // Only lines containing RRULE: are used, so other recurrence lines are ignored. The text
        // after the prefix is parsed and stored as the parser's toString output. An unparsable
        // rule is logged and skipped, and if several RRULE lines parse, the last one wins.
        List<String> eventRecurrenceList = inGoogleEvent.getRecurrence();
        if (eventRecurrenceList != null) {
            for (String str : eventRecurrenceList) {
                int recurrenceIndex = str.indexOf("RRULE:");
                if (recurrenceIndex != -1) {
                    String rRule = str.substring(recurrenceIndex + "RRULE:".length());
                    try {
                        RecurrenceRule recurrenceRule = new RecurrenceRule(rRule);
                        inConvertedEvent.setRecurrenceRule(recurrenceRule.toString());
                    } catch (InvalidRecurrenceRuleException e) {
                        Log.e("Import", "Failed to parse recurrence rule: " + str + ", error was: " + e);
                    }
                }
            }
        }
    }

    /**
     * Only explicit overrides become reminders, so an event that relies on the calendar's default
     * reminders gets none. Each override keeps its minutes, for example 30, tied to the converted
     * event's id.
     */
    private static void convertEventReminders(Event inGoogleEvent, GoogleEvent inConvertedEvent) {
        if (inGoogleEvent.getReminders() != null) {
            List<EventReminder> inReminderList = inGoogleEvent.getReminders().getOverrides();
            if (inReminderList != null) {
                List<garsatra.de.src.legacy.model.EventReminder> reminderList = new ArrayList<>();

                for (EventReminder reminder : inReminderList) {
                    reminderList.add(new garsatra.de.src.legacy.model.EventReminder(inConvertedEvent.getEventId(), reminder.getMinutes().intValue()));
                }
                inConvertedEvent.setRemindersNoDb(reminderList);
            }
        }
    }

    /**
     * Each attendee contributes its email and display name, with no filtering by response status.
     */
    private static void convertEventParticipants(Event inGoogleEvent, GoogleEvent inConvertedEvent) {
        List<EventAttendee> attendees = inGoogleEvent.getAttendees();
        if (attendees != null) {
            for (EventAttendee attendee : attendees) {
                inConvertedEvent.addAttendees(new GoogleEvent.Attendee(attendee.getEmail(), attendee.getDisplayName()));
            }
        }
    }

    private static void convertEventStartEndTimes(Event inGoogleEvent, GoogleEvent inConvertedEvent) {

        DateTime startDate;
        DateTime endDate;

        //Google Event object expresses all day events in date format, whereas timed events use DateTime objects
        boolean isAllDayEvent = false;
        // A side counts as all-day when it has only a date. If either side does, the whole event
        // is treated as all-day.
        if (inGoogleEvent.getStart().getDateTime() == null) {
            //All day, use date since no dateTime is set
            startDate = inGoogleEvent.getStart().getDate();
            isAllDayEvent = true;
        } else {
            startDate = inGoogleEvent.getStart().getDateTime();
        }

        if (inGoogleEvent.getEnd().getDateTime() == null) {
            //All day, use date since no dateTime is set
            endDate = inGoogleEvent.getEnd().getDate();
            isAllDayEvent = true;
        } else {
            endDate = inGoogleEvent.getEnd().getDateTime();
        }

        // Date-only values are UTC midnight, so they are read as a calendar date and placed at local midnight.
        Date startDateDt = startDate.isDateOnly() ? new org.joda.time.LocalDate(startDate.getValue(), DateTimeZone.UTC).toDate() : new Date(startDate.getValue());
        Date endDateDt = endDate.isDateOnly() ? new org.joda.time.LocalDate(endDate.getValue(), DateTimeZone.UTC).toDate() : new Date(endDate.getValue());

        // Example: a one-day event with start date D and exclusive end date D+1 becomes D
        // 00:00:00.000 to D 23:59:59.999 local time. A zero-length all-day event with both dates D
        // ends on D-1, and the duration check then rejects it.
        if (isAllDayEvent) {
            //Get beginning of day
            startDateDt = CalendarUtil.getStartOfDay(startDateDt).toDate();
            //Since Google Events end dates are exclusive, subtract 1 day from end date and get end of day time
            org.joda.time.DateTime lastDayOfEventDateTime = new org.joda.time.DateTime(endDateDt, DateTimeZone.forTimeZone(TimeZone.getDefault()));

            org.joda.time.DateTime endOfDayDateTime = lastDayOfEventDateTime.minusDays(1).millisOfDay().withMaximumValue();
            endDateDt = endOfDayDateTime.toDate();
        }

        inConvertedEvent.setAllDay(isAllDayEvent);
        inConvertedEvent.setStartDate(startDateDt);
        inConvertedEvent.setEndDate(endDateDt);
        // Runs last because the duration is derived from the start and end set just above.
        EventUtil.calculateEventDuration(inConvertedEvent);
    }
}
