package garsatra.de.src.legacy.model;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

import org.parceler.Parcel;

//extend SugarRecord to enable persisting on SQLite. Annotated with @Table @Parcel to enable persisting with ORM
@Table
@Parcel
public class LoopingGroup extends SugarRecord {
    public static final String PUBLIC_GROUP_PLACEHOLDER_ID = "-1";

    public static final int GROUP_TYPE_NONE = 0;
    public static final int GROUP_TYPE_SCHOOL_TIMETABLE = 1;
    public static final int GROUP_TYPE_PUBLIC = 2;

    /**
     * Orders by creation date, oldest first. Both dates must be non-null, or compareTo throws a
     * NullPointerException.
     */
    public static Comparator<LoopingGroup> GroupDataComparator = new Comparator<LoopingGroup>() {
        @Override
        public int compare(LoopingGroup lhs, LoopingGroup rhs) {
            int date = lhs.getCreatedDate().compareTo(rhs.getCreatedDate());
            return date;
        }
    };

    /**
     * The JSON field "id" maps to groupId. The database row id is a separate field.
     */
    @Expose @SerializedName("id") String groupId; //matches group server side id
    @Expose String name;
    @Expose String color;
    @Expose String image;
    @Expose int type;
    @Expose String gridImage;

    @Expose @SerializedName("user") @Ignore User groupCreator; //user who created the group
    @Expose @Ignore List<GroupMember> members;
    //members of the group, both who have accepted and not accepted yet
    @Expose Date created;
    @Expose @Ignore Date modified;
    @Expose @Ignore GroupCategory category;
    String categoryId; //not exposed as we want category to be serialized in Json
    String groupCreatorId;


    //LoopingGroup needs to have an empty constructor so that sugar can instantiate this class
    public LoopingGroup() {
        super();
    }

    /**
     * Base constructor, generates a group id from the current date
     *
     * @param name  name of the group
     */
    public LoopingGroup(String name) {
        // Empty colour and image, type GROUP_TYPE_NONE; getColour returns its default for the
        // empty colour.
        this(name, "", "", 0);
    }

    /**
     * Constructor. Note, this group doesn't create a link to a user
     *
     * @param name  name of the group
     * @param color colour of the group
     * @param image image of the group
     * @param type  type of the group
     */
    public LoopingGroup(String name, String color, String image, int type) {
        // The id is the time down to the millisecond, 17 digits from year to milliseconds. Two
        // groups made in the same millisecond get the same id.
        this.groupId = DateFormatUtil.getDateString(new Date(), "yyyyMMddHHmmssSSS");
        this.name = name;
        this.color = color;
        this.image = image;
        this.created = new Date();
        this.type = type;
    }

    /**
     * Constructor. Note, this group doesn't create a link to a user
     *
     * @param groupId group Id of the group
     * @param name    name of the group
     * @param color   colour of the group
     * @param image   image of the group
     */
    public LoopingGroup(String groupId, String name, String color, String image) {
        this.groupId = groupId;
        this.name = name;
        this.color = color;
        this.image = image;
        this.created = new Date();
        this.type = GROUP_TYPE_NONE;
    }

    /**
     * Public group with a fixed creator id and no linked creator object.
     */
    public LoopingGroup(String groupId, String name) {
        this.groupId = groupId;
        this.name = name;
        this.groupCreatorId = "418905";
        this.color = "";
        this.image = "";
        this.created = new Date();
        this.type = GROUP_TYPE_PUBLIC;
    }

    /**
     * getGroupId
     *
     * @return group id of the group
     */
    public String getGroupId() {
        return groupId;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    /**
     * getCategory
     *
     * @return instance of a group category object that group belongs to
     */
    public GroupCategory getCategory() {
        // Loads the category by categoryId the first time and caches it. If no row matches, null
        // is returned and the query repeats.
        if (category == null && !StringUtil.isStringNullOrEmpty(categoryId)) {
            List<GroupCategory> categoryData = GroupCategory.find(GroupCategory.class, "CATEGORY_ID = ? ", categoryId);
            if (categoryData.size() > 0) {
                category = categoryData.get(0);
            }
        }
        return category;
    }

    /**
     * Get the group creator's user id
     *
     * @return the user id of the user who created the group
     */
    public String getGroupCreatorId() {
        return groupCreatorId;
    }

    /**
     * getGroupCreator
     *
     * @return instance of a user object who created the group
     */
    public User getGroupCreator() {
        // Same lookup for the creator, keyed by groupCreatorId.
        if (groupCreator == null && !StringUtil.isStringNullOrEmpty(groupCreatorId)) {
            List<User> userData = User.find(User.class, "USER_ID = ? ", groupCreatorId);
            if (userData.size() > 0) {
                groupCreator = userData.get(0);
            }
        }
        return groupCreator;
    }

    /**
     * Get the name of the Group
     *
     * @return group name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name of the group
     *
     * @param name - the new name of the group
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * getColour
     *
     * @return colour of the group as a string
     */
    public String getColour() {
        // Color.parseColor throws on anything it cannot read, null included. Callers therefore
        // always get a readable colour: the stored one or the fixed default.
        try {
            // If color parses then return it
            Color.parseColor(color);
            return color;
        } catch(Exception e) {
            return "#263C58";
        }
    }

    

    /**
     * getGridImage
     *
     * @return grid image of the group
     */
    @Nullable
    public String getGridImage() {
        return gridImage;
    }

    /**
     * setColor
     *
     * @param color new string of colour to set
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * getImage
     *
     * @return image of the group
     */
    public String getImage() {
        return image;
    }

    /**
     * setImage
     *
     * @param image string of image to set
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * getCreatedDate
     *
     * @return date object of when the group was created
     */
    public Date getCreatedDate() {
        return created;
    }

    /**
     * getModifiedDate
     *
     * @return date object of when the group was modified
     */
    public Date getModifiedDate() {
        return modified;
    }

    /**
     * getMembers
     *
     * @return list of group member objects
     */
    public List<GroupMember> getMembers() {
        // Loaded from the database by groupId the first time. An empty groupId leaves members
        // null.
        if (members == null && !StringUtil.isStringNullOrEmpty(groupId)) {
            members = DatabaseUtil.getGroupMembers(groupId);
        }
        return members;
    }

    /**
     * setMembers
     *
     * @param members list of GroupMember objects to set
     */
    public void setMembers(List<GroupMember> members) {
        // Each member gets this group's id and is saved at once; the group row itself is not
        // saved. A null or empty list only replaces the field.
        this.members = members;
        if (members != null && members.size() > 0) {
            for (GroupMember currentMember : members) {
                currentMember.setGroupId(groupId);
                currentMember.save();
            }
        }
    }

    /**
     * Nothing is saved here; the member is written when the group is saved. Duplicates are found
     * with GroupMember.equals.
     */
    public void addMember(GroupMember member) {
        if (members == null) {
            members = new ArrayList<>();
        }
        if (!members.contains(member)) {
            // Set the member's group id so member is saved
            member.setGroupId(groupId);
            members.add(member);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * True if id, name, colour, image or member list differ. A null id, name or colour on either
     * side counts as a change.
     */
    public boolean isGroupModified(LoopingGroup groupData) {
        boolean isGroupIdEqual = false;
        boolean isMemberListEqual = false;
        boolean isNameEqual = false;
        boolean isColorEqual = false;
        boolean isImageEqual = false;

        // Check for any changes to the member list
        isMemberListEqual = areMembersEqual(groupData);
        if (groupId != null && groupData.groupId != null) {
            isGroupIdEqual = groupId.equals(groupData.groupId);
        }
        
        if (name != null && groupData.name != null) {
            isNameEqual = name.equals(groupData.name);
        }

        if (color != null && groupData.color != null) {
            isColorEqual = color.equals(groupData.color);
        }

        isImageEqual = StringUtil.getStringNotNull(image).equals(StringUtil.getStringNotNull(groupData.image));
        if (image != null && groupData.image != null) {
            isImageEqual = image.equals(groupData.image);
        }

        return !isGroupIdEqual
                || !isNameEqual
                || !isColorEqual
                || !isImageEqual
                || !isMemberListEqual;
    }

    /**
     * setForeignKeys - copies the ids of the linked category and creator into the id fields
     * that are stored in the database.
     */
    public void setForeignKeys() {
        // An id is overwritten only when the linked object is present, so ids read from the
        // database stay when the object was never loaded.
        if (category != null) {
            categoryId = category.getCategoryId();
        }

        if (groupCreator != null) {
            groupCreatorId = groupCreator.getUserId();
        }
    }

    /**
     * Update the current object with data from the groupData object
     * and save the updated object.
     *
     * @param groupData the source of the update data
     * @return returns itself for chaining the update
     */
    public LoopingGroup update(LoopingGroup groupData) {

        // Update the data
        if (groupData.category != null) {
            // The member delete and setMembers below still use this group's current groupId. The
            // incoming id is assigned only afterwards, so old member rows are removed under the
            // old id, and save() stamps the new id on the members.
            categoryId = groupData.category.getCategoryId();
        }

        // Check if member list needs updated
        if (!areMembersEqual(groupData)) {
            // Delete all member's related to this group in the database
            GroupMember.deleteAll(GroupMember.class, "GROUP_ID = ? ", groupId);

            // Set the group member list
            setMembers(groupData.members);

        }

        // Do the simple values last
        this.groupId = groupData.getGroupId();
        // Uses the incoming group's getters, which may load its category and creator from the
        // database.
        this.category = groupData.getCategory();
        this.groupCreatorId = groupData.getGroupCreatorId();
        this.groupCreator = groupData.getGroupCreator();
        this.name = groupData.getName();
        // getColour rather than the field, so an unreadable incoming colour is stored as the
        // default colour.
        this.color = groupData.getColour();
        this.image = groupData.getImage();
        this.created = groupData.getCreatedDate();
        this.modified = groupData.getModifiedDate();
        this.type = groupData.getType();

        // Save the update
        this.save();

        return this;
    }

    /**
     * Null and empty lists count as the same. If only one side has members, the lists differ.
     * List.equals is order-sensitive, so the same members in another order count as a change.
     */
    private boolean areMembersEqual(LoopingGroup groupData) {
        // Check for any changes to the member list
        boolean isMemberListEqual = false;

        // The local side may come from the database; the incoming side is taken as it stands.
        List<GroupMember> localGroupMemberList = getMembers();
        if (localGroupMemberList != null && localGroupMemberList.size() <= 0) {
            localGroupMemberList = null;
        }

        List<GroupMember> updatedGroupMemberList = groupData.members;
        if (updatedGroupMemberList != null && updatedGroupMemberList.size() <= 0) {
            updatedGroupMemberList = null;
        }

        if (localGroupMemberList == null && updatedGroupMemberList == null) {
            isMemberListEqual = true;
        } else if (localGroupMemberList != null && updatedGroupMemberList != null) {
            isMemberListEqual = localGroupMemberList.equals(updatedGroupMemberList);
        }

        return isMemberListEqual;
    }

    @Override
    public long save() {

        // Ids are copied first so the row written by super.save() carries the current category and
        // creator ids.
        setForeignKeys();

        // Check users are in the database
        User currentUser = DataManager.getInstance().getUser();
        // The creator is saved only if it is not the signed-in user and has no row yet; with no
        // signed-in user it is skipped.
        if (currentUser != null
                && groupCreator != null
                && !currentUser.getUserId().equals(groupCreator.getUserId())
                && !DatabaseUtil.doesUserExist(groupCreator.getUserId())) {
            groupCreator.save();
        }

        // Check category is in the database
        if (category != null
                && !DatabaseUtil.doesGroupCategoryExist(category.getCategoryId())) {
            category.save();
        }
        // Check if members are saved
        if (members != null && members.size() > 0) {
            // Every save of the group saves all loaded members again with this group's id.
            for (GroupMember groupMember : members) {
                // Need to set the groupId in case it is null
                groupMember.setGroupId(groupId);
                groupMember.save();
            }
        }

        return super.save();
    }


    @Override
    public boolean delete() {

        // Check for any related members where the group ID is used
        if (!StringUtil.isStringNullOrEmpty(groupId)) {
            // Member rows are removed by groupId before the group row. With an empty groupId, no
            // member rows are deleted.
            GroupMember.deleteAll(GroupMember.class, "GROUP_ID = ? ", groupId);
        }
        return super.delete();
    }

    /**
     * Compare one group item with another. Uses the unique identifiers to test for equality.
     *
     * @param groupDataToCompare - the object to compare.
     * @return true if they are the same, otherwise false.
     */
    @Override
    public boolean equals (Object groupDataToCompare) {
        boolean isGroupIdEqual = false;
        boolean isMemberListEqual = false;
        boolean isNameEqual = false;
        boolean isColorEqual = false;
        boolean isImageEqual = false;
        boolean isTypeEqual = true;

        if (groupDataToCompare == this) {
            return true;
        }
        if (!(groupDataToCompare instanceof LoopingGroup)) {
            return false;
        }

        LoopingGroup compare = (LoopingGroup) groupDataToCompare;

        // Check for any changes to the member list
        if (members != null && compare.members != null) {
            // A null list on either side counts as equal, so an unloaded member list never makes
            // groups differ.
            isMemberListEqual = members.equals(compare.members);
        } else {
            // At least one list is null, assume same
            isMemberListEqual = true;
        }

        // A null id, name, colour or image on either side makes the groups unequal, unless they
        // are the same instance.
        if (groupId != null && compare.groupId != null) {
            isGroupIdEqual = groupId.equals(compare.groupId);
        }
        
        if (name != null && compare.name != null) {
            isNameEqual = name.equals(compare.name);
        }

        if (color != null && compare.color != null) {
            isColorEqual = color.equals(compare.color);
        }

        if (image != null && compare.image != null) {
            isImageEqual = image.equals(compare.image);
        }

        isTypeEqual = type == compare.type;

        return isGroupIdEqual
                && isNameEqual
                && isColorEqual
                && isImageEqual
                && isTypeEqual
                && isMemberListEqual;
    }

    /**
     * Generate a hash code based on the group id, type, name, colour and image.
     *
     * @return a hash code that represents this object.
     */
    @Override
    public int hashCode() {
        // Null fields add 0; members are left out, as equals treats an unloaded list as equal.
        int prime = 31;
        int result = 17;
        result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
        result = prime * result + type;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((color == null) ? 0 : color.hashCode());
        result = prime * result + ((image == null) ? 0 : image.hashCode());
        return result;
    }
}
