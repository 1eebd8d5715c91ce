/*
 * An Event placed on one day of a span that covers several days, adding the date of that day and
 * its day number, which starts at 1. The copy constructor takes over a source Event's fields, and
 * equals and hashCode add the day number to Event's own comparison, so copies of one event for
 * different days stay distinct.
 */
package garsatra.de.src.legacy.model;

import com.orm.dsl.Ignore;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class MultiDayEvent extends Event {

    @Ignore
    Date myAppointmentDate;

    /**
     * Defaults to 1, the first day of the span.
     */
    @Ignore
    int myDayNumber = 1;

    /**
     * Participants, reminders, recurrence, group and to-do list are assigned by reference, so this
     * copy and e share those objects; fields not assigned here keep their default values.
     */
    public MultiDayEvent(Event e)
    {
        eventId = e.getEventId();
        eventCreatorId = e.getEventCreatorId();
        eventCreator = e.getEventCreator();
        title = e.getTitle();
        status = e.getStatus();
        startDate = e.getStartDate();
        endDate = e.getEndDate();
        allDay = e.isAllDay();
        location = e.getLocation();
        groupId = e.getGroupId();
        eventGroup = e.eventGroup;
        created = e.getCreatedDate();
        modified = e.getModifiedDate();
        messageCount = e.getMessageCount();
        participants = e.participants;
        reminders = e.reminders;
        recurrence = e.recurrence;
        rrule = e.rrule;
        toDoListId = e.getToDoListId();
        toDoList = e.toDoList;
        synced = e.isSynced();
        setIsWeekPlaceholder(e.isWeekPlaceholder());
        setDuration(e.getDuration());
        color = e.getColor();
    }

    public MultiDayEvent() {
        super();
    }

    public Date getAppointmentDate() {
        return myAppointmentDate;
    }

    public void setAppointmentDate(Date appointmentDate) {
        this.myAppointmentDate = appointmentDate;
    }

    /**
     * The int field is boxed on return and unboxed on set, so a null passed to setDayNumber
     * throws.
     */
    public Integer getDayNumber() {
        return myDayNumber;
    }

    public void setDayNumber(Integer dayNumber) {
        this.myDayNumber = dayNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MultiDayEvent)) {
            return false;
        }
        // Both the Event comparison and a matching day number are required, so the same event on
        // day 1 and day 2 is not equal.
        boolean baseEqual = super.equals(obj);
        MultiDayEvent o = (MultiDayEvent) obj;
        // The int on the left forces unboxing, so day values are compared rather than references.
        boolean hasSameDayNumber = myDayNumber == o.getDayNumber();
        return baseEqual && hasSameDayNumber;
    }

    @Override
    public String toString() {
        return "Multi Day Event name: " + title + ", Date: " + myAppointmentDate;
    }

    @Override
    public int hashCode() {
        // Built from the same parts as equals: the Event hash and the day number.
        int result = 17;
        result = 31 * result + super.hashCode();
        result = 31 * result + myDayNumber;
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        MultiDayEvent e = (MultiDayEvent) super.clone();
        myDayNumber = e.getDayNumber();
        return e;
    }
}
