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

public class TimeTableClass$$Parcelable
    implements Parcelable, ParcelWrapper<TimeTableClass>
{

    /**
     * The wrapped instance, which writeToParcel serializes and getParcel hands back.
     */
    private TimeTableClass timeTableClass;
    /**
     * Android looks up this static CREATOR to rebuild the wrapper, and each createFromParcel call
     * reads with a fresh IdentityCollection so keys start over for every top-level parcel.
     */
    public final static Creator<TimeTableClass$$Parcelable> CREATOR = new Creator<TimeTableClass$$Parcelable>() {


        @Override
        public TimeTableClass$$Parcelable createFromParcel(Parcel parcel) {
            return new TimeTableClass$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TimeTableClass$$Parcelable[] newArray(int size) {
            return new TimeTableClass$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Keeps the given reference as is; later changes to that object show up when it is written.
     */
    public TimeTableClass$$Parcelable(TimeTableClass timeTableClass) {
        this.timeTableClass = timeTableClass;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(timeTableClass, parcel, flags, new IdentityCollection());
    }

    /**
     * The identity int always comes first, and read relies on it being there. If the object
     * already has a key, only the key is written, which stops shared or circular references from
     * being written again and again. Otherwise put gives it a new key and every field follows.
     */
    public static void write(TimeTableClass timeTableClass, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(timeTableClass);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityCollection .put(timeTableClass);
            parcel .writeInt(identity);
            // A null list is written as a count of -1, while an empty list is written as 0, so
            // read can tell null apart from empty.
            if (timeTableClass .reminders == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(timeTableClass .reminders .size());
                for (EventReminder reminder : timeTableClass .reminders) {
                    EventReminder$$Parcelable.write(reminder, parcel, flags, identityCollection);
                }
            }
            ToDoList$$Parcelable.write(timeTableClass .toDoList, parcel, flags, identityCollection);
            // Booleans travel as ints 1 or 0, and read turns them back by testing ==1.
            parcel .writeInt(((timeTableClass .myIsWeekPlaceholder)? 1 : 0));
            User$$Parcelable.write(timeTableClass .eventCreator, parcel, flags, identityCollection);
            parcel .writeInt(timeTableClass .messageCount);
            parcel .writeString(timeTableClass .eventCreatorId);
            parcel .writeString(timeTableClass .color);
            // Dates are written with writeSerializable, and read casts them back to Date in the
            // same position.
            parcel .writeSerializable(timeTableClass .endDate);
            parcel .writeString(timeTableClass .groupId);
            // shortcutTitle is declared in Event and is not reachable from here, so it is read by
            // reflection; shortcutId, shortcutEventCount, ctaLink, image and shortcutColor are
            // handled the same way.
            parcel .writeString(((String) InjectionUtil.getField(String.class, Event.class, timeTableClass, "shortcutTitle")));
            parcel .writeString(timeTableClass .title);
            parcel .writeInt(timeTableClass .type);
            parcel .writeString(timeTableClass .uuid);
            // Integer.TYPE targets a primitive int field, and the boxed result is unboxed for
            // writeInt.
            parcel .writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Event.class, timeTableClass, "shortcutId")));
            parcel .writeInt(((timeTableClass .allDay)? 1 : 0));
            parcel .writeString(timeTableClass .rrule);
            parcel .writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Event.class, timeTableClass, "shortcutEventCount")));
            parcel .writeSerializable(timeTableClass .modified);
            parcel .writeString(timeTableClass .toDoListId);
            LoopingGroup$$Parcelable.write(timeTableClass .eventGroup, parcel, flags, identityCollection);
            // A nullable Integer is written as a marker followed by the value: myDuration 45
            // writes 1 then 45, while null writes only -1.
            if (timeTableClass .myDuration == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(timeTableClass .myDuration);
            }
            parcel .writeString(((String) InjectionUtil.getField(String.class, Event.class, timeTableClass, "ctaLink")));
            parcel .writeInt(((timeTableClass .isAd)? 1 : 0));
            if (timeTableClass .participants == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(timeTableClass .participants .size());
                for (EventParticipant participant : timeTableClass .participants) {
                    EventParticipant$$Parcelable.write(participant, parcel, flags, identityCollection);
                }
            }
            parcel .writeString(timeTableClass .eventId);
            parcel .writeString(((String) InjectionUtil.getField(String.class, Event.class, timeTableClass, "image")));
            parcel .writeInt(((timeTableClass .synced)? 1 : 0));
            parcel .writeSerializable(timeTableClass .created);
            parcel .writeString(timeTableClass .messageNote);
            parcel .writeInt(((timeTableClass .myIsMonthPlaceholder)? 1 : 0));
            BirthDate$$Parcelable.write(timeTableClass .birthDate, parcel, flags, identityCollection);
            EventRecurrence$$Parcelable.write(timeTableClass .recurrence, parcel, flags, identityCollection);
            parcel .writeInt(((timeTableClass .isShortcutPlaceholder)? 1 : 0));
            parcel .writeString(((String) InjectionUtil.getField(String.class, Event.class, timeTableClass, "shortcutColor")));
            parcel .writeString(timeTableClass .location);
            parcel .writeInt(((timeTableClass .joinable)? 1 : 0));
            parcel .writeSerializable(timeTableClass .startDate);
            parcel .writeInt(timeTableClass .status);
            // The SugarRecord id follows the same marker scheme, with a long in place of the int
            // value.
            if (((Long) InjectionUtil.getField(Long.class, SugarRecord.class, timeTableClass, "id")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeLong(((Long) InjectionUtil.getField(Long.class, SugarRecord.class, timeTableClass, "id")));
            }
        }
    }

    /**
     * Returns the wrapped instance so callers can unwrap what CREATOR rebuilt.
     */
    @Override
    public TimeTableClass getParcel() {
        return timeTableClass;
    }

    /**
     * Reads the identity key first. A key that is already known returns the existing instance, so
     * shared and circular references resolve to one object. A key that is still only reserved,
     * with no instance stored yet, throws, because reading cannot go on.
     */
    public static TimeTableClass read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TimeTableClass) identityCollection .get(identity));
        } else {
            // Register the instance before reading its fields so nested references resolve to it.
            int reservedKey = identityCollection .reserve();
            TimeTableClass timeTableClass = new TimeTableClass();
            identityCollection .put(reservedKey, timeTableClass);
            // Any negative count gives null. Otherwise the list is sized in advance and filled
            // with exactly that many nested reads: a count of 2 reads two EventReminder entries.
            int reminderCount = parcel .readInt();
            ArrayList<EventReminder> reminders;
            if (reminderCount < 0) {
                reminders = null;
            } else {
                reminders = new ArrayList<EventReminder>((reminderCount));
                for (int i = 0; (i <reminderCount); i ++) {
                    reminders .add(EventReminder$$Parcelable.read(parcel, identityCollection));
                }
            }
            timeTableClass .reminders = reminders;
            timeTableClass .toDoList = ToDoList$$Parcelable.read(parcel, identityCollection);
            timeTableClass .myIsWeekPlaceholder = (parcel .readInt()==1);
            timeTableClass .eventCreator = User$$Parcelable.read(parcel, identityCollection);
            timeTableClass .messageCount = parcel .readInt();
            timeTableClass .eventCreatorId = parcel .readString();
            timeTableClass .color = parcel .readString();
            timeTableClass .endDate = ((Date) parcel .readSerializable());
            timeTableClass .groupId = parcel .readString();
            InjectionUtil.setField(Event.class, timeTableClass, "shortcutTitle", parcel .readString());
            timeTableClass .title = parcel .readString();
            timeTableClass .type = parcel .readInt();
            timeTableClass .uuid = parcel .readString();
            InjectionUtil.setField(Event.class, timeTableClass, "shortcutId", parcel .readInt());
            timeTableClass .allDay = (parcel .readInt()==1);
            timeTableClass .rrule = parcel .readString();
            InjectionUtil.setField(Event.class, timeTableClass, "shortcutEventCount", parcel .readInt());
            timeTableClass .modified = ((Date) parcel .readSerializable());
            timeTableClass .toDoListId = parcel .readString();
            timeTableClass .eventGroup = LoopingGroup$$Parcelable.read(parcel, identityCollection);
            // Matches the marker that write put down: a negative marker means null, and anything
            // else means the next int is the value.
            int durationMarker = parcel .readInt();
            Integer duration;
            if (durationMarker <0) {
                duration = null;
            } else {
                duration = parcel .readInt();
            }
            timeTableClass .myDuration = duration;
            InjectionUtil.setField(Event.class, timeTableClass, "ctaLink", parcel .readString());
            timeTableClass .isAd = (parcel .readInt()==1);
            int participantCount = parcel .readInt();
            ArrayList<EventParticipant> participants;
            if (participantCount < 0) {
                participants = null;
            } else {
                participants = new ArrayList<EventParticipant>((participantCount));
                for (int i = 0; (i <participantCount); i ++) {
                    participants .add(EventParticipant$$Parcelable.read(parcel, identityCollection));
                }
            }
            timeTableClass .participants = participants;
            timeTableClass .eventId = parcel .readString();
            InjectionUtil.setField(Event.class, timeTableClass, "image", parcel .readString());
            timeTableClass .synced = (parcel .readInt()==1);
            timeTableClass .created = ((Date) parcel .readSerializable());
            timeTableClass .messageNote = parcel .readString();
            timeTableClass .myIsMonthPlaceholder = (parcel .readInt()==1);
            timeTableClass .birthDate = BirthDate$$Parcelable.read(parcel, identityCollection);
            timeTableClass .recurrence = EventRecurrence$$Parcelable.read(parcel, identityCollection);
            timeTableClass .isShortcutPlaceholder = (parcel .readInt()==1);
            InjectionUtil.setField(Event.class, timeTableClass, "shortcutColor", parcel .readString());
            timeTableClass .location = parcel .readString();
            timeTableClass .joinable = (parcel .readInt()==1);
            timeTableClass .startDate = ((Date) parcel .readSerializable());
            timeTableClass .status = parcel .readInt();
            // Same marker rule for the id; a null id is still set through reflection, which
            // overwrites whatever the constructor left there.
            int idMarker = parcel .readInt();
            Long id;
            if (idMarker <0) {
                id = null;
            } else {
                id = parcel .readLong();
            }
            InjectionUtil.setField(SugarRecord.class, timeTableClass, "id", id);
            // The instance is also stored under the key the writer sent, so later references to
            // that key in the same parcel return this object.
            identityCollection .put(identity, timeTableClass);
            return timeTableClass;
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return  0;
    }

}
