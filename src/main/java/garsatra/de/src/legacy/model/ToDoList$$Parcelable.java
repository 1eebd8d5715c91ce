package garsatra.de.src.legacy.model;

import android.os.Parcelable;

import com.orm.SugarRecord;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ToDoList$$Parcelable
    implements Parcelable, ParcelWrapper<garsatra.de.src.legacy.model.ToDoList>
{

    /**
     * The list handed in at construction; getParcel returns it and writeToParcel flattens it.
     */
    private garsatra.de.src.legacy.model.ToDoList toDoList$$0;

    public ToDoList$$Parcelable(garsatra.de.src.legacy.model.ToDoList toDoList$$04) {
        toDoList$$0 = toDoList$$04;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        // Each top-level write gets its own identity map, so the identity numbers inside one
        // parcel do not depend on any earlier parcel.
        write(toDoList$$0, parcel$$2, flags, new org.parceler.IdentityCollection());
    }

    public static void write(garsatra.de.src.legacy.model.ToDoList toDoList$$1, android.os.Parcel parcel$$3, int flags$$1, org.parceler.IdentityCollection identityMap$$1) {
        // getKey gives -1 for an object not yet written in this parcel. If the same list is
        // reached a second time, for example back through its Event, only its number is written
        // and the fields are not repeated.
        int identity$$2 = identityMap$$1.getKey(toDoList$$1);
        if (identity$$2 != -1) {
            parcel$$3 .writeInt(identity$$2);
            return;
        } else {
            identity$$2 = identityMap$$1 .put(toDoList$$1);
            parcel$$3 .writeInt(identity$$2);
        }
        // Parcel values carry no names, so this order must match read exactly; moving one line on
        // either side shifts every later value.
        parcel$$3 .writeString(toDoList$$1 .listId);
        parcel$$3 .writeString(toDoList$$1 .eventId);
        // The boolean is stored as 1 or 0, and read counts only 1 as true.
        parcel$$3 .writeInt(toDoList$$1 .synced ? 1 : 0);
        parcel$$3 .writeString(toDoList$$1 .color);
        parcel$$3 .writeSerializable(toDoList$$1 .created);
        parcel$$3 .writeSerializable(toDoList$$1 .modified);
        parcel$$3 .writeString(toDoList$$1 .title);
        // The event goes through Event's wrapper with the same identity map, so an event that
        // points back to this list writes just this list's number.
        garsatra.de.src.legacy.model.Event$$Parcelable.write(toDoList$$1 .event, parcel$$3, flags$$1, identityMap$$1);
        // A count of -1 stands for a null list and 0 for an empty one, so read can tell the two
        // apart.
        if (toDoList$$1 .tasks == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(toDoList$$1 .tasks.size());
            for (garsatra.de.src.legacy.model.ToDoListTask toDoListTask$$1 : toDoList$$1 .tasks) {
                garsatra.de.src.legacy.model.ToDoListTask$$Parcelable.write(toDoListTask$$1, parcel$$3, flags$$1, identityMap$$1);
            }
        }
        parcel$$3 .writeInt(toDoList$$1 .status);
        // The row id is a field of the SugarRecord superclass and is reached by reflection. A -1
        // marker means null; otherwise a 1 marker is followed by the long value.
        if (InjectionUtil.getField(Long.class, SugarRecord.class, toDoList$$1, "id") == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            parcel$$3 .writeLong(InjectionUtil.getField(Long.class, SugarRecord.class, toDoList$$1, "id").longValue());
        }
    }

    @Override
    public garsatra.de.src.legacy.model.ToDoList getParcel() {
        return toDoList$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static garsatra.de.src.legacy.model.ToDoList read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$4 = parcel$$4 .readInt();
        // A known number is a back-reference to an instance already rebuilt. A number that is
        // still only reserved would mean an object needs itself before it exists, and that case is
        // rejected.
        if (identityMap$$2 .containsKey(identity$$4)) {
            if (identityMap$$2 .isReserved(identity$$4)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (garsatra.de.src.legacy.model.ToDoList) identityMap$$2 .get(identity$$4);
        }
        // The empty list is registered before any field is read, so a nested Event or task that
        // refers back to it receives this same object.
        int reservation$$2 = identityMap$$2 .reserve();
        garsatra.de.src.legacy.model.ToDoList toDoList$$3;
        toDoList$$3 = new garsatra.de.src.legacy.model.ToDoList();
        identityMap$$2 .put(reservation$$2, toDoList$$3);
        toDoList$$3 .listId = parcel$$4 .readString();
        toDoList$$3 .eventId = parcel$$4 .readString();
        toDoList$$3 .synced = parcel$$4 .readInt()==1;
        toDoList$$3 .color = parcel$$4 .readString();
        toDoList$$3 .created = ((java.util.Date) parcel$$4 .readSerializable());
        toDoList$$3 .modified = ((java.util.Date) parcel$$4 .readSerializable());
        toDoList$$3 .title = parcel$$4 .readString();
        toDoList$$3 .event = garsatra.de.src.legacy.model.Event$$Parcelable.read(parcel$$4, identityMap$$2);
        // Mirrors the write side: a negative count rebuilds null, and any other count gives a list
        // sized to hold exactly that many reads.
        int int$$12 = parcel$$4 .readInt();
        java.util.ArrayList<garsatra.de.src.legacy.model.ToDoListTask> list$$3;
        if (int$$12 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new java.util.ArrayList<garsatra.de.src.legacy.model.ToDoListTask>( int$$12);
            for (int int$$13 = 0;int$$13 < int$$12;int$$13++) {
                list$$3 .add(garsatra.de.src.legacy.model.ToDoListTask$$Parcelable.read(parcel$$4, identityMap$$2));
            }
        }
        toDoList$$3 .tasks = list$$3;
        toDoList$$3 .status = parcel$$4 .readInt();
        Long long$$2;
        // Only the -1 marker restores a null id; any other marker is followed by the stored long.
        if (parcel$$4 .readInt() < 0) {
            long$$2 = null;
        } else {
            long$$2 = parcel$$4 .readLong();
        }
        InjectionUtil.setField(com.orm.SugarRecord.class, toDoList$$3, "id", long$$2);
        // Registers the finished list under the number read from the parcel, so later
        // back-references to it resolve to this instance.
        identityMap$$2 .put(identity$$4, toDoList$$3);
        return toDoList$$3;
    }

    /**
     * Android finds this field by name to rebuild the wrapper; each createFromParcel starts its
     * own identity map for the top-level read.
     */
    public static final android.os.Parcelable.Creator<ToDoList$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ToDoList$$Parcelable>() {


        @Override
        public ToDoList$$Parcelable[] newArray(int size) {
            return new ToDoList$$Parcelable[size] ;
        }

        @Override
        public ToDoList$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new ToDoList$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
