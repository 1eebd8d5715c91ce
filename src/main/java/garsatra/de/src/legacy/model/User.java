/*
 * Holds a user's profile as one model: a Sugar ORM table row, a Gson mapping for the server's
 * JSON, and a Parceler type. Fields marked @Expose carry the server's data, while isSelf and
 * phone_temp hold local state. Identity in equals and hashCode rests on userId alone, not on the
 * row id. update copies the server-facing fields from another User and persists this row.
 */
package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Table
@Parcel
public class User extends SugarRecord {

    /**
     * The JSON key "id" maps to userId, which is separate from the row id that SugarRecord keeps
     * for the local table.
     */
    @Expose
    @SerializedName("id")
    String userId;

    @Expose
    String email;

    @Expose
    String avatar;

    @Expose
    String firstname;

    @Expose
    String lastname;

    @Expose
    int paymentStatus;

    @Expose
    String phone;

    @Expose
    String display_language;

    @Expose
    Boolean push_activated;

    @Expose
    String time_offset;

    @Expose
    Date created;

    @Expose
    @SerializedName("gdpr_settings")
    @Ignore
    @Transient
    List<GdprSetting> gdprSettings;

    Boolean isSelf = false;

    // Pending phone number; not serialized by Gson
    String phone_temp;

    @Expose
    Date subscribedDuration;

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstName() {
        return firstname;
    }

    public void setFirstName(String firstName) {
        firstname = firstName;
    }

    public String getLastName() {
        return lastname;
    }

    public void setLastName(String lastName) {
        lastname = lastName;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public String getDisplayLanguage() {
        return display_language;
    }

    /**
     * Returns null when the value was never set.
     */
    public Boolean isPushActivated() {
        return push_activated;
    }

    /**
     * Takes a primitive, so this setter cannot put the value back to null.
     */
    public void setPushActivated(boolean pushActivated) {
        push_activated = pushActivated;
    }

    public String getTimeOffset() {
        return time_offset;
    }

    public String getTempPhoneNumber() {
        return phone_temp;
    }

    public void setTempPhoneNumber(String tempPhoneNumber) {
        phone_temp = tempPhoneNumber;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public Date getSubscribedDuration() {
        return subscribedDuration;
    }

    public void setSubscribedDuration(Date subscribedDuration) {
        this.subscribedDuration = subscribedDuration;
    }

    public Boolean isSelf() {
        return isSelf;
    }

    public void setIsSelf(Boolean isSelf) {
        this.isSelf = isSelf;
    }

    public Date getCreated()
    {
        return created;
    }
    /**
     * Copies profile fields from user into this record and then saves this row. paymentStatus,
     * subscribedDuration, isSelf, phone_temp and gdprSettings are left unchanged, so callers that
     * need those must set them separately.
     */
    public User update(User user) {
        userId = user.getUserId();
        email = user.getEmail();
        avatar = user.getAvatar();
        firstname = user.getFirstName();
        lastname = user.getLastName();
        phone = user.getPhoneNumber();
        display_language = user.getDisplayLanguage();
        push_activated = user.isPushActivated();
        time_offset = user.getTimeOffset();
        created = user.created;

        save();

        return this;
    }

    /**
     * Two distinct instances are equal only when both userIds are non-null and match, so a User
     * with a null userId equals nothing but itself.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof User)) {
            return false;
        }

        User user = (User)o;

        return (userId != null && user.userId != null) && userId.equals(user.userId);
    }

    /**
     * Uses only userId to stay consistent with equals; a null userId gives 31 * 17 = 527.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (userId == null ? 0 : userId.hashCode());
        return result;
    }

    public List<GdprSetting> getGdprSettings() {
        return gdprSettings != null ? gdprSettings : null;
    }

    public void setGdprSettings(List<GdprSetting> gdprSettings) {
        this.gdprSettings = gdprSettings;
    }
}
