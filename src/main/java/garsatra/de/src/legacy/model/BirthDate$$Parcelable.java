/*
 * Wraps a BirthDate so it can travel in an Android Parcel. write and read must handle the same
 * fields in the same order: identity key, month, year flag and year, day, id flag and id. One
 * IdentityCollection is shared across a single write or read. An instance that appears twice is
 * sent in full once and afterwards only by its key, so the same object comes back on the reading
 * side.
 */
package garsatra.de.src.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BirthDate$$Parcelable
    implements Parcelable, ParcelWrapper<BirthDate> {

  private BirthDate birthDate$$0;

  public BirthDate$$Parcelable(BirthDate birthDate$$2) {
    birthDate$$0 = birthDate$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    write(birthDate$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(BirthDate birthDate$$1, Parcel parcel$$1, int flags,
      IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet written in this parcel. A known instance is written
    // as its key alone, with no fields.
    int identity$$0 = identityMap$$0.getKey(birthDate$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(birthDate$$1));
      parcel$$1.writeInt(birthDate$$1.month);
      // A nullable Integer is preceded by a marker: -1 for null, or 1 followed by the value. A
      // year of 1990 writes 1 then 1990, and a missing year writes only -1.
      if (birthDate$$1.year == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(birthDate$$1.year);
      }
      parcel$$1.writeInt(birthDate$$1.day);
      // The record id is declared on SugarRecord, so it is read by reflection through
      // InjectionUtil. It uses the same marker scheme as year.
      if (InjectionUtil.getField(Long.class, SugarRecord.class, birthDate$$1, "id") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(
            InjectionUtil.getField(Long.class, SugarRecord.class, birthDate$$1, "id"));
      }
    }
  }

  @Override public BirthDate getParcel() {
    return birthDate$$0;
  }

  public static final Creator<BirthDate$$Parcelable> CREATOR =
      new Creator<BirthDate$$Parcelable>() {
        @Override
        public BirthDate$$Parcelable createFromParcel(Parcel parcel$$3) {
          return new BirthDate$$Parcelable(
              BirthDate$$Parcelable.read(parcel$$3,
                  new IdentityCollection()));
        }

        @Override public BirthDate$$Parcelable[] newArray(int size) {
          return new BirthDate$$Parcelable[size];
        }
      };

  public static BirthDate read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    // A known key is a back-reference. A key that is still reserved belongs to an instance being
    // built further up the stack, which cannot be resolved.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (BirthDate) identityMap$$1.get(identity$$1);
      }
    } else {
      int reservation$$0 = identityMap$$1.reserve();
      // The new instance is registered under a reservation before its fields are read. Once
      // complete, it is stored under the key taken from the parcel.
      BirthDate birthDate$$3 = new BirthDate();
      identityMap$$1.put(reservation$$0, birthDate$$3);
      birthDate$$3.month = parcel$$4.readInt();
      // The marker is read first, and the value is read only when the marker is not negative,
      // mirroring write.
      birthDate$$3.year = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
      birthDate$$3.day = parcel$$4.readInt();
      Long id$$5;
      if (parcel$$4.readInt() < 0) {
        id$$5 = null;
      } else {
        id$$5 = parcel$$4.readLong();
      }
      InjectionUtil.setField(SugarRecord.class, birthDate$$3, "id", id$$5);
      identityMap$$1.put(identity$$1, birthDate$$3);
      return birthDate$$3;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
