/*
 * Converts a GroupCategory to and from a Parcel. Each category is preceded by an identity integer
 * from a shared IdentityCollection; the first time it is written, the identity is followed by the
 * created date, category id, English name and SugarRecord id. A repeat writes only the identity,
 * so read returns the instance it already built. The read side must take the values in the order
 * write emits them.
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

public class GroupCategory$$Parcelable
    implements Parcelable, ParcelWrapper<GroupCategory>
{

    private GroupCategory groupCategory$$0;
    /**
     * Each createFromParcel starts with an empty identity map, matching the fresh map
     * writeToParcel uses.
     */
    public final static Parcelable.Creator<GroupCategory$$Parcelable> CREATOR = new Parcelable.Creator<GroupCategory$$Parcelable>() {


        public GroupCategory$$Parcelable createFromParcel(Parcel parcel) {
            return new GroupCategory$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GroupCategory$$Parcelable[] newArray(int size) {
            return new GroupCategory$$Parcelable[size] ;
        }

    }
    ;

    public GroupCategory$$Parcelable(GroupCategory groupCategory) {
        groupCategory$$0 = groupCategory;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(groupCategory$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GroupCategory category, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this category has not yet been written in the current pass.
        int identity = identityMap .getKey(category);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(category);
            parcel .writeInt(identity);
            // The order created, categoryId, english_name, then id is the wire format, and read
            // follows it exactly.
            parcel .writeSerializable(category .created);
            parcel .writeString(category .categoryId);
            parcel .writeString(category .english_name);
            // The inherited numeric id is reached through reflection and written as a flag, -1
            // when null, else 1 followed by the long; an id of 7 writes 1 and then 7.
            if (InjectionUtil.getField(java.lang.Long.class, SugarRecord.class, category, "id") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeLong(InjectionUtil.getField(java.lang.Long.class, SugarRecord.class, category, "id"));
            }
        }
    }

    public GroupCategory getParcel() {
        return groupCategory$$0;
    }

    public static GroupCategory read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved identity has no category built yet, so the read throws rather than
            // returning an unfinished reference.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GroupCategory) identityMap .get(identity));
        } else {
            GroupCategory category;
            // The empty category is registered before its fields are read, so any reference back
            // to it resolves to this instance.
            int nextIdentity = identityMap .reserve();
            category = new GroupCategory();
            identityMap .put(nextIdentity, category);
            category .created = ((Date) parcel .readSerializable());
            category .categoryId = parcel .readString();
            category .english_name = parcel .readString();
            Long id;
            if (parcel .readInt() < 0) {
                id = null;
            } else {
                id = parcel .readLong();
            }
            InjectionUtil.setField(SugarRecord.class, category, "id", id);
            identityMap .put(identity, category);
            return category;
        }
    }

    public int describeContents() {
        return  0;
    }

}
