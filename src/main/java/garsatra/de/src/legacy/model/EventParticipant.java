/*
 * Links one user to one event as a Sugar ORM row. On save, the user's id is copied into userId,
 * and the user row is inserted if none with that id exists. getUser looks the user up by USER_ID
 * when only the id is known. Two participants are equal when their eventId and user id match.
 */
package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.StringUtil;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
@Table
public class EventParticipant extends SugarRecord {

  @Expose User user;
  @Expose Date created;
  String eventId;
  String userId;

  public EventParticipant() {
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
    if (user == null && !StringUtil.isStringNullOrEmpty(userId)) {
      // The first match is cached in user, so the query stops running once a user has been found.
      List<User> users = User.find(User.class, "USER_ID = ? ", userId);
      if (users.size() > 0) {
        user = users.get(0);
      }
    }
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public Date getCreatedDate() {
    return created;
  }

  public void setForeignKeys() {
    if (user != null) {
      userId = user.getUserId();
    }
  }

  @Override public long save() {
    // The foreign keys are set first, so the row written by super.save holds the current userId.
    setForeignKeys();
    // Set user association
    if (user != null && !DatabaseUtil.doesUserExist(user.getUserId())) {
      user.save();
    }
    return super.save();
  }

  @Override public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof EventParticipant)) return false;
    EventParticipant cp = (EventParticipant) obj;
    boolean activityEquals = false;
    if (eventId != null && cp.eventId != null) {
      activityEquals = eventId.equals(cp.eventId);
    }
    boolean userEquals = false;
    // User objects are compared first, and the stored userId strings are checked only if that
    // fails. So two participants with equal eventId and userId "u1" are equal even with no user
    // object loaded.
    if (user != null && cp.user != null) {
      userEquals = user.getUserId().equals(cp.user.getUserId());
    }
    if (!userEquals) {
      if (userId != null && cp.userId != null) {
        userEquals = userId.equals(cp.userId);
      }
    }

    return activityEquals && userEquals;
  }

  @Override public int hashCode() {
    // Only eventId is hashed. This stays consistent with equals, because equal participants always
    // share an eventId.
    int result = 17;
    result = 31 * result + (eventId == null ? 0 : eventId.hashCode());
    return result;
  }
}
