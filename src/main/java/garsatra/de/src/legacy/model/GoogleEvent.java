/*
 * Event subtype for calendar events that adds a calendar event id, a description and a list of
 * attendees. Equality and hashing rest on that id, which travels in JSON under cal_event_id, while
 * the attendee list and the description are left out of the Sugar ORM table.
 */
package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Model class for Google Events
 */


@Table
@Parcel
public class GoogleEvent extends Event {

    /**
     * Stays null until addAttendees is first called, and getAttendees returns that null as it is.
     */
    @Ignore
    List<Attendee> myAttendees;

    @Ignore
    String description;

    @Expose(serialize = true)
    @SerializedName("cal_event_id")
    String googleEventId;

    public String getGoogleEventId() {
        return googleEventId;
    }

    public void setGoogleEventId(String id) {
        this.googleEventId = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public List<Attendee> getAttendees() {
        return myAttendees;
    }

    /**
     * Creates the list lazily, so a single call on a fresh event leaves a list of size 1.
     */
    public void addAttendees(Attendee attendee) {
        if (myAttendees == null) {
            myAttendees = new ArrayList<>();
        }
        myAttendees.add(attendee);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GoogleEvent)) {
            return false;
        }
        // Both the inherited equality and a matching non-null googleEventId are required, so two
        // distinct events whose ids are both null are never equal.
        boolean equals = super.equals(o);
        GoogleEvent comp = (GoogleEvent) o;
        return equals &&
                (this.googleEventId != null &&
                        comp.getGoogleEventId() != null &&
                        this.googleEventId.equals(comp.getGoogleEventId()));
    }

    @Override
    public String toString() {
        return "Google Event Name: " + this.title
                + ", StartDate: " + this.startDate
                + ", googleEventId: " + this.googleEventId;
    }

    @Override
    public int hashCode() {
        // Uses only googleEventId, which equal events always share, so hashing stays consistent
        // with equals; a null id gives 31 * 17 = 527.
        int result = 17;
        result = 31 * result
                + (googleEventId == null ? 0 : googleEventId.hashCode());
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        GoogleEvent result = (GoogleEvent) super.clone();
        this.googleEventId = result.getGoogleEventId();
        return result;
    }

    @Parcel
    public static class Attendee {

        String myEmail;
        String myDisplayName;

        /**
         * The parcel reader creates each attendee with this constructor before filling in its
         * fields.
         */
        public Attendee() {
        }

        public Attendee(String email, String displayName) {
            this.myEmail = email;
            this.myDisplayName = displayName;
        }

        public String getEmail() { return this.myEmail; }
        public String getDisplayName() { return this.myDisplayName; }
    }
}
