package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.StringUtil;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

//extend SugarRecord to enable persisting on SQLite. Annotated with @Table @Parcel to enable persisting with ORM
@Table
@Parcel
public class GroupMember extends SugarRecord {
    String groupId;
    @Expose @SerializedName("invitedUser") User member;
    @Expose @SerializedName("invitingUser") User inviter;
    @Expose Date created;

    String memberId;
    //holds the user id, used to create the foreign key for the database
    String inviterId;
    //holds the user id, used to create the foreign key for the database

    //GroupMember needs to have an empty constructor so that sugar can instantiate this class
    public GroupMember() {
        super();
    }

    /**
     * getGroupId
     *
     * @return string of group id
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * setGroupId
     *
     * @param groupId - id of group that the user belongs to
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * getMemberId
     *
     * @return id of the user that was invited to join the group
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * getInviterId
     *
     * @return id of user who invited the other user to the group
     */
    public String getInviterId() {
        return inviterId;
    }

    /**
     * getMember
     *
     * @return instance of user object
     */
    public User getMember() {
        // Loads the invited user from the local table by memberId the first time it is needed and
        // keeps it in member. If no row matches, null is returned and the query runs again on the
        // next call.
        if (member == null && !StringUtil.isStringNullOrEmpty(memberId)) {
            List<User> users = User.find(User.class, "USER_ID = ? ", memberId);

            if (users.size() > 0) {
                member = users.get(0);
            }
        }
        return member;
    }

    /**
     * getInviter
     *
     * @return instance of user object
     */
    public User getInviter() {
        // Same lookup for the inviting user, keyed by inviterId.
        if (inviter == null && !StringUtil.isStringNullOrEmpty(inviterId)) {
            List<User> users = User.find(User.class, "USER_ID = ? ", inviterId);

            if (users.size() > 0) {
                inviter = users.get(0);
            }
        }
        return inviter;
    }

    /**
     * getCreatedDate
     *
     * @return date object of when user made the invite
     */
    public Date getCreatedDate() {
        return created;
    }

    /**
     * setForeignKeys - copies the ids of the linked users into the id fields that are
     * stored in the database.
     */
    public void setForeignKeys() {
        // An id is overwritten only when the linked user object is present, so an id read from the
        // database stays when the user was never fetched.
        if (member != null) {
            memberId = member.getUserId();
        }
        if (inviter != null) {
            inviterId = inviter.getUserId();
        }
    }

    @Override
    public long save() {
        // Ids are copied first so the row written by super.save() carries the current user ids.
        setForeignKeys();

        // Check user is in the database
        User currentUser = DataManager.getInstance().getUser();
        // A linked user is saved only if it is not the signed-in user and has no row yet. Both
        // checks need a signed-in user, so with none, no linked users are written.
        if (currentUser != null
                && member != null
                && !currentUser.getUserId().equals(member.getUserId())
                && !DatabaseUtil.doesUserExist(member.getUserId())) {
            member.save();
        }
        if (currentUser != null
                && inviter != null
                && !currentUser.getUserId().equals(inviter.getUserId())
                && !DatabaseUtil.doesUserExist(inviter.getUserId())) {
            inviter.save();
        }

        return super.save();
    }

    /**
     * Compare one group member item with another by group, member and inviter.
     *
     * @param groupMemberToCompare - the object to compare.
     * @return true if they are the same, otherwise false.
     */
    @Override
    public boolean equals (Object groupMemberToCompare) {
        boolean isGroupIdEqual = false;
        boolean isMemberEqual = false;
        boolean isInviterEqual = false;

        if (groupMemberToCompare == this) {
            return true;
        }
        if (!(groupMemberToCompare instanceof GroupMember)) {
            return false;
        }

        GroupMember compare = (GroupMember) groupMemberToCompare;

        // If either group id is null, the entries are never equal, except to the same instance.
        if (groupId != null && compare.groupId != null) {
            isGroupIdEqual = groupId.equals(compare.groupId);
        }

        // User objects are compared first, then ids. If neither pair is set on both sides, the
        // member counts as equal, so a missing member never makes two entries differ.
        if (member != null && compare.member != null) {
            isMemberEqual = member.equals(compare.member);
        } else if (memberId != null && compare.memberId != null) {
            isMemberEqual = memberId.equals(compare.memberId);
        } else {
            isMemberEqual = true;
        }

        if (inviter != null && compare.inviter != null) {
            isInviterEqual = inviter.equals(compare.inviter);
        } else if (inviterId != null && compare.inviterId != null) {
            isInviterEqual = inviterId.equals(compare.inviterId);
        } else {
            isInviterEqual = true;
        }

        return (isGroupIdEqual && isMemberEqual && isInviterEqual);
    }

    /**
     * Generate a hash code based on the group id, as equals may treat a missing member or inviter as equal.
     *
     * @return a hash code that represents this object.
     */
    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier; a null id adds 0.
        int prime = 31;
        int result = 17;
        result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
        return result;
    }
}
