/*
 * Converts an EventReminderHistory to and from an Android Parcel under Parceler's ParcelWrapper
 * contract. The CREATOR and writeToParcel each open a fresh IdentityCollection and call the static
 * read and write, which can share one collection so a repeated instance is sent once and then
 * referenced by key. write and read must agree on the order: identity key, eventId, historyId,
 * hasFired as an int, minutesBefore, then an id-presence flag and the SugarRecord id.
 */
package garsatra.de.src.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventReminderHistory$$Parcelable
        implements Parcelable, ParcelWrapper<garsatra.de.src.legacy.model.EventReminderHistory> {

    public static final Parcelable.Creator<EventReminderHistory$$Parcelable> CREATOR
            = new Parcelable.Creator<EventReminderHistory$$Parcelable>() {
        public EventReminderHistory$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity collection per unparcel keeps back-reference keys local to this
            // parcel.
            return new EventReminderHistory$$Parcelable(read(parcel, new IdentityCollection()));
        }


        public EventReminderHistory$$Parcelable[] newArray(int size) {
            return new EventReminderHistory$$Parcelable[size];
        }

    };
    private EventReminderHistory history;

    public EventReminderHistory$$Parcelable(EventReminderHistory history) {
        this.history = history;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(history, parcel, flags, new IdentityCollection());
    }


    public static void write(EventReminderHistory history, Parcel parcel, int flags
            , IdentityCollection identityMap) {
        // A key other than -1 means this history was already written into the parcel, so only its
        // key is written and read returns the earlier object.
        int key = identityMap.getKey(history);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(history));
            parcel.writeString(history.eventId);
            parcel.writeString(history.historyId);
            // Parcel has no boolean writer in this flow, so the flag is written as 1 for true and
            // 0 for false.
            parcel.writeInt(history.hasFired ? 1 : 0);
            parcel.writeLong(history.minutesBefore);
            // The SugarRecord id is read by reflection; -1 marks a null id and 1 is followed by
            // the long, keeping an unsaved record distinct from id 0.
            if (InjectionUtil.getField(Long.class, SugarRecord.class, history, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(InjectionUtil.getField(Long.class, SugarRecord.class, history, "id").longValue());
            }
        }
    }

    public EventReminderHistory getParcel() {
        return history;
    }

    public static EventReminderHistory read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EventReminderHistory) identityMap.get(key);
        }
        // Reserve a key for the instance in case it is part of an instance loop.
        int reservedKey = identityMap.reserve();
        EventReminderHistory history = new EventReminderHistory();
        identityMap.put(reservedKey, history);
        history.eventId = parcel.readString();
        history.historyId = parcel.readString();
        // Only the exact value 1 restores true, matching the 1/0 encoding in write.
        history.hasFired = parcel.readInt() == 1;
        history.minutesBefore = parcel.readLong();
        // A negative flag restores a null id; otherwise the next long is the id.
        Long id = (Long) ((parcel.readInt() < 0) ? null : parcel.readLong());
        InjectionUtil.setField(SugarRecord.class, history, "id", id);
        // Registers the history under the key from write, so later references to that key yield
        // this same instance.
        identityMap.put(key, history);
        return history;
    }

    public int describeContents() {
        return 0;
    }

}
