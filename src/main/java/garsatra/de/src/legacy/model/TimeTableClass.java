/*
 * A timetable class event: an Event subclass that is stored as a Sugar table and can be passed
 * through Parcels. Its constructor marks it with type 1. The static comparator orders classes by
 * time of day, so the same slot on different dates sorts together. update copies a fixed set of
 * fields from another instance and saves, and isEventModified adds a color comparison on top of
 * the base check.
 */
package garsatra.de.src.legacy.model;

import com.orm.dsl.Table;

import java.util.Comparator;

import org.joda.time.LocalTime;
import org.parceler.Parcel;

/**
 * A TimeTableClass is a timetable class event.
 */
@Table
@Parcel

public class TimeTableClass extends Event {
    // Orders by start time of day, then end time of day, then title.
    public static Comparator<TimeTableClass> TimetableClassDataComparator = new Comparator<TimeTableClass>() {
        // LocalTime drops the date, so a 09:00 class on Monday ties with a 09:00 class on Friday.
        // Ties are broken by end time and then by title: for two 09:00 classes ending at 10:00 and
        // 11:00, the 10:00 one sorts first.
        @Override
        public int compare(TimeTableClass x, TimeTableClass y) {
            int compare = new LocalTime((x).getStartDate()).compareTo(new LocalTime((y).getStartDate()));

            if (compare == 0) {
                compare = new LocalTime((x).getEndDate()).compareTo(new LocalTime((y).getEndDate()));

                if (compare == 0) {
                    compare = x.title.compareTo(y.title);
                }
            }
            return compare;
        }
    };

    public TimeTableClass() {
        super();
        // Set after super(), so this overrides whatever type the Event constructor assigned.
        this.type = 1;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Updates an existing TimeTableClass with the given updated data and saves it.
     *
     * @param updatedTimetableClass The TimeTableClass object with the updated data.
     * @return The updated TimeTableClass object
     */
    public TimeTableClass update(TimeTableClass updatedTimetableClass) {
        // Only the fields listed here are copied, so reminders, participants, recurrence, allDay
        // and the other fields keep their current values. save() persists this record, not the
        // argument, and the method returns this.
        this.eventId = updatedTimetableClass.getEventId();
        this.eventCreatorId = updatedTimetableClass.getEventCreatorId();
        this.eventCreator = updatedTimetableClass.getEventCreator();
        this.title = updatedTimetableClass.getTitle();
        this.status = updatedTimetableClass.getStatus();
        this.startDate = updatedTimetableClass.getStartDate();
        this.endDate = updatedTimetableClass.getEndDate();
        this.location = updatedTimetableClass.getLocation();
        this.groupId = updatedTimetableClass.getGroupId();
        this.eventGroup = updatedTimetableClass.eventGroup;
        this.created = updatedTimetableClass.getCreatedDate();
        this.modified = updatedTimetableClass.getModifiedDate();
        this.messageCount = updatedTimetableClass.getMessageCount();
        this.type = updatedTimetableClass.getType();
        this.toDoListId = updatedTimetableClass.getToDoListId();
        this.toDoList = updatedTimetableClass.toDoList;
        this.color = updatedTimetableClass.getColor();
        this.save();
        return this;
    }

    @Override
    public boolean isEventModified(Event other) {
        // An argument that is not a TimeTableClass is reported as not modified.
        if (!(other instanceof TimeTableClass)) {
            return false;
        }
        TimeTableClass otherTimeTableClass = (TimeTableClass) other;
        // The event counts as modified if the base Event check says so or if the colors differ.
        return
                super.isEventModified(other)
                        || !color.equals(otherTimeTableClass.getColor())
                        ;
    }
}
