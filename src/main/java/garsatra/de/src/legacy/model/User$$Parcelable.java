/*
 * Wraps a User so it can be written to and rebuilt from an Android Parcel, one field at a time in
 * a fixed order. write and read share an IdentityCollection: an instance seen for the first time
 * gets a new key followed by its fields, while a repeated instance writes only its key.
 * writeToParcel starts write with a fresh collection, and CREATOR rebuilds the wrapper through
 * read with a fresh one. Any change to the field order in write must be made identically in read,
 * or every later field is misread.
 */
package garsatra.de.src.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User>
{

    /**
     * The wrapped instance, returned unchanged by getParcel and written by writeToParcel.
     */
    private User user$$0;
    public static final Creator<User$$Parcelable> CREATOR = new Creator<User$$Parcelable>() {


        @Override
        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size] ;
        }
    };

    public User$$Parcelable(User user$$2) {
        user$$0 = user$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(user$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the instance key first, so read can tell a back-reference from a full record by
     * checking whether the key is already known.
     */
    public static void write(User user$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(user$$1);
        // A key other than -1 means this instance was already written into this parcel, so only
        // the key is emitted.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(user$$1));
            parcel.writeString(user$$1.display_language);
            parcel.writeString(user$$1.firstname);
            // Nullable Boolean is encoded as a flag then a value: null writes -1; true writes 1
            // then 1; false writes 1 then 0.
            if (user$$1.push_activated == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user$$1.push_activated ? 1 : 0);
            }
            parcel.writeSerializable(user$$1.subscribedDuration);
            parcel.writeString(user$$1.time_offset);
            parcel.writeSerializable(user$$1.created);
            parcel.writeString(user$$1.avatar);
            parcel.writeString(user$$1.userId);
            parcel.writeString(user$$1.phone_temp);
            parcel.writeString(user$$1.lastname);
            parcel.writeString(user$$1.phone);
            parcel.writeString(user$$1.email);
            parcel.writeInt(user$$1.paymentStatus);
            if (user$$1.isSelf == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user$$1.isSelf ? 1 : 0);
            }
            // The id lives in the SugarRecord superclass and is read there by field name, using
            // the same -1 or 1-then-value flag scheme as the Booleans.
            if (((Long)InjectionUtil.getField(java.lang.Long.class, com.orm.SugarRecord.class, user$$1, "id")) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(((Long)InjectionUtil.getField(java.lang.Long.class, com.orm.SugarRecord.class, user$$1, "id")).longValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public User getParcel() {
        return user$$0;
    }

    /**
     * Mirrors write: reads the key, returns a known instance for a back-reference, or otherwise
     * builds a new User from fields read in exactly the order write emitted them.
     */
    public static User read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        if (identityMap.containsKey(key)) {
            // A reserved key means the instance is still being built, so returning it would hand
            // out a half-filled object; reading stops with an exception instead.
            if (identityMap.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (User)identityMap.get(key);
        } else {
            // The slot is reserved before any field is read, so a reference back to this User
            // during the read hits the reserved check above.
            int rOb = identityMap.reserve();
            User user$$1 = new User();
            identityMap.put(rOb, user$$1);
            user$$1.display_language = parcel.readString();
            user$$1.firstname = parcel.readString();
            // A negative flag means null and no value follows; otherwise one more int is read, and
            // only 1 means true.
            if (parcel.readInt() < 0)
                user$$1.push_activated = null;
            else
                user$$1.push_activated = (parcel.readInt() == 1);
            user$$1.subscribedDuration = (Date) parcel.readSerializable();
            user$$1.time_offset = parcel.readString();
            user$$1.created = (Date) parcel.readSerializable();
            user$$1.avatar = parcel.readString();
            user$$1.userId = parcel.readString();
            user$$1.phone_temp = parcel.readString();
            user$$1.lastname = parcel.readString();
            user$$1.phone = parcel.readString();
            user$$1.email = parcel.readString();
            user$$1.paymentStatus = parcel.readInt();
            if (parcel.readInt() < 0)
                user$$1.isSelf = null;
            else
                user$$1.isSelf = (parcel.readInt() == 1) ? true : false;
            // The id stays null unless the flag is non-negative, and it is set into the superclass
            // field by name.
            Long long_ = null;
            if (parcel.readInt() >= 0)
                long_ = parcel.readLong();
            InjectionUtil.setField(com.orm.SugarRecord.class, user$$1, "id", long_);
            // Also registers the object under the key read from the parcel, so a later
            // back-reference carrying that key resolves to this User.
            identityMap.put(key, user$$1);
            return user$$1;
        }
    }

}
