/*
 * Stores one reminder for an event with a lead time in minutesBefore, kept as a Sugar ORM table
 * and parcelable through Parceler. Its reminderId joins eventId, an underscore and the minutes, so
 * "e1" and 15 give "e1_15". The two-argument constructor sets it at once; an instance built with
 * the no-argument constructor gets it lazily in getReminderId or just before save.
 */
package garsatra.de.src.legacy.model;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import org.parceler.Parcel;

@Table
@Parcel
public class EventReminder extends SugarRecord {

    String reminderId;
    String eventId;
    long minutesBefore;

    /**
     * EventReminder$$Parcelable.read creates instances through this constructor and then sets the
     * fields directly.
     */
    @SuppressWarnings("unused")
    public EventReminder() {
    }



    public EventReminder(String eventId, long minutesBefore) {
        this.reminderId = eventId + "_" + minutesBefore; // unique
        this.eventId = eventId;
        this.minutesBefore = minutesBefore;
    }

    public String getReminderId() {
        // Derives the id on first access when it was never set, caching it in the field so later
        // calls return the same value.
        if (this.reminderId == null) { // support for deserialization
            this.reminderId = eventId + "_" + minutesBefore;
        }

        return reminderId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getMinutesBefore() {
        return minutesBefore;
    }

    @Override
    public long save() {
        // Fills reminderId before persisting, so an instance filled field by field is saved with
        // an id even if getReminderId was never called.
        if (this.reminderId == null) { // support for deserialization
            this.reminderId = this.eventId + "_" + this.minutesBefore;
        }

        return super.save();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EventReminder)) {
            return false;
        }
        EventReminder recurrence = (EventReminder) o;

        // Equality uses eventId and minutesBefore only, since reminderId is derived from them; a
        // null eventId on either side makes two distinct reminders unequal.
        boolean eventIdEquals = (this.eventId != null && recurrence.eventId != null) && this.eventId.equals(recurrence.eventId);
        boolean minuntesEquals = this.minutesBefore == recurrence.getMinutesBefore();

        return eventIdEquals && minuntesEquals;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + ((this.eventId == null) ? 0 : this.eventId.hashCode());
        // Uses minutesBefore, matching the fields compared in equals.
        result = 31 * result + (int) (this.minutesBefore ^ (this.minutesBefore >>> 32));
        return result;
    }


}
