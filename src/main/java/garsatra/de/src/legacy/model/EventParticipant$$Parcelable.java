/*
 * Wraps an EventParticipant for an Android Parcel, writing and reading in one fixed order:
 * identity key, eventId, created, userId, the nested user, then the id flag and id. The nested
 * user goes through User$$Parcelable with the same IdentityCollection. A user already written in
 * this parcel is therefore sent as a back-reference and read back as the same object.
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

public class EventParticipant$$Parcelable
    implements Parcelable, ParcelWrapper<EventParticipant> {

  private EventParticipant eventParticipant$$0;

  public EventParticipant$$Parcelable(EventParticipant eventParticipant$$2) {
    eventParticipant$$0 = eventParticipant$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    write(eventParticipant$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(EventParticipant eventParticipant$$1, Parcel parcel$$1, int flags,
      IdentityCollection identityMap$$0) {
    // -1 means the participant is new to this parcel. A known participant is written as its key
    // alone.
    int identity$$0 = identityMap$$0.getKey(eventParticipant$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(eventParticipant$$1));
      parcel$$1.writeString(eventParticipant$$1.eventId);
      // The date goes through Java serialization, so read must cast it back to Date.
      parcel$$1.writeSerializable(eventParticipant$$1.created);
      parcel$$1.writeString(eventParticipant$$1.userId);
      User$$Parcelable.write(eventParticipant$$1.user,
          parcel$$1, flags, identityMap$$0);
      // The id declared on SugarRecord is reached by reflection. A -1 marks null, and a 1 is
      // followed by the long value.
      if (InjectionUtil.getField(Long.class, SugarRecord.class, eventParticipant$$1,
          "id") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(InjectionUtil.getField(Long.class, SugarRecord.class,
            eventParticipant$$1, "id"));
      }
    }
  }

  @Override public EventParticipant getParcel() {
    return eventParticipant$$0;
  }

  public static final Creator<EventParticipant$$Parcelable> CREATOR =
      new Creator<EventParticipant$$Parcelable>() {
        @Override
        public EventParticipant$$Parcelable createFromParcel(Parcel parcel$$3) {
          return new EventParticipant$$Parcelable(
              EventParticipant$$Parcelable.read(parcel$$3,
                  new IdentityCollection()));
        }

        @Override
        public EventParticipant$$Parcelable[] newArray(int size) {
          return new EventParticipant$$Parcelable[size];
        }
      };

  public static EventParticipant read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is still reserved belongs to a read that has not finished. That loop cannot be
      // resolved here, so the read throws.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (EventParticipant) identityMap$$1.get(identity$$1);
      }
    } else {
      int reservation$$0 = identityMap$$1.reserve();
      EventParticipant eventParticipant$$3 = new EventParticipant();
      // The participant is registered under the reservation before the nested user is read, so
      // that read can refer back to it.
      identityMap$$1.put(reservation$$0, eventParticipant$$3);
      eventParticipant$$3.eventId = parcel$$4.readString();
      eventParticipant$$3.created = (Date) parcel$$4.readSerializable();
      eventParticipant$$3.userId = parcel$$4.readString();
      eventParticipant$$3.user = User$$Parcelable.read(parcel$$4,
          identityMap$$1);
      Long id$$5;
      if (parcel$$4.readInt() < 0) {
        id$$5 = null;
      } else {
        id$$5 = parcel$$4.readLong();
      }
      InjectionUtil.setField(SugarRecord.class, eventParticipant$$3, "id", id$$5);
      // The participant is stored again under the parcel's key, so later back-references with that
      // key return this instance.
      identityMap$$1.put(identity$$1, eventParticipant$$3);
      return eventParticipant$$3;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
