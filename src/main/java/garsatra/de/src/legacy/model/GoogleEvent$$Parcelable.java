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

/**
 * Holds one GoogleEvent so it can be passed wherever a Parcelable is required, and getParcel hands
 * that same instance back.
 */
public class GoogleEvent$$Parcelable
    implements Parcelable, ParcelWrapper<GoogleEvent>
{

    private GoogleEvent googleEvent$$0;
    /**
     * Android uses this to rebuild the wrapper; each createFromParcel starts with an empty
     * identity map, so identities are meaningful only within one top-level read.
     */
    public final static Parcelable.Creator<GoogleEvent$$Parcelable> CREATOR = new Parcelable.Creator<GoogleEvent$$Parcelable>() {


        public GoogleEvent$$Parcelable createFromParcel(Parcel parcel) {
            return new GoogleEvent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GoogleEvent$$Parcelable[] newArray(int size) {
            return new GoogleEvent$$Parcelable[size] ;
        }

    }
    ;

    public GoogleEvent$$Parcelable(GoogleEvent googleEvent) {
        googleEvent$$0 = googleEvent;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity map per call keeps numbering aligned with createFromParcel, which also
        // starts from an empty map.
        write(googleEvent$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GoogleEvent event, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this pass; any other value means its
        // fields are already in the parcel, so only the identity is written as a back-reference.
        int identity = identityMap .getKey(event);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // put assigns the next identity and records the event before its fields are written,
            // so a nested object pointing back to this event is written as a back-reference
            // instead of recursing without end.
            identity = identityMap .put(event);
            parcel .writeInt(identity);
            // Lists use a count prefix with -1 for null, so read can tell a null list from an
            // empty one: two attendees write 2 followed by each attendee's identity and fields,
            // while a null list writes only -1.
            if (event .myAttendees == null) {
                parcel .writeInt(-1);
            } else {
                int attendeeCount = event .myAttendees.size();
                parcel .writeInt(attendeeCount);
                for (GoogleEvent.Attendee attendee : event .myAttendees) {
                    // Passing the shared identityMap means an attendee that appears twice is
                    // written in full once and as its bare identity the second time.
                    GoogleEvent$Attendee$$Parcelable.write(attendee, parcel, flags, identityMap);
                }
            }
            parcel .writeString(event .description);
            parcel .writeString(event .googleEventId);
            if (event .reminders == null) {
                parcel .writeInt(-1);
            } else {
                int reminderCount = event .reminders.size();
                parcel .writeInt(reminderCount);
                for (EventReminder reminder : event .reminders) {
                    EventReminder$$Parcelable.write(reminder, parcel, flags, identityMap);
                }
            }
            // Single nested objects are handed to their own wrapper's static write with the same
            // identity map, so they follow the same identity scheme.
            ToDoList$$Parcelable.write(event .toDoList, parcel, flags, identityMap);
            // Booleans travel as 1 or 0, and read turns any value other than 1 into false.
            parcel .writeInt(((event .myIsWeekPlaceholder)?1 : 0));
            User$$Parcelable.write(event .eventCreator, parcel, flags, identityMap);
            parcel .writeInt(event .messageCount);
            parcel .writeString(event .eventCreatorId);
            parcel .writeString(event .color);
            // Dates go through Java serialization via writeSerializable and are cast back to Date
            // on read.
            parcel .writeSerializable(event .endDate);
            parcel .writeString(event .groupId);
            // shortcutTitle, like the other Event fields used through InjectionUtil, is fetched by
            // name through reflection on the Event class, so renaming that field in Event breaks
            // this only at runtime.
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, Event.class, event, "shortcutTitle"));
            parcel .writeString(event .title);
            parcel .writeInt(event .type);
            parcel .writeString(event .uuid);
            parcel .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, Event.class, event, "shortcutId"));
            parcel .writeInt(((event .allDay)?1 : 0));
            parcel .writeString(event .rrule);
            parcel .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, Event.class, event, "shortcutEventCount"));
            parcel .writeSerializable(event .modified);
            parcel .writeString(event .toDoListId);
            LoopingGroup$$Parcelable.write(event .eventGroup, parcel, flags, identityMap);
            // A nullable Integer is written as a presence flag, -1 for null and 1 for present,
            // followed by the value only when present; a duration of 45 writes 1 and then 45.
            if (event .myDuration == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(event .myDuration);
            }
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, Event.class, event, "ctaLink"));
            parcel .writeInt(((event .isAd)?1 : 0));
            if (event .participants == null) {
                parcel .writeInt(-1);
            } else {
                int participantCount = event .participants.size();
                parcel .writeInt(participantCount);
                for (EventParticipant participant : event .participants) {
                    EventParticipant$$Parcelable.write(participant, parcel, flags, identityMap);
                }
            }
            parcel .writeString(event .eventId);
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, Event.class, event, "image"));
            parcel .writeInt(((event .synced)?1 : 0));
            parcel .writeSerializable(event .created);
            parcel .writeString(event .messageNote);
            parcel .writeInt(((event .myIsMonthPlaceholder)?1 : 0));
            BirthDate$$Parcelable.write(event .birthDate, parcel, flags, identityMap);
            EventRecurrence$$Parcelable.write(event .recurrence, parcel, flags, identityMap);
            parcel .writeInt(((event .isShortcutPlaceholder)?1 : 0));
            parcel .writeString(InjectionUtil.getField(java.lang.String.class, Event.class, event, "shortcutColor"));
            parcel .writeString(event .location);
            parcel .writeInt(((event .joinable)?1 : 0));
            parcel .writeSerializable(event .startDate);
            parcel .writeInt(event .status);
            // The database id inherited from SugarRecord is read through reflection and uses the
            // same flag layout followed by a long, so an unsaved event with a null id comes back
            // with a null id.
            if (InjectionUtil.getField(java.lang.Long.class, SugarRecord.class, event, "id") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeLong(InjectionUtil.getField(java.lang.Long.class, SugarRecord.class, event, "id"));
            }
        }
    }

    public GoogleEvent getParcel() {
        return googleEvent$$0;
    }

    /**
     * Mirrors write step for step; reading any value out of order would shift every later value
     * and misread the rest of the parcel.
     */
    public static GoogleEvent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known identity is a back-reference; if it is still only reserved, no instance exists
        // for it yet, so the read stops with an exception instead of returning nothing.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GoogleEvent) identityMap .get(identity));
        } else {
            GoogleEvent googleEvent;
            // The event is created with the no-argument constructor and stored under the reserved
            // identity before any field is read, so nested objects that refer back to it receive
            // this same, partly filled instance.
            int nextIdentity = identityMap .reserve();
            googleEvent = new GoogleEvent();
            identityMap .put(nextIdentity, googleEvent);
            ArrayList<GoogleEvent.Attendee> attendees;
            int attendeeCount = parcel .readInt();
            // A negative count is the null marker written by write, while a count of zero yields
            // an empty list.
            if (attendeeCount < 0) {
                attendees = null;
            } else {
                attendees = new ArrayList<GoogleEvent.Attendee>(attendeeCount);
                for (int i = 0; (i < attendeeCount); i ++) {
                    attendees .add(GoogleEvent$Attendee$$Parcelable.read(parcel, identityMap));
                }
            }
            googleEvent .myAttendees = attendees;
            googleEvent .description = parcel .readString();
            googleEvent .googleEventId = parcel .readString();
            ArrayList<EventReminder> reminders;
            int reminderCount = parcel .readInt();
            if (reminderCount < 0) {
                reminders = null;
            } else {
                reminders = new ArrayList<EventReminder>(reminderCount);
                for (int i = 0; (i < reminderCount); i ++) {
                    reminders .add(EventReminder$$Parcelable.read(parcel, identityMap));
                }
            }
            googleEvent .reminders = reminders;
            googleEvent .toDoList = ToDoList$$Parcelable.read(parcel, identityMap);
            googleEvent .myIsWeekPlaceholder = (parcel .readInt() == 1);
            googleEvent .eventCreator = User$$Parcelable.read(parcel, identityMap);
            googleEvent .messageCount = parcel .readInt();
            googleEvent .eventCreatorId = parcel .readString();
            googleEvent .color = parcel .readString();
            googleEvent .endDate = ((Date) parcel .readSerializable());
            googleEvent .groupId = parcel .readString();
            InjectionUtil.setField(Event.class, googleEvent, "shortcutTitle", parcel .readString());
            googleEvent .title = parcel .readString();
            googleEvent .type = parcel .readInt();
            googleEvent .uuid = parcel .readString();
            InjectionUtil.setField(Event.class, googleEvent, "shortcutId", parcel .readInt());
            googleEvent .allDay = (parcel .readInt() == 1);
            googleEvent .rrule = parcel .readString();
            InjectionUtil.setField(Event.class, googleEvent, "shortcutEventCount", parcel .readInt());
            googleEvent .modified = ((Date) parcel .readSerializable());
            googleEvent .toDoListId = parcel .readString();
            googleEvent .eventGroup = LoopingGroup$$Parcelable.read(parcel, identityMap);
            // The first readInt is the presence flag; the second, evaluated only when the flag is
            // not negative, is the duration itself.
            googleEvent .myDuration = ((parcel .readInt() < 0)?null:parcel .readInt());
            InjectionUtil.setField(Event.class, googleEvent, "ctaLink", parcel .readString());
            googleEvent .isAd = (parcel .readInt() == 1);
            ArrayList<EventParticipant> participants;
            int participantCount = parcel .readInt();
            if (participantCount < 0) {
                participants = null;
            } else {
                participants = new ArrayList<EventParticipant>(participantCount);
                for (int i = 0; (i < participantCount); i ++) {
                    participants .add(EventParticipant$$Parcelable.read(parcel, identityMap));
                }
            }
            googleEvent .participants = participants;
            googleEvent .eventId = parcel .readString();
            InjectionUtil.setField(Event.class, googleEvent, "image", parcel .readString());
            googleEvent .synced = (parcel .readInt() == 1);
            googleEvent .created = ((Date) parcel .readSerializable());
            googleEvent .messageNote = parcel .readString();
            googleEvent .myIsMonthPlaceholder = (parcel .readInt() == 1);
            googleEvent .birthDate = BirthDate$$Parcelable.read(parcel, identityMap);
            googleEvent .recurrence = EventRecurrence$$Parcelable.read(parcel, identityMap);
            googleEvent .isShortcutPlaceholder = (parcel .readInt() == 1);
            InjectionUtil.setField(Event.class, googleEvent, "shortcutColor", parcel .readString());
            googleEvent .location = parcel .readString();
            googleEvent .joinable = (parcel .readInt() == 1);
            googleEvent .startDate = ((Date) parcel .readSerializable());
            googleEvent .status = parcel .readInt();
            Long id;
            // Same flag-then-long layout as write: -1 gives a null id, otherwise the long that
            // follows is put into SugarRecord's id field through reflection.
            if (parcel .readInt() < 0) {
                id = null;
            } else {
                id = parcel .readLong();
            }
            InjectionUtil.setField(SugarRecord.class, googleEvent, "id", id);
            // Registers the finished event under the identity read from the parcel, so later
            // back-references in this parcel return it.
            identityMap .put(identity, googleEvent);
            return googleEvent;
        }
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    public int describeContents() {
        return  0;
    }

}
