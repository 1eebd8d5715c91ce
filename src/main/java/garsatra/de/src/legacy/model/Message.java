/*
 * Chat message model holding the text, the ids of its event and author, the linked Event and User
 * objects and a creation time, exposed to Gson and wrapped by Parceler. setForeignKeys copies the
 * ids from the linked objects so the id strings match whenever only the objects were set.
 */
package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Ignore;

import garsatra.de.src.legacy.util.DateFormatUtil;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Message {

    @Ignore @Expose
    Event event;

    /**
     * Read from and written to JSON under the name "id".
     */
    @Expose @SerializedName("id")
    String messageId;

    @Expose
    String eventId;

    @Expose
    String userId;

    @Ignore @Expose
    User user;

    @Expose
    String message;

    @Expose
    Date created;

    public Message() {
    }

    /**
     * messageId is the current time formatted down to milliseconds, 17 digits, and user must be
     * non-null because its id is read.
     */
    public Message(String eventId, User user, String message)
    {
        messageId = DateFormatUtil.getDateString(new Date(), "yyyyMMddHHmmssSSS");
        this.eventId = eventId;
        userId = user.getUserId();
        this.user = user;
        this.message = message;
        created = new Date();
    }

    public String getMessageId() {
        return messageId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public Date getCreatedDate() {
        return created;
    }

    /**
     * Each id is overwritten only when its linked object is present, so a null event or user
     * leaves the existing id in place.
     */
    public void setForeignKeys() {
        if(event != null){
            eventId = event.getEventId();
        }
        if(user != null){
            userId = user.getUserId();
        }
    }
}
