/*
 * Builds JSON request bodies for user, event, group, to-do list and message requests by string
 * concatenation, and turns event responses back into Event objects with Gson. Free-text values
 * such as names, titles and passwords go through StringUtil.escapeJSON. Update builders compare an
 * old and a new object and append only the changed fields after a fixed id field. Each optional
 * fragment starts with ", " so it can be appended directly. The hasNew/hasModified checks decide
 * which event fragments appear, and parseEventData is the inbound path, using
 * getAlteredRecurrenceResponse and handleAllDayEvent. Every member is static and no state is
 * shared between calls.
 */
package garsatra.de.src.legacy.job;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.EventRecurrence;
import garsatra.de.src.legacy.model.EventReminder;
import garsatra.de.src.legacy.model.GoogleEvent;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.model.ToDoListTask;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.StringUtil;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class JobUtil {
    
    /**
     * The private constructor stops instantiation, since the class only offers static helpers.
     */
    private JobUtil() {
    }
    
    /**
     * Produces {"email":"…","password":"…"} with both values escaped and no whitespace between
     * tokens.
     */
    public static String getUserAuthenticationPayload(String emailAddress, String password) {
        return "{" + "\"email\":\"" + StringUtil.escapeJSON(emailAddress) + "\"," + "\"password\":\"" + StringUtil.escapeJSON(password) + "\"" + "}";
    }
    
    /**
     * display_language is taken from the device's default locale, so a German default locale sends
     * "de" whatever names are passed.
     */
    public static String getUserRegistrationPayload(String firstName, String lastName, String emailAddress, String password) {
        return "{" + "\"email\":\"" + StringUtil.escapeJSON(emailAddress) + "\"," + "\"password\":\"" + StringUtil.escapeJSON(password) + "\","
                + "\"firstname\":\"" + StringUtil.escapeJSON(firstName) + "\"," + "\"lastname\":\"" + StringUtil.escapeJSON(lastName) + "\",\"display_language\":\"" + Locale.getDefault().getLanguage()
                + "\"}";
    }
    
    /**
     * The phone number is escaped and sent as the single key phone_number.
     */
    public static String getChangePhoneNumberPayload(String phoneNumber) {
        return "{" + "\"phone_number\": " + "\"" + StringUtil.escapeJSON(phoneNumber) + "\"" + "}";
    }
    
    /**
     * Passing an empty token makes the two-argument overload leave out device_token completely.
     */
    public static String getUpdateUserPayload(User user) {
        return getUpdateUserPayload(user, "");
    }
    
    /**
     * A null user yields an empty string rather than JSON, so callers must handle "". device_type
     * is always the quoted string "2", push_activated is a bare boolean, and subscribed_duration
     * is formatted with EventUtil.convertEventDateToTZString.
     */
    public static String getUpdateUserSubscriptionPayload(User user) {
        if (user == null) {
            return "";
        }
        return "{"
                + "\"firstname\": " + "\"" + StringUtil.escapeJSON(user.getFirstName()) + "\"" + ", "
                + "\"lastname\": " + "\"" + StringUtil.escapeJSON(user.getLastName()) + "\"" + ", "
                + "\"display_language\": " + "\"" + Locale.getDefault().getLanguage() + "\"" + ", "
                + "\"push_activated\": " + user.isPushActivated() + ", " + "\"time_offset\": " + "\"" + CalendarUtil.getCurrentTimeZoneOffset() + "\"" + ", "
                + "\"device_type\": " + "\"" + 2 + "\"" + ", "
                + "\"subscribed_duration\": " + "\"" + EventUtil.convertEventDateToTZString(user.getSubscribedDuration()) + "\"" + "}";
    }
    
    /**
     * A null user yields "". gdpr_settings is the plain Gson serialization of the user's settings,
     * embedded unquoted as raw JSON.
     */
    public static String getUpdateUserPayload(User user, String deviceToken) {
        if (user == null) {
            return "";
        }
        // A fresh default Gson is used here, so the Expose filter that parseEventData applies does
        // not affect this serialization.
        String gdprSettings = new Gson().toJson(user.getGdprSettings());
        return "{"
                + "\"firstname\": " + "\"" + StringUtil.escapeJSON(user.getFirstName()) + "\"" + ", "
                + "\"lastname\": " + "\"" + StringUtil.escapeJSON(user.getLastName()) + "\"" + ", "
                + "\"display_language\": " + "\"" + Locale.getDefault().getLanguage()
                + (StringUtil.isStringNullOrEmpty(deviceToken) ? "" : "\", \"device_token\": " + "\"" + deviceToken) + "\""
                + ", "
                + "\"push_activated\": " + user.isPushActivated() + ", " + "\"time_offset\": " + "\"" + CalendarUtil.getCurrentTimeZoneOffset() + "\"" + ", "
                + "\"device_type\": " + "\"" + 2 + "\"" + ",\"gdpr_settings\":" + gdprSettings + "}";
    }
    
    public static String getImagePayload(byte[] data) {
        // The bytes are encoded with Android Base64 DEFAULT flags, and the type is fixed to
        // image/png regardless of what the bytes contain.
        return "{\"file\": \"" + Base64.encodeToString(data, Base64.DEFAULT) + "\", \"type\": \"image/png\"}";
    }
    
    /**
     * Always sends event_id and all_day, then only the fields that differ between oldEvent and
     * newEvent. Start and end dates must be non-null on both events, because they are compared
     * without null checks. updateSeries is only sent when updateTargetedSeries is true, and never
     * for timetable classes.
     */
    public static String getUpdateEventPayload(Event oldEvent, Event newEvent, boolean updateTargetedSeries, boolean updateSeries) {
        String startDatePayload = "";
        if (oldEvent.getStartDate().compareTo(newEvent.getStartDate()) != 0) {
            startDatePayload = ", \"appointment_start\": " + "\"" + EventUtil.convertEventDateToTZString(newEvent.getStartDate()) + "\"";
        }
        String endDatePayload = "";
        // When only the end changed, appointment_start is sent alongside appointment_end. When the
        // start changed as well, only the end is added so the start key appears once. For example,
        // with start unchanged and end moved from 10:00 to 11:00, the payload carries both
        // appointment_start and appointment_end.
        if (!oldEvent.getEndDate().equals(newEvent.getEndDate())) {
            if (startDatePayload.isEmpty()) {
                endDatePayload = ", \"appointment_start\": " + "\"" + EventUtil.convertEventDateToTZString(newEvent.getStartDate()) + "\""
                        + ", \"appointment_end\": "
                        + "\"" + EventUtil.convertEventDateToTZString(newEvent.getEndDate()) + "\"";
            }
            else {
                endDatePayload = ", \"appointment_end\": " + "\"" + EventUtil.convertEventDateToTZString(newEvent.getEndDate()) + "\"";
            }
        }
        String titlePayload = "";
        // Null titles, locations and group ids are normalised to "", so null and "" do not count
        // as a change.
        String oldTitle = StringUtil.getStringNotNull(oldEvent.getTitle());
        String newTitle = StringUtil.getStringNotNull(newEvent.getTitle());
        if (!oldTitle.equals(newTitle)) {
            titlePayload = ", " + "\"title\": " + "\"" + StringUtil.escapeJSON(newTitle) + "\"";
        }
        String locationPayload = "";
        String oldLocation = StringUtil.getStringNotNull(oldEvent.getLocation());
        String newLocation = StringUtil.getStringNotNull(newEvent.getLocation());
        if (!oldLocation.equals(newLocation)) {
            locationPayload = ", \"location\": " + "\"" + StringUtil.escapeJSON(newLocation) + "\"";
        }
        String groupPayload = "";
        String oldGroupID = StringUtil.getStringNotNull(oldEvent.getGroupId());
        String newGroupID = StringUtil.getStringNotNull(newEvent.getGroupId());
        if (!oldGroupID.equals(newGroupID)) {
            groupPayload = ", \"group_id\": " + "\"" + StringUtil.escapeJSON(newGroupID) + "\"";
        }
        String colourPayload = "";
        String updateFollowUpEventsPayload = "";
        String remindersPayload = "";
        String rruleModifiedPayload = "";
        String listPayload = "";
        // Two timetable classes only have their class colour compared. A pair where only one side
        // is a TimeTableClass falls through to the general branch.
        if (oldEvent instanceof TimeTableClass && newEvent instanceof TimeTableClass) {
            if (!((TimeTableClass) oldEvent).getColor().equals(((TimeTableClass) newEvent).getColor())) {
                colourPayload = ", \"color\": " + "\"" + ((TimeTableClass) newEvent).getColor() + "\"";
            }
        }
        else {
            if (updateTargetedSeries) {
                // The flag is sent as the quoted string "true" or "false", not as a JSON boolean.
                updateFollowUpEventsPayload = ", \"editFollowUpEvents\": " + "\"" + updateSeries + "\"";
            }
            // Old reminders come from getReminders and new ones from getRemindersNoDb. When the
            // new list is empty or null, getEventRemindersPayload sends [null].
            if (hasNewEventReminders(oldEvent.getReminders(), newEvent.getRemindersNoDb())) {
                remindersPayload = ", \"reminders\": " + getEventRemindersPayload(newEvent.getRemindersNoDb());
            }
            if (hasModifiedEventRecurrence(oldEvent, newEvent)) {
                rruleModifiedPayload = ", \"rrule\": \"" + newEvent.getRecurrenceRule() + "\"";
            }
            if (hasModifiedTodoList(oldEvent.getToDoList(), newEvent.getToDoListNoDb())) {
                // A to-do list that was removed is sent as to_do_list_id "" so the link is
                // cleared.
                listPayload = ", \"to_do_list_id\": " + "\"" + (newEvent.getToDoListNoDb() == null ? "" : newEvent.getToDoListNoDb().getListId()) + "\"";
            }
        }
        
        // fallback
        String fallbackColourPayload = "";
        // Event-level colour is checked only when no timetable colour was added, so the color key
        // is never emitted twice. For ordinary events colourPayload is always empty, so every
        // colour change goes through this path.
        if (colourPayload.isEmpty() && !StringUtil.getStringNotNull(oldEvent.getColor()).equals(StringUtil.getStringNotNull(newEvent.getColor()))) {
            fallbackColourPayload = ", \"color\": " + "\"" + newEvent.getColor() + "\"";
        }
        
        // all_day is recomputed with EventUtil.isAllDay from the new dates, not copied from a
        // stored flag.
        return "{"
                + "\"event_id\": " + "\"" + newEvent.getEventId() + "\"" + ", "
                + "\"all_day\": " + EventUtil.isAllDay(newEvent)
                + startDatePayload + endDatePayload + titlePayload + locationPayload + groupPayload + remindersPayload + rruleModifiedPayload
                + updateFollowUpEventsPayload + colourPayload + listPayload + fallbackColourPayload + "}";
    }
    
    public static String getUpdateEventStatusPayload(Event event, boolean deleteFutureEvents) {
        // status is a bare number, while cancelFollowUpEvents is a quoted "true" or "false"
        // string.
        return "{" + "\"event_id\": " + "\"" + event.getEventId() + "\"" + ", \"status\": " + event.getStatus() + ", \"cancelFollowUpEvents\": "
                + "\"" + deleteFutureEvents + "\"" + "}";
    }
    
    /**
     * Reads group_id and user_id from the link metadata and returns null when either key is
     * missing. The invited user is the currently stored user from DataManager, which must be set
     * before this is called.
     */
    public static String getAddGroupMemberDeeplinkPayload(BranchUniversalObject buo) {
        String groupId = null;
        if (buo.getMetadata().containsKey("group_id")) {
            groupId = (String) buo.getMetadata().get("group_id");
        }
        String invitingUserId = null;
        if (buo.getMetadata().containsKey("user_id")) {
            invitingUserId = (String) buo.getMetadata().get("user_id");
        }
        if (groupId == null || invitingUserId == null) {
            return null;
        }
        // version is a fixed string literal that is also repeated in getAddGroupMemberPayload.
        return "{" + "\"group_id\": " + "\"" + StringUtil.escapeJSON(groupId) + "\", " + "\"invited_user_id\": " + "\"" + DataManager.getInstance().getUser().getUserId() + "\""
                + ", " + "\"inviting_user_id\": "
                + "\"" + StringUtil.escapeJSON(invitingUserId) + "\", " + "\"version\": " + "\"" + "8.2.2" + "\"" + "}";
    }
    
    /**
     * Same shape as the deeplink payload, but with the invited user's id passed in explicitly and
     * escaped.
     */
    public static String getAddGroupMemberPayload(String groupId, String invitedUserId, String invitingUserId) {
        return "{" + "\"group_id\": " + "\"" + StringUtil.escapeJSON(groupId) + "\", " + "\"invited_user_id\": " + "\"" + StringUtil.escapeJSON(invitedUserId) + "\"" + ", " + "\"inviting_user_id\": "
                + "\"" + StringUtil.escapeJSON(invitingUserId) + "\", " + "\"version\": " + "\"" + "8.2.2" + "\"" + "}";
    }
    
    public static String getRemoveGroupMemberPayload(String groupId, String invitedUserId) {
        // Uses compact formatting without spaces; both ids are escaped.
        return "{\"group_id\":\"" + StringUtil.escapeJSON(groupId) + "\", \"invited_user_id\":\"" + StringUtil.escapeJSON(invitedUserId) + "\"}";
    }
    
    public static String getCreateMessagePayload(String eventId, String message) {
        // Both the event id and the message text are escaped here.
        return "{" + "\"event_id\": " + "\"" + StringUtil.escapeJSON(eventId) + "\"" + ", \"message\": " + "\"" + StringUtil.escapeJSON(message) + "\"" + "}";
    }
    
    public static String getGroupPayload(String groupId) {
        // Returns a fragment, not an object: it starts with ", " for appending, and a null groupId
        // becomes "group_id" : "".
        return ", " + "\"group_id\" : " + "\"" + StringUtil.escapeJSON(StringUtil.getStringNotNull(groupId)) + "\"";
    }
    
    /**
     * The image is added only when it is non-empty, and its string is inserted as-is under file
     * with type image/png. type is sent as a bare number.
     */
    public static String getCreateGroupPayload(LoopingGroup loopingGroup) {
        String imagePayload = "";
        if (!StringUtil.isStringNullOrEmpty(loopingGroup.getImage())) {
            imagePayload = ", \"image\": {\"file\": " + "\"" + loopingGroup.getImage() + "\"" + ", " + "\"type\": " + "\"" + "image/png" + "\"" + "}";
        }
        return "{" + "\"name\": " + "\"" + StringUtil.escapeJSON(loopingGroup.getName()) + "\"" + ", " + "\"color\": " + "\"" + loopingGroup.getColour()
                + "\"" + ", " + "\"type\": " + loopingGroup.getType() + imagePayload + "}";
    }
    
    /**
     * Sends group_id plus only the changed name, colour and image. An empty new image emits
     * nothing, so this payload cannot clear an existing image. Name and colour are compared
     * without null checks on oldGroup.
     */
    public static String getUpdateGroupPayload(LoopingGroup oldGroup, LoopingGroup newGroup) {
        String imagePayload = "";
        String oldImageString = StringUtil.getStringNotNull(oldGroup.getImage());
        if (!StringUtil.isStringNullOrEmpty(newGroup.getImage()) && !oldImageString.equals(newGroup.getImage())) {
            imagePayload = ", " + "\"image\": {\"file\": " + "\"" + newGroup.getImage() + "\"" + ", " + "\"type\": " + "\"" + "image/png\"}";
        }
        String namePayload = "";
        if (!oldGroup.getName().equals(newGroup.getName())) {
            namePayload = ", " + "\"name\": " + "\"" + StringUtil.escapeJSON(newGroup.getName()) + "\"";
        }
        String colorPayload = "";
        if (!oldGroup.getColour().equals(newGroup.getColour())) {
            colorPayload = ", " + "\"color\": " + "\"" + newGroup.getColour() + "\"";
        }
        return "{" + "\"group_id\": " + "\"" + newGroup.getGroupId() + "\"" + namePayload + colorPayload + imagePayload + "}";
    }
    
    /**
     * event_id is appended without quotes. The tasks fragment is empty when the list has no tasks,
     * so the key is then left out.
     */
    public static String getCreateTodoListPayload(ToDoList toDoList) {
        String listEventIdPayload = "";
        if (toDoList.getEvent() != null) {
            listEventIdPayload = ", \"event_id\": " + toDoList.getEvent().getEventId();
        }
        String tasksPayload = getTodoListTasksPayload(toDoList.getTasks());
        return "{" + "\"name\": " + "\"" + StringUtil.escapeJSON(toDoList.getTitle()) + "\"" + listEventIdPayload + tasksPayload + "}";
    }
    
    /**
     * Sends to_do_list_id and only changed fields. Title is compared without a null check on
     * oldList.
     */
    public static String getUpdateTodoListPayload(ToDoList oldList, ToDoList newList) {
        String mNamePayload = "";
        if (!oldList.getTitle().equals(newList.getTitle())) {
            mNamePayload = ", \"name\": " + "\"" + StringUtil.escapeJSON(newList.getTitle()) + "\"";
        }
        String statusPayload = "";
        if (
                oldList.getStatus() != (newList.getStatus())
                ) {
            statusPayload = ", \"status\": " + newList.getStatus();
        }
        String listEventIdPayload = "";
        // There are three event-link transitions: newly linked sends the new id, unlinked sends
        // "", and a switch to another event sends the new id. Unchanged links send nothing.
        if (oldList.getEvent() == null && newList.getEvent() != null) {
            listEventIdPayload = ", \"event_id\": " + newList.getEvent().getEventId();
        }
        else if (oldList.getEvent() != null && newList.getEvent() == null) {
            listEventIdPayload = ", \"event_id\": " + "\"\"";
        }
        else if (oldList.getEvent() != null && newList.getEvent() != null && !oldList.getEvent().getEventId().equals(newList.getEvent().getEventId())) {
            listEventIdPayload = ", \"event_id\": " + newList.getEvent().getEventId();
        }
        
        String tasksPayload = "";
        // The tasks cases are: empty-to-filled sends the full list; filled-to-empty sends an
        // explicit []; both non-null sends the whole new list when size or List.equals differ. For
        // example, an old empty list and a new null list match no branch and send nothing.
        if ((oldList.getTasks() == null || (oldList.getTasks() != null && oldList.getTasks().size() == 0)) && (newList.getTasks() != null && newList.getTasks().size() > 0)) {
            tasksPayload = getTodoListTasksPayload(newList.getTasks());
        }
        else if ((oldList.getTasks() != null && oldList.getTasks().size() > 0) && (newList.getTasks() == null || (newList
                .getTasks() != null && newList.getTasks().size() == 0))) {
            tasksPayload = ", \"tasks\": []";
        }
        else if (oldList.getTasks() != null && newList.getTasks() != null) {
            if ((oldList.getTasks().size() != newList.getTasks().size()) || !oldList.getTasks().equals(newList.getTasks())) {
                tasksPayload = getTodoListTasksPayload(newList.getTasks());
            }
        }
        return "{" + "\"to_do_list_id\": " + "\"" + newList.getListId() + "\"" + mNamePayload + statusPayload + listEventIdPayload + tasksPayload + "}";
    }
    
    /**
     * Unlike the update builder, this always sends the full state. An unlinked event is sent as
     * "", and an empty or null task list as an explicit [].
     */
    public static String getSyncTodoListPayload(ToDoList toDoList) {
        String listEventIdPayload = "";
        if (toDoList.getEvent() != null) {
            listEventIdPayload = ", \"event_id\": " + toDoList.getEvent().getEventId();
        }
        else {
            listEventIdPayload = ", \"event_id\": " + "\"\"";
        }
        String tasksPayload = "";
        if (toDoList.getTasks() != null && toDoList.getTasks().size() > 0) {
            tasksPayload = getTodoListTasksPayload(toDoList.getTasks());
        }
        else {
            tasksPayload = ", \"tasks\": []";
        }
        return "{" + "\"to_do_list_id\": " + "\"" + toDoList.getListId() + "\", " + "\"name\": " + "\"" + StringUtil.escapeJSON(toDoList.getTitle())
                + "\"" + ", " + "\"status\": " + toDoList.getStatus() + listEventIdPayload + tasksPayload + "}";
    }
    
    public static String getDeleteTodoListPayload(ToDoList toDoList) {
        // Deletion is sent as a status update with the fixed code 15 rather than as a separate
        // flag.
        return "{" + "\"to_do_list_id\": " + "\"" + toDoList.getListId() + "\", \"status\": " + 15 + "}";
    }
    
    /**
     * Returns a ", \"tasks\": [...]" fragment meant for appending, or "" for a null or empty list,
     * so callers that need an explicit [] write it themselves. A comma precedes every entry except
     * the first. For example, two tasks give , "tasks": [{"id": "a", "name": "x", "status": 0},
     * {…}].
     */
    public static String getTodoListTasksPayload(List<ToDoListTask> tasksList) {
        String tasksPayload = "";
        if (tasksList != null && tasksList.size() > 0) {
            tasksPayload = ", \"tasks\": [";
            int indexCount = 0;
            for (ToDoListTask task : tasksList) {
                if (indexCount > 0) {
                    tasksPayload += ", " + "{\"id\": " + "\"" + task.getTaskId() + "\"" + ", " + "\"name\": " + "\"" + StringUtil.escapeJSON(task.getName()) + "\"" + ", " + "\"status\": " + task.getStatus() + "}";
                }
                else {
                    tasksPayload += "{\"id\": " + "\"" + task.getTaskId() + "\"" + ", " + "\"name\": " + "\"" + StringUtil.escapeJSON(task.getName()) + "\"" + ", " + "\"status\": " + task.getStatus() + "}";
                }
                indexCount++;
            }
            tasksPayload += "]";
        }
        
        return tasksPayload;
    }
    
    public static String getEventRecurrencePayload(EventRecurrence recurrence) {
        // Only day, week, month and year are recognised; null, empty or any other period gives {}.
        // For example, week with count 2 gives {"period" : "week","count" :2}.
        if (recurrence == null || StringUtil.isStringNullOrEmpty(recurrence.getPeriod())) {
            return "{}";
        }
        if (recurrence.getPeriod().equals("day")) {
            return "{" + "\"period\" : " + "\"day\"" + ",\"count\" :" + recurrence.getCount() + "}";
        }
        else if (recurrence.getPeriod().equals("week")) {
            return "{" + "\"period\" : " + "\"week\"" + ",\"count\" :" + recurrence.getCount() + "}";
        }
        else if (recurrence.getPeriod().equals("month")) {
            return "{" + "\"period\" : " + "\"month\"" + ",\"count\" :" + recurrence.getCount() + "}";
        }
        else if (recurrence.getPeriod().equals("year")) {
            return "{" + "\"period\" : " + "\"year\"" + ",\"count\" :" + recurrence.getCount() + "}";
        }
        
        return "{}";
    }
    
    /**
     * Produces a JSON array of minute offsets, such as [15, 60], with a separator after every
     * element except the last. A null or empty list gives [null], not [].
     */
    public static String getEventRemindersPayload(List<EventReminder> reminders) {
        String remindersPayload = "[";
        if (reminders != null && reminders.size() > 0) {
            int index = 0;
            for (EventReminder reminder : reminders) {
                remindersPayload += reminder.getMinutesBefore();
                if (index < reminders.size() - 1) {
                    remindersPayload += ", ";
                }
                index++;
            }
        }
        else {
            remindersPayload = "[" + "null";
        }
        return remindersPayload + "]";
    }
    
    /**
     * Always sends start, end, location (null becomes ""), title and the computed all_day, then
     * appends each optional fragment whose source value is present. Empty reminder lists are left
     * out here, unlike in updates.
     */
    public static String getCreateEventPayload(Event event) {
        String groupPayload = "";
        if (event.getGroupId() != null) {
            groupPayload = getGroupPayload(event.getGroupId());
        }
        String remindersPayload = "";
        if (event.getRemindersNoDb() != null && event.getRemindersNoDb().size() > 0) {
            remindersPayload = ", \"reminders\": " + getEventRemindersPayload(event.getRemindersNoDb());
        }
        String eventRecurrencePayload = "";
        if (event.getRecurrenceRule() != null) {
            eventRecurrencePayload = ", " + "\"rrule\"" + ": " + "\"" + event.getRecurrenceRule() + "\"";
        }
        String calEventIdPayload = "";
        if (event instanceof GoogleEvent) {
            // Google events carry their calendar-side id as cal_event_id.
            String googleEventId = ((GoogleEvent) event).getGoogleEventId();
            calEventIdPayload = ", \"cal_event_id\": " + "\"" + googleEventId + "\"";
        }
        String timeTableColorPayload = "";
        if (event instanceof TimeTableClass) {
            // Timetable classes send their numeric type and class colour together.
            timeTableColorPayload = ", \"type\": " + event.getType() + ", \"color\": " + "\"" + ((TimeTableClass) event).getColor() + "\"";
        }
        String toDoListPayload = "";
        if (event.getToDoListNoDb() != null) {
            toDoListPayload = ", \"to_do_list_id\": " + "\"" + event.getToDoListNoDb().getListId() + "\"";
        }
        String uuidPayload = "";
        if (event.getUuid() != null) {
            uuidPayload = ", \"uuid\": " + "\"" + event.getUuid() + "\"";
        }
        String colorPayload = "";
        if (event.getColor() != null) {
            colorPayload = ", \"color\": " + "\"" + event.getColor() + "\"";
        }
        String typePayload = "";
        if (event.getType() == Event.EVENT_TYPE_CELEBRATION) {
            // Celebration events are sent with the fixed type 3.
            typePayload = ", \"type\": " + 3;
        }
        String birthdayPayload = "";
        if (event.getBirthDate() != null) {
            // The birth date supplies its own JSON text, inserted verbatim after a comma.
            birthdayPayload = ", " + event.getBirthDate().getJsonString();
        }
        return "{"
                + "\"appointment_start\": " + "\"" + EventUtil.convertEventDateToTZString(event.getStartDate()) + "\"" + ", "
                + "\"appointment_end\": " + "\"" + EventUtil.convertEventDateToTZString(event.getEndDate()) + "\"" + ", "
                + "\"location\": " + "\"" + (event.getLocation() != null ? StringUtil.escapeJSON(event.getLocation()) : "") + "\"" + ", "
                + "\"title\": " + "\"" + StringUtil.escapeJSON(event.getTitle()) + "\"" + ", "
                + "\"all_day\": " + EventUtil.isAllDay(event)
                + groupPayload + remindersPayload + eventRecurrencePayload + calEventIdPayload + timeTableColorPayload + toDoListPayload + uuidPayload + colorPayload + typePayload + birthdayPayload + "}";
    }
    
    /**
     * Wraps one create-event object per Google event in {"events":[…]}, with commas between
     * entries. A null or empty list gives {"events":[]}.
     */
    public static String getImportEventsPayload(List<GoogleEvent> events) {
        String importEventsPayload = "{\"events\":[";
        if (events != null && events.size() > 0) {
            importEventsPayload = "{\"events\":[";
            for (int i = 0; i < events.size(); i++) {
                String event = JobUtil.getCreateEventPayload(events.get(i));
                importEventsPayload += event + (i < events.size() - 1 ? "," : "");
            }
        }
        return importEventsPayload + "]}";
    }
    
    public static boolean hasNewEventReminders(List<EventReminder> oldReminders, List<EventReminder> newReminders) {
        
        // Null on both sides means unchanged, and null on only one side means changed. Otherwise a
        // size difference or List.equals decides, which depends on order and on
        // EventReminder.equals.
        if (oldReminders == null && newReminders == null) {
            return false;
        }
        else if (oldReminders != null && newReminders == null) {
            return true;
        }
        else if (oldReminders == null && newReminders != null) {
            return true;
        }
        else {
            if (oldReminders.size() != newReminders.size()) {
                return true;
            }
            else {
                return !oldReminders.equals(newReminders);
            }
        }
    }
    
    public static boolean hasModifiedEventRecurrence(Event oldEvent, Event newEvent) {
        
        // Null handling matches hasNewEventReminders. Two non-null rules are compared as exact
        // strings.
        if (oldEvent.getRecurrenceRule() == null && newEvent.getRecurrenceRule() == null) {
            return false;
        }
        if (oldEvent.getRecurrenceRule() != null && newEvent.getRecurrenceRule() == null) {
            return true;
        }
        if (oldEvent.getRecurrenceRule() == null && newEvent.getRecurrenceRule() != null) {
            return true;
        }
        
        return !oldEvent.getRecurrenceRule().equals(newEvent.getRecurrenceRule());
    }
    
    public static boolean hasModifiedTodoList(ToDoList oldList, ToDoList newList) {
        
        if (oldList == null && newList == null) {
            return false;
        }
        if (oldList != null && newList == null) {
            return true;
        }
        if (oldList == null && newList != null) {
            return true;
        }
        
        return !oldList.equals(newList);
    }
    
    // Drops empty "recurring" arrays and any text before the first JSON object
    public static String getAlteredRecurrenceResponse(String response) {
        // Only the exact spellings with a trailing comma, and with one or no space, are removed,
        // so an empty recurring array that is the last member stays.
        String alteredResponse = response.replace("\"recurring\": [],", "").replace("\"recurring\":[],", "");
        // indexOf > 0 skips trimming when the text already starts with { (index 0) or has none
        // (-1). For example, ok{"data":[]} becomes {"data":[]}.
        if (alteredResponse.indexOf("{") > 0) {
            alteredResponse = alteredResponse.substring(alteredResponse.indexOf("{"));
        }
        return alteredResponse;
    }
    
    /**
     * Returns null when there is no top-level "data" key. An array yields a fixed-size list from
     * Arrays.asList, and a single object yields a growable list of at most one event.
     */
    public static List<Event> parseEventData(String rawResponse) {
        JsonParser parser = new JsonParser();
        // The cleaned response must parse as a JSON object. Malformed text or a top-level array
        // makes JsonParser or getAsJsonObject throw.
        JsonElement dataObject = parser.parse(getAlteredRecurrenceResponse(rawResponse)).getAsJsonObject().get("data");
        if (dataObject != null) {
            List events = new ArrayList();
            // Only fields marked with Gson's Expose annotation are deserialized. Reminders and
            // tasks are then read separately from the raw elements.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            if (dataObject.isJsonArray()) {
                Event[] parsedEvents = gson.fromJson(dataObject, Event[].class);
                JsonArray dataArray = dataObject.getAsJsonArray();
                // parsedEvents[i] and dataArray.get(i) describe the same entry, because both come
                // from the same array in the same order.
                for (int i = 0; i < parsedEvents.length; i++) {
                    Event event = parsedEvents[i];
                    JsonElement remindersElement = dataArray.get(i).getAsJsonObject().get("reminders");
                    // Reminders are attached only when the key holds a JSON array; a missing key
                    // or any other type is ignored.
                    JsonArray reminders = remindersElement != null && remindersElement.isJsonArray() ? remindersElement.getAsJsonArray() : null;
                    if (reminders != null) {
                        event.parseReminders(reminders);
                    }
                    event.setForeignKeys();
                    event.setSynced(true);
                    
                    // The all-day adjustment runs after setForeignKeys and setSynced.
                    handleAllDayEvent(event);
                    
                    if (event.getToDoListNoDb() != null) {
                        event.getToDoListNoDb().setEventNoDb(event);
                        // Tasks for an event's to-do list are read from that event's raw "tasks"
                        // key, so this path relies on that key being an array whenever a list is
                        // present.
                        ToDoListTask[] tasks = gson.fromJson(dataArray.get(i).getAsJsonObject().get("tasks"), ToDoListTask[].class);
                        event.getToDoListNoDb().setTasksNoDb(Arrays.asList(tasks));
                    }
                }
                events = Arrays.asList(parsedEvents);
            }
            else if (events.size() == 0 && !dataObject.isJsonArray()) {
                // In the single-object path, reminders and all-day handling are applied, but to-do
                // list tasks are not attached.
                Event event = gson.fromJson(dataObject, Event.class);
                if (event != null) {
                    JsonElement remindersElement = dataObject.getAsJsonObject().get("reminders");
                    JsonArray reminders = remindersElement != null && remindersElement.isJsonArray() ? remindersElement.getAsJsonArray() : null;
                    if (reminders != null) {
                        event.parseReminders(reminders);
                    }
                    event.setForeignKeys();
                    event.setSynced(true);
                    
                    handleAllDayEvent(event);
                    
                    events.add(event);
                }
            }
            return events;
        }
        return null;
    }
    
    /**
     * Events flagged all-day have each instant read as a GMT wall-clock time and rebuilt in the
     * device's default zone. For example, on a device at UTC+2 an instant of 00:00 GMT becomes
     * 00:00 local instead of 02:00. Events not flagged but whose dates EventUtil.isAllDay accepts
     * only get the flag set, with no date shift.
     */
    private static void handleAllDayEvent(Event event) {
        if (event.isAllDay()) {
            event.setStartDate(new LocalDateTime(event.getStartDate().getTime(), DateTimeZone.forTimeZone(TimeZone.getTimeZone("GMT0"))).toDate());
            event.setEndDate(new LocalDateTime(event.getEndDate().getTime(), DateTimeZone.forTimeZone(TimeZone.getTimeZone("GMT0"))).toDate());
        }
        else if (EventUtil.isAllDay(event)) {
            event.setAllDay(true);
        }
    }
    
    public static String getResetPasswordPayload(String email, String password, String emailVerificationCode) {
        // email_pin carries the verification code; all three values are escaped.
        return "{" + "\"email\":\"" + StringUtil.escapeJSON(email) + "\"," + "\"password\":\"" + StringUtil.escapeJSON(password) + "\"," + "\"email_pin\":\"" + StringUtil.escapeJSON(emailVerificationCode) + "\"" + "}";
    }
    
    public static String getRemoveUserSessionPayload() {
        // Clears the device token and turns push off in a single constant body.
        return "{\"device_token\": \"\", \"push_activated\": false}";
    }
}
