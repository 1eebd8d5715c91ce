/*
 * Converts an EventReminder to and from an Android Parcel under Parceler's ParcelWrapper contract.
 * The CREATOR and writeToParcel each open a fresh IdentityCollection and call the static read and
 * write, which other parcelables can share so a repeated instance becomes a back-reference key.
 * Both sides must keep the same order: identity key, eventId, reminderId, minutesBefore as a long,
 * then an id-presence flag and the SugarRecord id.
 */
package garsatra.de.src.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventReminder$$Parcelable
        implements Parcelable, ParcelWrapper<garsatra.de.src.legacy.model.EventReminder> {

    public static final Parcelable.Creator<EventReminder$$Parcelable> CREATOR
            = new Parcelable.Creator<EventReminder$$Parcelable>() {
        public EventReminder$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity collection per unparcel keeps keys from leaking between parcels.
            return new EventReminder$$Parcelable(read(parcel, new IdentityCollection()));
        }


        public EventReminder$$Parcelable[] newArray(int size) {
            return new EventReminder$$Parcelable[size];
        }

    };
    private EventReminder reminder;

    public EventReminder$$Parcelable(EventReminder reminder) {
        this.reminder = reminder;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(reminder, parcel, flags, new IdentityCollection());
    }


    public static void write(EventReminder reminder, Parcel parcel, int flags
            , IdentityCollection identityMap) {
        // A key other than -1 means the reminder was already written here, so only the key goes
        // out and read resolves it to the same object.
        int key = identityMap.getKey(reminder);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(reminder));
            parcel.writeString(reminder.eventId);
            // reminderId may still be null for an instance filled field by field; the null string
            // is carried through and read restores it as null.
            parcel.writeString(reminder.reminderId);
            parcel.writeLong(reminder.minutesBefore);
            // The SugarRecord id is reached by reflection; -1 stands for a null id and 1 precedes
            // the long value, so null and 0 stay distinct.
            if (InjectionUtil.getField(Long.class, SugarRecord.class, reminder, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(InjectionUtil.getField(Long.class, SugarRecord.class, reminder, "id").longValue());
            }
        }
    }

    public EventReminder getParcel() {
        return reminder;
    }

    public static EventReminder read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EventReminder) identityMap.get(key);
        }
        // Reserve a key for the instance in case it is part of an instance loop.
        int reservedKey = identityMap.reserve();
        EventReminder reminder = new EventReminder();
        identityMap.put(reservedKey, reminder);
        reminder.eventId = parcel.readString();
        reminder.reminderId = parcel.readString();
        reminder.minutesBefore = parcel.readLong();
        // A negative flag yields a null id, otherwise the following long is the id, matching the
        // order used in write.
        Long id = (Long) ((parcel.readInt() < 0) ? null : parcel.readLong());
        InjectionUtil.setField(SugarRecord.class, reminder, "id", id);
        // Registers the reminder under the key write assigned, so later references to that key
        // return this instance.
        identityMap.put(key, reminder);
        return reminder;
    }

    public int describeContents() {
        return 0;
    }

}
