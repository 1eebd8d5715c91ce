package garsatra.de.src.legacy.model;

import android.os.Parcelable;

import com.orm.SugarRecord;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ToDoListTask$$Parcelable
    implements Parcelable, ParcelWrapper<garsatra.de.src.legacy.model.ToDoListTask>
{

    private garsatra.de.src.legacy.model.ToDoListTask toDoListTask$$0;

    public ToDoListTask$$Parcelable(garsatra.de.src.legacy.model.ToDoListTask toDoListTask$$04) {
        toDoListTask$$0 = toDoListTask$$04;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        write(toDoListTask$$0, parcel$$2, flags, new org.parceler.IdentityCollection());
    }

    public static void write(garsatra.de.src.legacy.model.ToDoListTask toDoListTask$$1, android.os.Parcel parcel$$3, int flags$$1, org.parceler.IdentityCollection identityMap$$1) {
        // A task that is already in the map, for example one held twice in a list, is written as
        // its identity number alone.
        int identity$$2 = identityMap$$1.getKey(toDoListTask$$1);
        if (identity$$2 != -1) {
            parcel$$3 .writeInt(identity$$2);
            return;
        } else {
            identity$$2 = identityMap$$1 .put(toDoListTask$$1);
            parcel$$3 .writeInt(identity$$2);
        }
        // This order must match the reads below one for one, because Parcel values are read back
        // by position alone.
        parcel$$3 .writeString(toDoListTask$$1 .listId);
        parcel$$3 .writeInt(toDoListTask$$1 .synced ? 1 : 0);
        parcel$$3 .writeSerializable(toDoListTask$$1 .created);
        parcel$$3 .writeString(toDoListTask$$1 .name);
        parcel$$3 .writeSerializable(toDoListTask$$1 .modified);
        parcel$$3 .writeString(toDoListTask$$1 .taskId);
        parcel$$3 .writeInt(toDoListTask$$1 .status);
        // The row id is read by reflection from SugarRecord: a -1 marker for null, or 1 followed
        // by the long value.
        if (InjectionUtil.getField(Long.class, SugarRecord.class, toDoListTask$$1, "id") == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            parcel$$3 .writeLong(InjectionUtil.getField(Long.class, SugarRecord.class, toDoListTask$$1, "id").longValue());
        }
    }

    @Override
    public garsatra.de.src.legacy.model.ToDoListTask getParcel() {
        return toDoListTask$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static garsatra.de.src.legacy.model.ToDoListTask read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$4 = parcel$$4 .readInt();
        // A known number returns the task rebuilt earlier. A number that is still only reserved
        // means an object was needed before it was built, and reading stops with an exception.
        if (identityMap$$2 .containsKey(identity$$4)) {
            if (identityMap$$2 .isReserved(identity$$4)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (garsatra.de.src.legacy.model.ToDoListTask) identityMap$$2 .get(identity$$4);
        }
        int reservation$$2 = identityMap$$2 .reserve();
        garsatra.de.src.legacy.model.ToDoListTask toDoListTask$$3;
        // The empty task is registered under its reserved slot before its fields are read.
        toDoListTask$$3 = new garsatra.de.src.legacy.model.ToDoListTask();
        identityMap$$2 .put(reservation$$2, toDoListTask$$3);
        toDoListTask$$3 .listId = parcel$$4 .readString();
        toDoListTask$$3 .synced = parcel$$4 .readInt()==1;
        toDoListTask$$3 .created = ((java.util.Date) parcel$$4 .readSerializable());
        toDoListTask$$3 .name = parcel$$4 .readString();
        toDoListTask$$3 .modified = ((java.util.Date) parcel$$4 .readSerializable());
        toDoListTask$$3 .taskId = parcel$$4 .readString();
        toDoListTask$$3 .status = parcel$$4 .readInt();
        Long long$$1;
        // Any marker other than -1 means a long id follows.
        if (parcel$$4 .readInt() < 0) {
            long$$1 = null;
        } else {
            long$$1 = parcel$$4 .readLong();
        }
        InjectionUtil.setField(com.orm.SugarRecord.class, toDoListTask$$3, "id", long$$1);
        // Registers the rebuilt task under the number read from the parcel, so later references to
        // it reuse this instance.
        identityMap$$2 .put(identity$$4, toDoListTask$$3);
        return toDoListTask$$3;
    }

    /**
     * Android looks up this field by name; each parcel read through it starts its own identity
     * map.
     */
    public static final android.os.Parcelable.Creator<ToDoListTask$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ToDoListTask$$Parcelable>() {


        @Override
        public ToDoListTask$$Parcelable[] newArray(int size) {
            return new ToDoListTask$$Parcelable[size] ;
        }

        @Override
        public ToDoListTask$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new ToDoListTask$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
