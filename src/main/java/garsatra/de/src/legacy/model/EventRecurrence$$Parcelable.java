/*
 * Converts an EventRecurrence to and from an Android Parcel under Parceler's ParcelWrapper
 * contract. The CREATOR and writeToParcel each start a fresh IdentityCollection and hand off to
 * the static read and write. Other parcelables can call read and write with a shared collection,
 * so an instance met twice is written once and afterwards referenced only by its key. write and
 * read must keep the same order: identity key, eventId, period, count, then an id-presence flag
 * and the SugarRecord id.
 */
package garsatra.de.src.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventRecurrence$$Parcelable
        implements Parcelable, ParcelWrapper<garsatra.de.src.legacy.model.EventRecurrence> {

    public static final Parcelable.Creator<EventRecurrence$$Parcelable> CREATOR
            = new Parcelable.Creator<EventRecurrence$$Parcelable>() {
        public EventRecurrence$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets its own identity collection, so keys are only resolved
            // within one parcel.
            return new EventRecurrence$$Parcelable(read(parcel, new IdentityCollection()));
        }


        public EventRecurrence$$Parcelable[] newArray(int size) {
            return new EventRecurrence$$Parcelable[size];
        }

    };
    private EventRecurrence recurrence;

    public EventRecurrence$$Parcelable(EventRecurrence recurrence) {
        this.recurrence = recurrence;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(recurrence, parcel, flags, new IdentityCollection());
    }


    public static void write(EventRecurrence recurrence, Parcel parcel, int flags
            , IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written into this parcel, so only
        // its key is emitted and read returns the earlier object.
        int key = identityMap.getKey(recurrence);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(recurrence));
            parcel.writeString(recurrence.eventId);
            parcel.writeString(recurrence.period);
            parcel.writeInt(recurrence.count);
            // The id lives in the SugarRecord superclass and is read by reflection; -1 marks an
            // unsaved record with a null id, while 1 is followed by the long value, so read can
            // tell null apart from an id of 0.
            if (InjectionUtil.getField(Long.class, SugarRecord.class, recurrence, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(InjectionUtil.getField(Long.class, SugarRecord.class, recurrence, "id").longValue());
            }
        }
    }

    public garsatra.de.src.legacy.model.EventRecurrence getParcel() {
        return recurrence;
    }

    public static garsatra.de.src.legacy.model.EventRecurrence read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EventRecurrence) identityMap.get(key);
        }
        // Reserve a key for the instance in case it is part of an instance loop.
        int reservedKey = identityMap.reserve();
        EventRecurrence recurrence = new EventRecurrence();
        identityMap.put(reservedKey, recurrence);
        recurrence.eventId = parcel.readString();
        recurrence.period = parcel.readString();
        recurrence.count = parcel.readInt();
        // A negative flag restores a null id; otherwise the next long is the id, mirroring the
        // -1/1 scheme in write.
        Long id = (Long) ((parcel.readInt() < 0) ? null : parcel.readLong());
        InjectionUtil.setField(SugarRecord.class, recurrence, "id", id);
        // Stores the finished instance under the key written by write, so later occurrences of
        // that key return this same object.
        identityMap.put(key, recurrence);
        return recurrence;
    }

    public int describeContents() {
        return 0;
    }

}
