/*
 * Flattens an Event, with its nested objects, into an Android Parcel and rebuilds it through the
 * Parceler library. writeToParcel and CREATOR each start a fresh IdentityCollection and then hand
 * off to the static write and read methods. The wrappers for nested types receive that same map.
 * An object reached twice is therefore written once, and after that it appears only as its key.
 * read must consume values in exactly the order that write produces them. Adding, removing or
 * reordering a single field on one side misaligns every value after it.
 */
package garsatra.de.src.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$$Parcelable
    implements Parcelable, ParcelWrapper<Event>
{

  /**
   * The wrapped event. getParcel returns it and writeToParcel serialises it.
   */
  private Event event;
  /**
   * Android calls this to rebuild wrappers from a parcel. Each top-level read gets a new identity
   * map, so shared references resolve only within one parcel.
   */
  public final static Creator<Event$$Parcelable> CREATOR = new Creator<Event$$Parcelable>() {


    @Override
    public Event$$Parcelable createFromParcel(Parcel parcel) {
      return new Event$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Event$$Parcelable[] newArray(int size) {
      return new Event$$Parcelable[size] ;
    }

  }
  ;

  public Event$$Parcelable(Event event) {
    this.event = event;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(event, parcel, flags, new IdentityCollection());
  }

  public static void write(Event event, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 when this event has not been written yet in the current pass. Otherwise
    // only its key is written, and the reader resolves that key to the instance it already built.
    int identity = identityMap .getKey(event);
    if (identity != (-1)) {
      parcel .writeInt(identity);
    } else {
      // put assigns a new key, and the key is written before any field. The reader can then
      // register the instance before it reads the nested objects, so those objects can refer back
      // to it.
      parcel .writeInt(identityMap .put(event));
      // Lists are prefixed with their size, and -1 stands for null, so null and empty stay
      // distinct. An empty list writes 0 and reads back as a new empty ArrayList.
      if (event .reminders == null) {
        parcel .writeInt((-1));
      } else {
        parcel .writeInt(event .reminders.size());
          for (EventReminder reminder : event .reminders) {
            EventReminder$$Parcelable.write(reminder, parcel, flags, identityMap);
          }
      }
      ToDoList$$Parcelable.write(event .toDoList, parcel, flags, identityMap);
      parcel .writeInt(event .myIsWeekPlaceholder ? 1 : 0);
      User$$Parcelable.write(event .eventCreator, parcel, flags, identityMap);
      parcel .writeInt(event .messageCount);
      parcel .writeString(event .eventCreatorId);
      parcel .writeString(event .color);
      // Dates go through Java serialization. A null Date is written as null and read back as null.
      parcel .writeSerializable(event .endDate);
      parcel .writeString(event .groupId);
      // Private Event fields are read by name through InjectionUtil reflection. Renaming
      // shortcutTitle, shortcutId, shortcutEventCount, ctaLink or image in Event therefore fails
      // at run time, not at compile time.
      parcel .writeString((java.lang.String) InjectionUtil.getField(java.lang.String.class, garsatra.de.src.legacy.model.Event.class, event , "shortcutTitle"));
      parcel .writeString(event .title);
      parcel .writeInt(event .type);
      parcel .writeString(event .uuid);
      parcel .writeInt(((int) InjectionUtil.getField(int.class, garsatra.de.src.legacy.model.Event.class, event , "shortcutId")));
      parcel .writeInt(event .allDay ? 1 : 0);
      parcel .writeString(event .rrule);
      parcel .writeInt(((int) InjectionUtil.getField(int.class, garsatra.de.src.legacy.model.Event.class, event , "shortcutEventCount")));
      parcel .writeSerializable(event .modified);
      parcel .writeString(event .toDoListId);
      LoopingGroup$$Parcelable.write(event .eventGroup, parcel, flags, identityMap);
      // A nullable Integer is written as the -1 marker alone, or as 1 followed by the value. A
      // present duration therefore takes two ints.
      if (event .myDuration == null) {
        parcel .writeInt((-1));
      } else {
        parcel .writeInt(1);
        parcel .writeInt(event .myDuration);
      }
      parcel .writeString((java.lang.String) InjectionUtil.getField(java.lang.String.class, garsatra.de.src.legacy.model.Event.class, event , "ctaLink"));
      parcel .writeInt(event .isAd ? 1 : 0);
      if (event .participants == null) {
        parcel .writeInt((-1));
      } else {
        parcel .writeInt(event .participants.size());
          for (EventParticipant participant : event .participants) {
            EventParticipant$$Parcelable.write(participant, parcel, flags, identityMap);
          }
      }
      parcel .writeString(event .eventId);
      parcel .writeString((java.lang.String) InjectionUtil.getField(java.lang.String.class, garsatra.de.src.legacy.model.Event.class, event , "image"));
      parcel .writeInt(event .synced ? 1 : 0);
      parcel .writeSerializable(event .created);
      parcel .writeString(event .messageNote);
      parcel .writeInt(event .myIsMonthPlaceholder ? 1 : 0);
      garsatra.de.src.legacy.model.BirthDate$$Parcelable.write(event .birthDate, parcel, flags, identityMap);
      garsatra.de.src.legacy.model.EventRecurrence$$Parcelable.write(event .recurrence, parcel, flags, identityMap);
      parcel .writeInt(event .isShortcutPlaceholder ? 1 : 0);
      parcel .writeString((java.lang.String) InjectionUtil.getField(java.lang.String.class, garsatra.de.src.legacy.model.Event.class, event , "shortcutColor"));
      parcel .writeString(event .location);
      parcel .writeInt(event .joinable ? 1 : 0);
      parcel .writeSerializable(event .startDate);
      parcel .writeInt(event .status);
      // The database id is declared in SugarRecord and is reached by reflection. It uses the same
      // marker scheme as the duration, with a long payload after the 1.
      if (((Long) InjectionUtil.getField(java.lang.Long.class, com.orm.SugarRecord.class, event , "id")) == null) {
        parcel .writeInt((-1));
      } else {
        parcel .writeInt(1);
        parcel .writeLong(((long) ((Long) InjectionUtil.getField(java.lang.Long.class, com.orm.SugarRecord.class, event , "id"))));
      }
    }
  }

  @Override
  public Event getParcel() {
    return event;
  }

  public static Event read(Parcel parcel, IdentityCollection identityMap) {
    // This first int is either a back-reference to an instance already built or the key that write
    // assigned to a new instance.
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
      // A key that is known but still only reserved means the read cannot continue, so a
      // ParcelerRuntimeException is thrown instead of returning a partial object.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((Event) identityMap .get(identity));
    }
    // The new Event is registered under a reservation before any field is read. Nested reads that
    // refer back to this event then get this same instance instead of recursing.
    int reservation = identityMap .reserve();
    Event event = new Event();
    identityMap .put(reservation, event);
    List<EventReminder> reminderList;
    {
      int reminderCount = parcel .readInt();
      if (reminderCount < 0) {
        reminderList = null;
      } else {
        reminderList = new ArrayList<EventReminder>(reminderCount);
        for (int i = 0; i < reminderCount; i ++) {
          EventReminder reminder = garsatra.de.src.legacy.model.EventReminder$$Parcelable.read(parcel, identityMap);
          reminderList .add(reminder);
        }
      }
    }
    event .reminders = reminderList;
    event .toDoList = garsatra.de.src.legacy.model.ToDoList$$Parcelable.read(parcel, identityMap);
    event .myIsWeekPlaceholder = parcel .readInt()==1;
    event .eventCreator = garsatra.de.src.legacy.model.User$$Parcelable.read(parcel, identityMap);
    event .messageCount = parcel .readInt();
    event .eventCreatorId = parcel .readString();
    event .color = parcel .readString();
    event .endDate = ((Date) parcel .readSerializable());
    event .groupId = parcel .readString();
    InjectionUtil.setField(garsatra.de.src.legacy.model.Event.class, event, "shortcutTitle", parcel .readString());
    event .title = parcel .readString();
    event .type = parcel .readInt();
    event .uuid = parcel .readString();
    InjectionUtil.setField(garsatra.de.src.legacy.model.Event.class, event, "shortcutId", parcel .readInt());
    event .allDay = parcel .readInt()==1;
    event .rrule = parcel .readString();
    InjectionUtil.setField(garsatra.de.src.legacy.model.Event.class, event, "shortcutEventCount", parcel .readInt());
    event .modified = ((Date) parcel .readSerializable());
    event .toDoListId = parcel .readString();
    event .eventGroup = garsatra.de.src.legacy.model.LoopingGroup$$Parcelable.read(parcel, identityMap);
    // A negative marker means no duration was written.
    event .myDuration = ((parcel .readInt()<0)?null:parcel .readInt());
    InjectionUtil.setField(garsatra.de.src.legacy.model.Event.class, event, "ctaLink", parcel .readString());
    event .isAd = parcel .readInt()==1;
    List<EventParticipant> participantList;
    {
      int participantCount = parcel .readInt();
      if (participantCount < 0) {
        participantList = null;
      } else {
        participantList = new ArrayList<EventParticipant>(participantCount);
        for (int i = 0; i < participantCount; i ++) {
          EventParticipant participant = garsatra.de.src.legacy.model.EventParticipant$$Parcelable.read(parcel, identityMap);
          participantList .add(participant);
        }
      }
    }
    event .participants = participantList;
    event .eventId = parcel .readString();
    InjectionUtil.setField(garsatra.de.src.legacy.model.Event.class, event, "image", parcel .readString());
    event .synced = parcel .readInt()==1;
    event .created = ((Date) parcel .readSerializable());
    event .messageNote = parcel .readString();
    event .myIsMonthPlaceholder = parcel .readInt()==1;
    event .birthDate = garsatra.de.src.legacy.model.BirthDate$$Parcelable.read(parcel, identityMap);
    event .recurrence = garsatra.de.src.legacy.model.EventRecurrence$$Parcelable.read(parcel, identityMap);
    event .isShortcutPlaceholder = parcel .readInt()==1;
    InjectionUtil.setField(garsatra.de.src.legacy.model.Event.class, event, "shortcutColor", parcel .readString());
    event .location = parcel .readString();
    event .joinable = parcel .readInt()==1;
    event .startDate = ((Date) parcel .readSerializable());
    event .status = parcel .readInt();
    // As with the duration, readLong runs only when the marker is non-negative. A null id consumes
    // one int, and a present id consumes an int and a long.
    InjectionUtil.setField(com.orm.SugarRecord.class, event, "id", (((parcel .readInt()<0)?null:parcel .readLong())));
    // The event is finally stored under the key read at the start, so later back-references to
    // that key return this instance.
    identityMap .put(identity, event);
    return event;
  }

  @Override
  public int describeContents() {
    // Nothing written here uses file descriptors, so no content flags are reported.
    return  0;
  }

}
