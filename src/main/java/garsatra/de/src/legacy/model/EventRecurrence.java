/*
 * Holds one recurrence rule for an event: the referenced event id, a period string and a
 * repetition count, kept as a Sugar ORM table and parcelable through Parceler. Only period and
 * count carry Gson's @Expose, so a Gson set to require it serializes those two and skips eventId.
 * equals compares all three fields, while hashCode uses only eventId and period.
 */
package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import org.parceler.Parcel;

@Table
@Parcel
@SuppressWarnings("unused")
public class EventRecurrence extends SugarRecord {

    String eventId; // ref to Event

    @Expose
    String period;

    @Expose
    int count; // number of repetitions

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EventRecurrence)) {
            return false;
        }
        EventRecurrence recurrence = (EventRecurrence) o;

        // eventIds match only when both are non-null and equal, so two distinct instances with
        // null eventIds are never equal; periods, by contrast, also match when both are null.
        boolean eventIdEquals = (this.eventId != null && recurrence.eventId != null) && this.eventId.equals(recurrence.eventId);
        boolean periodEquals = (this.period == null && recurrence.period == null) || (this.period != null && recurrence.period != null) && this.period.equals(recurrence.period);
        boolean countEquals = this.count == recurrence.count;

        return eventIdEquals && periodEquals && countEquals;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Leaving count out still agrees with equals, because equal objects share eventId and
        // period and therefore hash alike.
        result = 31 * result + ((this.eventId == null) ? 0 : this.eventId.hashCode());
        result = 31 * result + ((this.period == null) ? 0 : this.period.hashCode());
        return result;
    }



    @Override
    public String toString() {
        return "Event Recurrence period [" + this.period + "] count [" + this.count + "]";
    }
}
