/*
 * Models a calendar event that Gson fills from JSON and that Sugar ORM stores as a table row.
 * Participants, reminders and recurrence live in their own tables, linked by the EVENT_ID column.
 * Related objects load lazily: the plain getters query DatabaseUtil when their field is null,
 * while the NoDb variants only read and write memory. save, update and the child setters stamp
 * eventId onto children and then write their rows, so eventId has to be set before any of them
 * runs. isEventModified and equals compare two events under different rules, and the static
 * factories build placeholder events for shortcuts and ads.
 */
package garsatra.de.src.legacy.model;

import co.garsatra.lift.model.shortcut.Shortcut;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;
import com.orm.dsl.Unique;

import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcel;

/**
 * This is a simple json mapping object, as well as OM
 */
@Table
@Parcel
public class Event extends SugarRecord {

    /**
     * Server id taken from the JSON key "id". It is unique in the table, and every child row
     * stores it as EVENT_ID, so it must be set before save, delete or the saving setters are
     * called.
     */
    @Expose
    @SerializedName("id")
    @Unique
    protected String eventId;
    /**
     * Starts as the random 32-character value from the constructor. JSON or setUuid can replace
     * it.
     */
    @Expose
    protected String uuid;

    /*DB only*/protected String eventCreatorId;
    /*json only*/@Expose
    @SerializedName("user")
    @Ignore
    protected User eventCreator;
    @Expose
    protected String title;
    /**
     * @InvitationStatus: 1 = cancelled, 0 = normal
     */
    @Expose
    protected int status;
    @Expose
    @SerializedName("appointment_start")
    protected Date startDate;
    @Expose
    @SerializedName("appointment_end")
    protected Date endDate;
    @Expose
    @SerializedName("all_day")
    protected boolean allDay = false;
    @Expose
    protected String location;
    @Ignore
    Integer myDuration;

    /*DB only*/protected String groupId;
    /*json only*/@Expose
    @SerializedName("group")
    @Ignore
    protected LoopingGroup eventGroup;

    @Expose
    protected Date created;
    protected Date modified;
    @Expose
    @SerializedName("message_count")
    protected int messageCount;
    /**
     * Filled from the JSON key "members". It is kept out of the event row, stored in its own
     * table, and loaded by getParticipants when null.
     */
    @Expose
    @SerializedName("members")
    @Ignore
    protected List<EventParticipant> participants;
    /**
     * Reminders are neither in JSON nor in the event row. They arrive through parseReminders,
     * addReminder, the setters or DatabaseUtil.
     */
    @Ignore
    protected List<EventReminder> reminders;
    /**
     * Filled from the JSON key "recurring" and stored in its own table under EVENT_ID.
     */
    @Expose
    @SerializedName("recurring")
    @Ignore
    protected EventRecurrence recurrence;
    @Expose
    protected String rrule;
    /**
     * @EventType: 1 = TIMETABLE CLASS, 0 = NONE, 2 = PUBLIC GROUP
     */
    @Expose
    protected int type;

    /*DB only*/protected String toDoListId;
    /*json only*/@Expose
    @SerializedName("to_do_list")
    @Ignore
    protected ToDoList toDoList;

    @Expose
    protected String color;
    // BIRTHDAY EVENT FIELD
    @Expose
    @SerializedName("birth_date")
    protected BirthDate birthDate;

    // LOCAL FIELDS

    protected boolean synced = true;
    protected String messageNote;
    /**
     * These placeholder flags exist only in memory and in the parcel wrapper. They are never
     * stored in the table.
     */
    @Ignore
    boolean myIsWeekPlaceholder = false;
    @Ignore
    boolean myIsMonthPlaceholder = false;
    @Ignore
    boolean isShortcutPlaceholder = false;

    /**
     * image and ctaLink are private, so the parcel wrapper reaches them by reflection using these
     * exact names.
     */
    @Expose
    private String image;
    @Expose
    protected boolean joinable;
    @Expose
    private String ctaLink;


    // shortcut related fields
    @Ignore
    private int shortcutId;
    /**
     * The shortcut fields are set from a Shortcut by getPlaceholderForShortcut. Apart from that,
     * only the parcel wrapper sets them, and they are not stored in the table.
     */
    @Ignore
    private String shortcutTitle;
    @Ignore
    private String shortcutColor;
    @Ignore
    private int shortcutEventCount;


    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventCreatorId() {
        return eventCreatorId;
    }

    public void setEventCreatorId(String eventCreatorId) {
        this.eventCreatorId = eventCreatorId;
    }

    public User getEventCreator() {
        return this.eventCreator;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Queries the group only while eventGroup is null and groupId is present. If the query returns
     * null, later calls query again.
     */
    public LoopingGroup getGroup() {
        if (eventGroup == null && groupId != null) {
            eventGroup = DatabaseUtil.getGroup(groupId);
        }

        return eventGroup;
    }

    public Date getCreatedDate() {
        return created;
    }

    public void setCreatedDate(Date created) {
        this.created = created;
    }

    public Date getModifiedDate() {
        return modified;
    }

    public void setModifiedDate(Date modified) {
        this.modified = modified;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * On first access the participants are loaded by eventId and cached in the field. Database
     * changes made after that are not seen until the field is reset.
     */
    public List<EventParticipant> getParticipants() {
        if (participants == null) {
            participants = DatabaseUtil.getEventParticipants(eventId);
        }
        return participants;
    }

    /**
     * Assigning a list also saves each participant immediately under this event's eventId.
     * setParticipantsNoDb assigns the list without writing to the database.
     */
    public void setParticipants(List<EventParticipant> inParticipants) {
        this.participants = inParticipants;
        if (this.participants != null && this.participants.size() > 0) {
            for (EventParticipant ep : this.participants) {
                ep.setEventId(eventId);
                ep.save();
            }
        }
    }

    /**
     * Returns null when getParticipants yields null. Otherwise the result holds one entry per
     * participant, in the same order.
     */
    public List<User> getParticipantsAsUsers() {
        List<EventParticipant> participants = getParticipants();
        List<User> users = null;

        if (participants != null) {
            users = new ArrayList<>();

            for (EventParticipant participant : participants) {
                users.add(participant.getUser());
            }
        }

        return users;
    }

    public void setParticipantsNoDb(List<EventParticipant> participants) {
        this.participants = participants;
    }

    public List<EventReminder> getReminders() {
        if (reminders == null) {
            reminders = DatabaseUtil.getEventReminders(eventId);
        }
        return reminders;
    }

    /**
     * Each reminder is saved immediately under this eventId. Existing reminder rows for the event
     * are not removed here.
     */
    public void setReminders(List<EventReminder> inReminders) {
        this.reminders = inReminders;
        if (this.reminders != null && this.reminders.size() > 0) {
            for (EventReminder er : this.reminders) {
                er.setEventId(eventId);
                er.save();
            }
        }
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<EventReminder> getRemindersNoDb() {
        return reminders;
    }

    public void setRemindersNoDb(List<EventReminder> eventReminders) {
        this.reminders = eventReminders;
    }

    /**
     * Sorts a copy of the reminders by minutesBefore, largest first. For example, reminders at 10,
     * 60 and 30 minutes come back as 60, 30, 10. Collections.sort is stable, so equal values keep
     * their original order. The list comes from getReminders, which may query the database.
     */
    public List<EventReminder> getOrderedReminders() {
        List<EventReminder> orderedList = new ArrayList<>(getReminders());
        Collections.sort(orderedList, new Comparator<EventReminder>() {
            @Override
            public int compare(EventReminder lhs, EventReminder rhs) {
                if (lhs.getMinutesBefore() > rhs.getMinutesBefore()) {
                    return -1;
                }
                else if (lhs.getMinutesBefore() < rhs.getMinutesBefore()) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        });
        return orderedList;
    }

    /**
     * Adds the reminder only if the list has no equal one, and tags it with eventId first. Nothing
     * is saved.
     */
    public void addReminder(EventReminder reminder) {
        if (reminders == null) {
            reminders = new ArrayList<>();
        }
        if (!reminders.contains(reminder)) {
            reminder.setEventId(eventId);
            reminders.add(reminder);
        }
    }

    public EventRecurrence getRecurrence() {
        if (recurrence == null) {
            recurrence = DatabaseUtil.getEventRecurrence(eventId);
        }
        return recurrence;
    }

    /**
     * A non-null recurrence is tagged with eventId and saved at once, without deleting any earlier
     * recurrence row.
     */
    public void setRecurrence(EventRecurrence recurrence) {
        this.recurrence = recurrence;
        if (recurrence != null) {
            recurrence.setEventId(eventId);
            recurrence.save();
        }
    }

    public EventRecurrence getRecurrenceNoDb() {
        return recurrence;
    }

    public void setRecurrenceNoDb(EventRecurrence eventRecurrence) {
        this.recurrence = eventRecurrence;
    }

    public String getRecurrenceRule() {
        return rrule;
    }

    public void setRecurrenceRule(String rrule) {
        this.rrule = rrule;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToDoListId() {
        return toDoListId;
    }

    public void setToDoListId(String toDoListId) {
        this.toDoListId = toDoListId;
    }

    public ToDoList getToDoList() {
        if (toDoList == null && toDoListId != null) {
            toDoList = DatabaseUtil.getToDoList(toDoListId);
        }
        return toDoList;
    }

    public ToDoList getToDoListNoDb() {
        return toDoList;
    }

    public void setToDoListNoDb(ToDoList toDoList) {
        toDoListId = (toDoList == null) ? null : toDoList.getListId();
        this.toDoList = toDoList;
    }

    public void setToDoListRelationships(ToDoList toDoList) {
        // Bi-directional relationship:
        if (toDoList != null) {
            toDoList.setEventNoDb(this);
        }
        // Clean up old relationship:
        if (!StringUtil.isStringNullOrEmpty(toDoListId)) {
            ToDoList list = DatabaseUtil.getToDoList(toDoListId);
            if (list != null) {
                list.setEventNoDb(null);
                list.update(list);
            }
        }
        // Update the stored copy of the new list:
        if (toDoList != null) {
            ToDoList inList = DatabaseUtil.getToDoList(toDoList.getListId());
            if (inList != null) {
                inList.update(toDoList);
            }
        }
        // Set the new relationship:
        toDoListId = (toDoList != null) ? toDoList.getListId() : null;
        this.toDoList = toDoList;
    }

    public boolean isWeekPlaceholder() {
        return myIsWeekPlaceholder;
    }

    public void setIsWeekPlaceholder(boolean weekPlaceholder) {
        this.myIsWeekPlaceholder = weekPlaceholder;
    }

    public boolean isMonthPlaceholder() {
        return myIsMonthPlaceholder;
    }

    public void setIsMonthPlaceholder(boolean monthPlaceholder) {
        this.myIsMonthPlaceholder = monthPlaceholder;
    }

    public Integer getDuration() {
        return myDuration;
    }

    public void setDuration(Integer duration) {
        this.myDuration = duration;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getMessageNote() {
        return messageNote;
    }

    public void setMessageNote(String messageNote) {
        this.messageNote = messageNote;
    }

    /**
     * Each non-null element is read as a long, so the elements must be numeric. It is wrapped in a
     * reminder for this eventId, and addReminder drops duplicates. Nothing is saved.
     */
    public void parseReminders(JsonArray reminders) {
        for(int i = 0; i < reminders.size(); i++) {
            if (!reminders.get(i).isJsonNull()) {
                addReminder(new EventReminder(eventId, reminders.get(i).getAsLong()));
            }
        }
    }

    /**
     * Copies ids from the JSON-side objects into the database-side id fields and stamps eventId
     * onto the participants, reminders and recurrence. It recurses into the group and the to-do
     * list. When a related object is null, its id field keeps its current value. save calls this
     * first.
     */
    public void setForeignKeys() {
        if (eventCreator != null) {
            eventCreatorId = eventCreator.getUserId();
        }
        //set foreign keys for group and group member.
        if (eventGroup != null) {
            groupId = eventGroup.getGroupId();
            eventGroup.setForeignKeys();
        }

        if (participants != null && participants.size() > 0) {
            for (EventParticipant participant : participants){
                participant.setEventId(eventId);
                if (participant.getUser() != null) {
                    participant.setUserId(participant.getUser().getUserId());
                }
            }
        }
        if (reminders != null && reminders.size() > 0) {
            for (EventReminder reminder: reminders) {
                reminder.setEventId(eventId);
            }
        }

        if (recurrence != null) {
            recurrence.setEventId(eventId);
        }

        if (toDoList != null) {
            toDoListId = toDoList.getListId();
            toDoList.setForeignKeys();
        }


    }

    /**
     * Forces each lazy relationship, including group members and to-do tasks, to load now, so the
     * fields are filled in memory.
     */
    public void setRelationshipValues() {
        getGroup();
        if (eventGroup != null ) eventGroup.getMembers();

        getParticipants();

        getReminders();

        getRecurrence();

        getToDoList();
        if (toDoList != null ) toDoList.getTasks();

    }

    public boolean isShortcutPlaceholder() {
        return isShortcutPlaceholder;
    }

    public void setIsShortcutPlaceholder(boolean shortcutPlaceholder) {
        this.isShortcutPlaceholder = shortcutPlaceholder;
    }

    public boolean isAd() {
        return isAd;
    }

    /////////////////////////////EXTENDS////////////////////////////////////////

    @Ignore
    boolean isAd = false;

    /**
     * Updates the row through SugarRecord.update. Only when that returns a positive count does it
     * go on to child rows that differ from the given event. For each such child kind, every row
     * under this eventId is deleted and the given event's children are saved again under this
     * eventId. The comparisons go through this event's lazy getters, so they may query the
     * database first.
     */
    public long update(Event event) {
        long out = SugarRecord.update(event);
        // Update participant:
        if (out > 0 && !areParticipantsEqual(event)) {
            EventParticipant.deleteAll(EventParticipant.class, "EVENT_ID = ? ", eventId);
            if (event.participants != null && event.participants.size() > 0) {
                for (EventParticipant ep : event.participants) {
                    ep.setEventId(eventId);
                    ep.save();
                }
            }
        }
        //Update reminder:
        if (out > 0 && !areRemindersEqual(event)) {
            EventReminder.deleteAll(EventReminder.class, "EVENT_ID = ? ", eventId);
            if (event.reminders != null && event.reminders.size() > 0) {
                for (EventReminder er : event.reminders) {
                    er.setEventId(eventId);
                    er.save();
                }
            }
        }
        if (out > 0 && !isRecurrenceEqual(event)) {
            EventRecurrence.deleteAll(EventRecurrence.class, "EVENT_ID = ? ", eventId);
            if (event.recurrence != null) {
                event.recurrence.setEventId(eventId);
                event.recurrence.save();
            }

        }
        return out;
    }

    /**
     * The steps run in a set order. Foreign keys are set first, so the children carry eventId.
     * Next the creator is saved if it differs from DataManager's user and is not stored yet. Then
     * the child rows are replaced, and the event row is saved last. Children are replaced only for
     * non-empty lists, so a null or empty list leaves the existing rows in place.
     */
    @Override
    public long save() {
        setForeignKeys();
        User user = DataManager.getInstance().getUser();

        // Save user
        if (user != null && eventCreator != null && !user.getUserId().equals(eventCreator.getUserId())) {
            if(!DatabaseUtil.doesUserExist(eventCreator.getUserId())) {
                eventCreator.save();
            }
        }

        // Save participants
        if (participants != null && participants.size() > 0) {
            EventParticipant.deleteAll(EventParticipant.class, "EVENT_ID = ? ", eventId);
            for (EventParticipant ep : participants) {
                ep.setEventId(eventId);
                ep.save();
            }
        }
        // Save reminders
        if (reminders != null && reminders.size() > 0) {
            EventReminder.deleteAll(EventReminder.class, "EVENT_ID = ? ", this.eventId);
            for (EventReminder er : reminders) {
                er.setEventId(this.eventId);
                er.save();
            }
        }
        // Save recurrence
        if (recurrence != null) {
            EventRecurrence.deleteAll(EventRecurrence.class, "EVENT_ID = ? ", this.eventId);
            recurrence.setEventId(this.eventId);
            recurrence.save();
        }

        return super.save();
    }

    /**
     * Child rows are removed only when eventId is non-empty. The event row itself is always passed
     * to SugarRecord.delete.
     */
    @Override
    public boolean delete() {
        if (!StringUtil.isStringNullOrEmpty(eventId)) {
            EventParticipant.deleteAll(EventParticipant.class, "EVENT_ID = ? ", eventId);
            EventReminder.deleteAll(EventReminder.class, "EVENT_ID = ? ", eventId);
            EventRecurrence.deleteAll(EventRecurrence.class, "EVENT_ID = ? ", eventId);
        }
        return super.delete();
    }

    /**
     * Returns true when any compared field differs. Ids, the creator id, title, dates, rrule and
     * color match only when both are null or both are set and equal, so null against a value
     * counts as a change. Titles are trimmed, so "Lunch " against "Lunch" is no change. Dates are
     * compared after CalendarUtil.normaliseDateTime, and a null location counts as empty. Empty
     * and null participant or reminder lists compare as the same. type, status and allDay are not
     * compared.
     */
    public boolean isEventModified(Event event) {
        boolean isParticipantsSame = areParticipantsEqual(event);
        boolean isIdSame = eventId == null && event.eventId == null;
        if (eventId != null && event.eventId != null) isIdSame = eventId.equals(event.eventId);

        boolean isEventCreatorIdSame = eventCreatorId == null && event.eventCreatorId == null;
        if (eventCreatorId != null && event.eventCreatorId != null) isEventCreatorIdSame = eventCreatorId.equals(event.eventCreatorId);

        boolean isTitleSame = title == null && event.title == null;
        if (title != null && event.title != null) isTitleSame = title.trim().equals(event.title.trim());

        boolean isStartSame = startDate == null && event.startDate == null;
        if (startDate != null && event.startDate != null) isStartSame = CalendarUtil.normaliseDateTime(startDate).equals(CalendarUtil.normaliseDateTime(event.startDate));

        boolean isEndSame = endDate == null && event.endDate == null;
        if (endDate != null && event.endDate != null) isEndSame = CalendarUtil.normaliseDateTime(endDate).equals(CalendarUtil.normaliseDateTime(event.endDate));

        boolean isMessageCountSame = messageCount == event.messageCount;

        boolean isLocationSame = StringUtil.getStringNotNull(location).equals(StringUtil.getStringNotNull(event.location));

        // Verify group status:
        boolean isGroupIdSame = StringUtil.isStringNullOrEmpty(groupId) && StringUtil.isStringNullOrEmpty(event.groupId);
        // When both ids are null-or-empty, the line above already counted them the same, and for a
        // null against "" this line is skipped. "" against "g1" reaches this line and compares
        // unequal.
        if (groupId != null && event.groupId != null) isGroupIdSame = groupId.equals(event.groupId);

        // Verify ToDoList status:
        boolean isTDLIdSame = StringUtil.isStringNullOrEmpty(toDoListId) && StringUtil.isStringNullOrEmpty(event.toDoListId);
        if (toDoListId != null && event.toDoListId != null) isTDLIdSame = toDoListId.equals(event.toDoListId);

        // Verify recurrence status:
        boolean isRRuleSame = rrule == null && event.rrule == null;
        if (rrule != null && event.rrule != null) isRRuleSame = rrule.equals(event.rrule);
        boolean isRemindersSame = areRemindersEqual(event);

        // Verify color status:
        boolean isColorSame = color == null && event.color == null;
        if (color != null && event.color != null) {
            isColorSame = color.equals(event.color);
        }

        return !isParticipantsSame || !isIdSame || !isEventCreatorIdSame || !isTitleSame ||
                !isStartSame || !isEndSame || !isLocationSame || !isGroupIdSame || !isMessageCountSame
                || !isTDLIdSame || !isRRuleSame || !isRemindersSame || !isColorSame;
    }

    /**
     * eventId, title, startDate, endDate and messageCount must all be non-null and equal. Two
     * events without an eventId are therefore unequal unless they are the same object. Location,
     * group, reminders, rrule and the to-do list are compared only when both sides have them.
     * Color and participants must be both null or both equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }

        Event ev = (Event) o;

        boolean participantsAreEqual = participants == null && ev.participants == null;
        if (participants != null && ev.participants != null) { // because participants may be null
            participantsAreEqual = participants.equals(ev.participants);
        }
        // Compare other details:
        boolean equals = (this.eventId != null && ev.eventId != null && this.eventId.equals(ev.eventId)) &&
                (this.title != null && ev.title != null && this.title.equals(ev.title)) &&
                (this.startDate != null && ev.startDate != null && this.startDate.equals(ev.startDate)) &&
                (this.endDate != null && ev.endDate != null && this.endDate.equals(ev.endDate)) &&
                (this.messageCount == ev.messageCount);

        boolean isLocationSame = true;
        if (location != null && ev.location != null) isLocationSame = location.equals(ev.location);
        if (!isLocationSame) equals = false;

        boolean isGroupSame = true;
        if (eventGroup != null && ev.eventGroup != null) isGroupSame = eventGroup.equals(ev.eventGroup);
        if (!isGroupSame) equals = false;

        boolean areRemindersSame = true;
        if (reminders != null && ev.reminders != null) areRemindersSame = reminders.equals(ev.reminders);
        if (!areRemindersSame) equals = false;

        boolean isRRuleSame = true;
        if (rrule != null && ev.rrule != null) isRRuleSame = rrule.equals(ev.rrule);
        if (!isRRuleSame) equals = false;

        boolean isTDLSame = true;
        if (toDoList != null && ev.toDoList != null) isTDLSame = toDoList.equals(ev.toDoList);
        if (!isTDLSame) equals = false;

        boolean isColorSame = color == null && ev.color == null;
        if (color != null && ev.color != null) isColorSame = color.equals(ev.color);
        if (!isColorSame) equals = false;

        return equals && participantsAreEqual;
    }

    /**
     * Uses only fields that equals requires to match, so equal events always get the same hash.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + (eventId == null ? 0 : eventId.hashCode());
        hash = 31 * hash + (title == null ? 0 : title.hashCode());
        hash = 31 * hash + (startDate == null ? 0 : startDate.hashCode());
        hash = 31 * hash + (endDate == null ? 0 : endDate.hashCode());
        hash = 31 * hash + messageCount;
        return hash;
    }

    @Override
    public String toString() {
        return "Event name: " + this.title;
    }

    /**
     * Makes a shallow copy, so lists and related objects are shared with the original and changing
     * a shared list shows in both. Fields not assigned here keep the defaults of a new Event.
     * These are image, ctaLink, birthDate, isAd, the month and shortcut placeholder flags, and the
     * shortcut fields. The new uuid is overwritten with the original's.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Event ev = new Event();
        ev.eventId = this.eventId;//String
        ev.eventCreatorId = this.eventCreatorId;//String
        ev.eventCreator = this.eventCreator;
        ev.title = this.title;//String
        ev.status = this.status; //Int
        ev.startDate = this.startDate; //Date
        ev.endDate = this.endDate; //Date
        ev.allDay = this.allDay; //Bool
        ev.location = this.location; //String
        ev.groupId = this.groupId; //String
        ev.eventGroup = this.eventGroup;
        ev.created = this.created; //Date
        ev.modified = this.modified; //Date
        ev.messageCount = this.messageCount; //Int
        ev.participants = this.participants; //List<EventParticipant>
        ev.reminders = this.reminders; //List<EventReminder>
        ev.recurrence = this.recurrence; //EventRecurrence
        ev.rrule = this.rrule; //String
        ev.type = this.type; //Int
        ev.toDoListId = this.toDoListId; //String
        ev.toDoList = this.toDoList;
        ev.synced = this.synced; //Bool
        ev.messageNote = this.messageNote; //String
        ev.myIsWeekPlaceholder = this.myIsWeekPlaceholder; //Bool
        ev.myDuration = this.myDuration; //Int
        ev.joinable = this.joinable; // Bool
        ev.uuid = this.uuid; // String
        ev.color = this.color; // String
        return ev;
    }

    /**
     * Reads this side through getRecurrence, which may load it from the database. The two match
     * when both are null or when they are equal.
     */
    private boolean isRecurrenceEqual(Event inEvent) {
        EventRecurrence recurrence = getRecurrence();
        boolean out = recurrence == null && inEvent.recurrence == null;
        if (recurrence != null && inEvent.recurrence != null) out = recurrence.equals(inEvent.recurrence);
        return out;
    }

    /**
     * An empty list on either side is treated as null, so an event with no reminders matches one
     * with an empty list. Otherwise List.equals compares the elements pairwise, in order.
     */
    private boolean areRemindersEqual(Event inEvent) {
        List<EventReminder> thisR = getReminders();
        if (thisR != null && thisR.size() <= 0) thisR = null;
        List<EventReminder> thatR = inEvent.reminders;
        if (thatR != null && thatR.size() <= 0) thatR = null;
        boolean reminderAreSame = thisR == null && thatR == null;
        if (thisR != null && thatR != null) reminderAreSame = thisR.equals(thatR);
        return reminderAreSame;
    }

    /**
     * Uses the same rule as areRemindersEqual, applied to participants and loaded through
     * getParticipants.
     */
    private boolean areParticipantsEqual(Event inEvent) {
        List<EventParticipant> thisP = getParticipants();
        if (thisP != null && thisP.size() <= 0) thisP = null;
        List<EventParticipant> thatP = inEvent.participants;
        if (thatP != null && thatP.size() <= 0) thatP = null;
        boolean participantsAreSame = thisP == null && thatP == null;
        if (thisP != null && thatP != null) {
            participantsAreSame = thisP.equals(thatP);
        }
        return participantsAreSame;
    }

    ///////////////////////// -- CTA -- ////////////////////////

    public String getCta() {
        return ctaLink;
    }

    public void setCta(String cta) {
        ctaLink = cta;
    }

    /////////////////////////-- EVENT TYPE --/////////////////////////

    /**
     * The default type for an event object. Suggests that it is a regular event.
     */
    public static final int EVENT_TYPE_NONE = 0;

    /**
     * Indicates that the Event object represents a single Class object.
     */
    public static final int EVENT_TYPE_TIMETABLE_CLASS = 1;

    /**
     * Indicates that the Event object represents an Event of a public group.
     */
    public static final int EVENT_TYPE_PUBLIC_GROUP = 2;

    /**
     * Indicates that the Event object represents a celebration.
     */
    public static final int EVENT_TYPE_CELEBRATION = 3;

    /////////////////////////-- EVENT STATUS CODE --/////////////////////////

    /**
     * When a cancellation happens at the request of a client.
     */
    public static final int STATUS_CODE_CANCELLED = 1;

    /**
     * When a cancellation happens by the server.
     */
    public static final int STATUS_CODE_SERVER_CANCELLED = 15;

    /////////////////////////-- OTHER --/////////////////////////

    public Event() {
        // Every new Event, including placeholders, gets a fresh uuid. A parcel read then
        // overwrites it with the written value.
        uuid = initUUID();
    }

    /**
     * Builds an in-memory event that stands for a shortcut on a given date. Start and end are both
     * that date, the title is empty, and the shortcut's id, title, color and event count are
     * copied. eventId stays null.
     */
    public static Event getPlaceholderForShortcut(Date date, Shortcut shortcut) {
        Event ev = new Event();
        ev.isShortcutPlaceholder = true;
        ev.setStartDate(date);
        ev.setEndDate(date);
        ev.setTitle("");
        ev.shortcutId = shortcut.getId();
        ev.shortcutTitle = shortcut.getTitle();
        ev.shortcutColor = shortcut.getColor();
        ev.shortcutEventCount = shortcut.getEventCount();
        return ev;
    }

    /**
     * Builds an in-memory ad slot: start and end are the given date, the title is empty and isAd
     * is true.
     */
    public static Event getPlaceholderForAd(Date date) {
        Event ev = new Event();
        ev.isAd = true;
        ev.setStartDate(date);
        ev.setEndDate(date);
        ev.setTitle("");
        return ev;
    }

    public int getShortcutId() {
        return shortcutId;
    }

    public String getShortcutTitle() {
        return shortcutTitle;
    }

    public String getShortcutColor() {
        return shortcutColor;
    }

    public int getShortcutEventCount() {
        return shortcutEventCount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isJoinable() {
        return joinable;
    }

    /**
     * A random UUID with its hyphens removed and lowercased, which gives 32 hex characters.
     */
    private String initUUID() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    /**
     * EventDataComparator Comparator
     * Sorts event data using event appointment date, event end date and event title.
     */
    public static Comparator<Event> EventDataComparator = new Comparator<Event>() {

        // Orders by start time, using getAppointmentDate for MultiDayEvent instances, then by end
        // date, then by title. All three values must be non-null on both events. For example, two
        // events starting at 9:00 and ending at 10:00 and 11:00 put the 10:00 one first.
        @Override
        public int compare(Event eventOne, Event eventTwo) {

            Date date1_start = eventOne.getStartDate();
            Date date2_start = eventTwo.getStartDate();

            if (eventOne instanceof MultiDayEvent) date1_start = ((MultiDayEvent) eventOne).getAppointmentDate();
            if (eventTwo instanceof MultiDayEvent) date2_start = ((MultiDayEvent) eventTwo).getAppointmentDate();

            int result = date1_start.compareTo(date2_start);

            if (result == 0) {
                //comparing start date did not make a difference, try comparing end date.
                result = eventOne.getEndDate().compareTo(eventTwo.getEndDate());
                if (result == 0) {
                    //comparing end date did not make a difference either, so compare title.
                    result = eventOne.title.compareTo(eventTwo.title);
                }
            }
            return result;
        }
    };
    public String getColor() {
        return color;
    }
    public void setColor(String eventColor) {
        this.color = eventColor;
    }
    public BirthDate getBirthDate() {
        return birthDate;
    }
    public void setBirthDate(BirthDate birthDate) {
        this.birthDate = birthDate;
    }
}
