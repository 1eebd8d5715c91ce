/*
 * Moves a MultiDayEvent across an Android Parcel with Parceler, covering its own day fields, the
 * fields it inherits from Event and the ORM id from SugarRecord. write emits an identity number
 * and, for a first-seen instance, every field in one fixed sequence, delegating nested objects and
 * list elements to their wrappers with the shared identity collection. read consumes exactly that
 * sequence to rebuild the object, so any field added, removed or reordered on one side must change
 * on the other too. Fields that are not assigned directly go through InjectionUtil reflection in
 * both directions.
 */
package garsatra.de.src.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MultiDayEvent$$Parcelable
    implements Parcelable, ParcelWrapper<MultiDayEvent>
{

    /**
     * The wrapped event that writeToParcel sends and getParcel returns.
     */
    private MultiDayEvent multiDayEvent$$0;
    public static final android.os.Parcelable.Creator<MultiDayEvent$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MultiDayEvent$$Parcelable>() {


            public MultiDayEvent$$Parcelable createFromParcel(Parcel parcel$$4)
            {
                // A fresh identity collection per parcel read keeps identity numbers local to that
                // parcel.
                return new MultiDayEvent$$Parcelable(read(parcel$$4, new IdentityCollection()));
            }

            public MultiDayEvent$$Parcelable[] newArray(int size)
            {
                return new MultiDayEvent$$Parcelable[size];
            }

    }
;

    public MultiDayEvent$$Parcelable(MultiDayEvent multiDayEvent$$2)
    {
        multiDayEvent$$0 = multiDayEvent$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        write(multiDayEvent$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(MultiDayEvent multiDayEvent$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1)
    {
        // -1 means this instance has not been written yet, and a repeat reference costs only its
        // identity number.
        int identity$$0 = identityMap$$1.getKey(multiDayEvent$$1);
        if(identity$$0 != -1)
        {
            parcel$$1.writeInt(identity$$0);
        } else
        {
            // The new identity goes first so read can register the instance before reading its
            // fields.
            parcel$$1.writeInt(identityMap$$1.put(multiDayEvent$$1));
            // Dates travel as Serializable, so a null date comes back as null.
            parcel$$1.writeSerializable(multiDayEvent$$1.myAppointmentDate);
            parcel$$1.writeInt(multiDayEvent$$1.myDayNumber);
            // Lists are written as a length then elements, with -1 standing for a null list, so an
            // empty list (length 0) and null stay distinct.
            if(multiDayEvent$$1.reminders == null)
                parcel$$1.writeInt(-1);
            else
            {
                parcel$$1.writeInt(multiDayEvent$$1.reminders.size());
                for(EventReminder reminder : multiDayEvent$$1.reminders)
                    EventReminder$$Parcelable.write(reminder, parcel$$1, flags, identityMap$$1);

            }
            ToDoList$$Parcelable.write(multiDayEvent$$1.toDoList, parcel$$1, flags, identityMap$$1);
            // Booleans go out as 1 or 0 and read treats only 1 as true.
            parcel$$1.writeInt(multiDayEvent$$1.myIsWeekPlaceholder ? 1 : 0);
            User$$Parcelable.write(multiDayEvent$$1.eventCreator, parcel$$1, flags, identityMap$$1);
            parcel$$1.writeInt(multiDayEvent$$1.messageCount);
            parcel$$1.writeString(multiDayEvent$$1.eventCreatorId);
            parcel$$1.writeString(multiDayEvent$$1.color);
            parcel$$1.writeSerializable(multiDayEvent$$1.endDate);
            parcel$$1.writeString(multiDayEvent$$1.groupId);
            // shortcutTitle is read by reflection from the field declared on Event rather than by
            // direct access, and read sets it the same way.
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, multiDayEvent$$1, "shortcutTitle"));
            parcel$$1.writeString(multiDayEvent$$1.title);
            parcel$$1.writeInt(multiDayEvent$$1.type);
            parcel$$1.writeString(multiDayEvent$$1.uuid);
            // The shortcut id comes back boxed from reflection and is unboxed to be written as an
            // int.
            parcel$$1.writeInt(InjectionUtil.getField(int.class, Event.class, multiDayEvent$$1, "shortcutId").intValue());
            parcel$$1.writeInt(multiDayEvent$$1.allDay ? 1 : 0);
            parcel$$1.writeString(multiDayEvent$$1.rrule);
            parcel$$1.writeInt(InjectionUtil.getField(int.class, Event.class, multiDayEvent$$1, "shortcutEventCount").intValue());
            parcel$$1.writeSerializable(multiDayEvent$$1.modified);
            parcel$$1.writeString(multiDayEvent$$1.toDoListId);
            LoopingGroup$$Parcelable.write(multiDayEvent$$1.eventGroup, parcel$$1, flags, identityMap$$1);
            // Nullable Integer: -1 alone for null, otherwise 1 followed by the value, so a
            // duration of 5 writes 1 then 5.
            if(multiDayEvent$$1.myDuration == null)
            {
                parcel$$1.writeInt(-1);
            } else
            {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(multiDayEvent$$1.myDuration.intValue());
            }
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, multiDayEvent$$1, "ctaLink"));
            parcel$$1.writeInt(multiDayEvent$$1.isAd ? 1 : 0);
            if(multiDayEvent$$1.participants == null)
                parcel$$1.writeInt(-1);
            else
            {
                parcel$$1.writeInt(multiDayEvent$$1.participants.size());
                for(EventParticipant participant : multiDayEvent$$1.participants)
                    EventParticipant$$Parcelable.write(participant, parcel$$1, flags, identityMap$$1);

            }
            parcel$$1.writeString(multiDayEvent$$1.eventId);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, multiDayEvent$$1, "image"));
            parcel$$1.writeInt(multiDayEvent$$1.synced ? 1 : 0);
            parcel$$1.writeSerializable(multiDayEvent$$1.created);
            parcel$$1.writeString(multiDayEvent$$1.messageNote);
            parcel$$1.writeInt(multiDayEvent$$1.myIsMonthPlaceholder ? 1 : 0);
            BirthDate$$Parcelable.write(multiDayEvent$$1.birthDate, parcel$$1, flags, identityMap$$1);
            EventRecurrence$$Parcelable.write(multiDayEvent$$1.recurrence, parcel$$1, flags, identityMap$$1);
            parcel$$1.writeInt(multiDayEvent$$1.isShortcutPlaceholder ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, multiDayEvent$$1, "shortcutColor"));
            parcel$$1.writeString(multiDayEvent$$1.location);
            parcel$$1.writeInt(multiDayEvent$$1.joinable ? 1 : 0);
            parcel$$1.writeSerializable(multiDayEvent$$1.startDate);
            parcel$$1.writeInt(multiDayEvent$$1.status);
            // The ORM id lives on SugarRecord and uses the same -1 or 1 marker as the duration,
            // then the value as a long.
            if(InjectionUtil.getField(Long.class, SugarRecord.class, multiDayEvent$$1, "id") == null)
            {
                parcel$$1.writeInt(-1);
            } else
            {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(InjectionUtil.getField(Long.class, SugarRecord.class, multiDayEvent$$1, "id").longValue());
            }
        }
    }

    public MultiDayEvent getParcel()
    {
        return multiDayEvent$$0;
    }

    /**
     * A known identity returns the instance already built, and a still-reserved one signals a loop
     * and throws.
     */
    public static MultiDayEvent read(Parcel parcel$$4, IdentityCollection identityMap$$4)
    {
        int identity$$2 = parcel$$4.readInt();
        if(identityMap$$4.containsKey(identity$$2))
        {
            if(identityMap$$4.isReserved(identity$$2))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (MultiDayEvent)identityMap$$4.get(identity$$2);
        }
        // The new instance is registered under a reserved key before any field is read, so a
        // nested object that points back to it resolves to this same instance.
        MultiDayEvent multiDayEvent$$3 = new MultiDayEvent();
        int key$$1 = identityMap$$4.reserve();
        identityMap$$4.put(key$$1, multiDayEvent$$3);
        multiDayEvent$$3.myAppointmentDate = (Date)parcel$$4.readSerializable();
        multiDayEvent$$3.myDayNumber = parcel$$4.readInt();
        // A negative length rebuilds a null list, and otherwise exactly that many elements are
        // read in order.
        int length$$0 = parcel$$4.readInt();
        ArrayList<EventReminder> arraylist$$0;
        if(length$$0 < 0)
        {
            arraylist$$0 = null;
        } else
        {
            arraylist$$0 = new ArrayList<>(length$$0);
            for(int i$$0 = 0; i$$0 < length$$0; i$$0++)
                arraylist$$0.add(EventReminder$$Parcelable.read(parcel$$4, identityMap$$4));

        }
        multiDayEvent$$3.reminders = arraylist$$0;
        multiDayEvent$$3.toDoList = ToDoList$$Parcelable.read(parcel$$4, identityMap$$4);
        multiDayEvent$$3.myIsWeekPlaceholder = parcel$$4.readInt() == 1;
        multiDayEvent$$3.eventCreator = User$$Parcelable.read(parcel$$4, identityMap$$4);
        multiDayEvent$$3.messageCount = parcel$$4.readInt();
        multiDayEvent$$3.eventCreatorId = parcel$$4.readString();
        multiDayEvent$$3.color = parcel$$4.readString();
        multiDayEvent$$3.endDate = (Date)parcel$$4.readSerializable();
        multiDayEvent$$3.groupId = parcel$$4.readString();
        InjectionUtil.setField(Event.class, multiDayEvent$$3, "shortcutTitle", parcel$$4.readString());
        multiDayEvent$$3.title = parcel$$4.readString();
        multiDayEvent$$3.type = parcel$$4.readInt();
        multiDayEvent$$3.uuid = parcel$$4.readString();
        InjectionUtil.setField(Event.class, multiDayEvent$$3, "shortcutId", Integer.valueOf(parcel$$4.readInt()));
        multiDayEvent$$3.allDay = parcel$$4.readInt() == 1;
        multiDayEvent$$3.rrule = parcel$$4.readString();
        InjectionUtil.setField(Event.class, multiDayEvent$$3, "shortcutEventCount", Integer.valueOf(parcel$$4.readInt()));
        multiDayEvent$$3.modified = (Date)parcel$$4.readSerializable();
        multiDayEvent$$3.toDoListId = parcel$$4.readString();
        multiDayEvent$$3.eventGroup = LoopingGroup$$Parcelable.read(parcel$$4, identityMap$$4);
        // The condition's readInt is evaluated first: for the 1, 5 pair it sees 1, which is at
        // least 0, and reads 5, while a lone -1 yields null with no second read.
        multiDayEvent$$3.myDuration = parcel$$4.readInt() >= 0 ? Integer.valueOf(parcel$$4.readInt()) : null;
        InjectionUtil.setField(Event.class, multiDayEvent$$3, "ctaLink", parcel$$4.readString());
        multiDayEvent$$3.isAd = parcel$$4.readInt() == 1;
        int length$$1 = parcel$$4.readInt();
        ArrayList<EventParticipant> arraylist$$1;
        if(length$$1 < 0)
        {
            arraylist$$1 = null;
        } else
        {
            arraylist$$1 = new ArrayList<>(length$$1);
            for(int i$$1 = 0; i$$1 < length$$1; i$$1++)
                arraylist$$1.add(EventParticipant$$Parcelable.read(parcel$$4, identityMap$$4));

        }
        multiDayEvent$$3.participants = arraylist$$1;
        multiDayEvent$$3.eventId = parcel$$4.readString();
        InjectionUtil.setField(Event.class, multiDayEvent$$3, "image", parcel$$4.readString());
        multiDayEvent$$3.synced = parcel$$4.readInt() == 1;
        multiDayEvent$$3.created = (Date)parcel$$4.readSerializable();
        multiDayEvent$$3.messageNote = parcel$$4.readString();
        multiDayEvent$$3.myIsMonthPlaceholder = parcel$$4.readInt() == 1;
        multiDayEvent$$3.birthDate = BirthDate$$Parcelable.read(parcel$$4, identityMap$$4);
        multiDayEvent$$3.recurrence = EventRecurrence$$Parcelable.read(parcel$$4, identityMap$$4);
        multiDayEvent$$3.isShortcutPlaceholder = parcel$$4.readInt() == 1;
        InjectionUtil.setField(Event.class, multiDayEvent$$3, "shortcutColor", parcel$$4.readString());
        multiDayEvent$$3.location = parcel$$4.readString();
        multiDayEvent$$3.joinable = parcel$$4.readInt() == 1;
        multiDayEvent$$3.startDate = (Date)parcel$$4.readSerializable();
        multiDayEvent$$3.status = parcel$$4.readInt();
        Long long$$0;
        // Mirrors the id marker: a negative marker gives a null id, otherwise a long follows.
        if(parcel$$4.readInt() < 0)
            long$$0 = null;
        else
            long$$0 = Long.valueOf(parcel$$4.readLong());
        InjectionUtil.setField(SugarRecord.class, multiDayEvent$$3, "id", long$$0);
        // Registers the finished instance under the identity read from the parcel.
        identityMap$$4.put(identity$$2, multiDayEvent$$3);
        return multiDayEvent$$3;
    }

    public int describeContents()
    {
        return 0;
    }
}
