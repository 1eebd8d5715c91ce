/*
 * Records whether the reminder for one event and lead time has fired, kept as a Sugar ORM table
 * and parcelable through Parceler. historyId joins eventId and minutesBefore with an underscore
 * through generateEventReminderHistoryId and is filled in at save time when missing. update copies
 * every field of another history onto this one and saves it immediately.
 */
package garsatra.de.src.legacy.model;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import org.parceler.Parcel;

@Table
@Parcel
public class EventReminderHistory extends SugarRecord {


    String historyId;

    String eventId;

    long minutesBefore;

    boolean hasFired;

    @SuppressWarnings("unused")
    public EventReminderHistory() {
        /* no-op */
    }

    public EventReminderHistory(String eventId, long minutesBefore) {
        this.historyId = generateEventReminderHistoryId(eventId, minutesBefore);
        this.eventId = eventId;
        this.minutesBefore = minutesBefore;
        this.hasFired = false;
    }

    /**
     * For example eventId "e1" and 30 give "e1_30"; a null eventId becomes the text "null" through
     * string concatenation, giving "null_30".
     */
    public static String generateEventReminderHistoryId(String eventId, long minutesBefore) {
        return eventId + "_" + minutesBefore;
    }

    public String getHistoryId() {
        return historyId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getMinutesBefore() {
        return minutesBefore;
    }

    public boolean hasFired() {
        return hasFired;
    }

    public void setHasFired(boolean hasFired) {
        this.hasFired = hasFired;
    }

    /**
     * Copies all four fields, historyId included, but not the SugarRecord id, so the following
     * save is made with this instance's own id.
     */
    public EventReminderHistory update(EventReminderHistory history) {
        this.historyId = history.historyId;
        this.eventId = history.eventId;
        this.minutesBefore = history.minutesBefore;
        this.hasFired = history.hasFired;
        this.save();

        return this;
    }

    @Override
    public long save() {
        // Builds historyId from the current fields when an instance filled field by field has
        // none, so the saved row carries one.
        if (this.historyId == null) { // support for deserialization
            this.historyId = generateEventReminderHistoryId(this.eventId, this.minutesBefore);
        }

        return super.save();
    }
}
