/*
 * Flattens a GroupMember into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so each object instance is written in full only once per parcel. write and
 * read must visit fields in the same order: identity int, inviterId, created, groupId, member
 * user, inviter user, memberId, then the SugarRecord id. The same identityMap is passed to the
 * User writers and readers, so a user shared by several records is written once and read back as
 * one instance.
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

public class GroupMember$$Parcelable implements Parcelable, ParcelWrapper<GroupMember>
{
  private GroupMember groupMember$$0;
  
  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<GroupMember$$Parcelable> CREATOR = new Parcelable.Creator<GroupMember$$Parcelable>()
  {
    public GroupMember$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level read starts with a fresh identity map, matching the fresh map that
      // writeToParcel uses.
      return new GroupMember$$Parcelable(GroupMember$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public GroupMember$$Parcelable[] newArray(int size)
    {
      return new GroupMember$$Parcelable[size];
    }
  };

  public GroupMember$$Parcelable(GroupMember groupMember)
  {
    groupMember$$0 = groupMember;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(groupMember$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(GroupMember groupMember, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A result of -1 means this instance has not been written yet in this parcel; any other key
    // means a full copy is already earlier in the stream, so only the key is written.
    int identity = identityMap.getKey(groupMember);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      int newIdentity = identityMap.put(groupMember);
      parcel.writeInt(newIdentity);
      parcel.writeString(groupMember.inviterId);
      parcel.writeSerializable(groupMember.created);
      parcel.writeString(groupMember.groupId);
      // If member and inviter are the same User instance, the second call finds it in identityMap
      // and writes only its key.
      User$$Parcelable.write(groupMember.member, parcel, flags, identityMap);
      User$$Parcelable.write(groupMember.inviter, parcel, flags, identityMap);
      parcel.writeString(groupMember.memberId);
      // The id field belongs to SugarRecord and is read by reflection; a marker of -1 for null, or
      // 1 followed by the long, keeps null distinct from any real id.
      if (InjectionUtil.getField(Long.class, SugarRecord.class, groupMember, "id") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(InjectionUtil.getField(Long.class, SugarRecord.class, groupMember, "id"));
      }
    }
  }

  public GroupMember getParcel()
  {
    return groupMember$$0;
  }

  public static GroupMember read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A known key returns the instance built earlier; a key that is still only reserved raises an
    // exception instead of returning a half-filled object.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GroupMember)identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    GroupMember groupMember;
    groupMember = new GroupMember();
    identityMap.put(reservation, groupMember);
    groupMember.inviterId = parcel.readString();
    groupMember.created = (Date)parcel.readSerializable();
    groupMember.groupId = parcel.readString();
    groupMember.member = User$$Parcelable.read(parcel, identityMap);
    groupMember.inviter = User$$Parcelable.read(parcel, identityMap);
    groupMember.memberId = parcel.readString();
    Long id;
    // Any negative marker means the id was null when written, and the field is set back to null by
    // reflection.
    if (parcel.readInt() < 0) {
      id = null;
    } else {
      id = parcel.readLong();
    }
    InjectionUtil.setField(SugarRecord.class, groupMember, "id", id);
    identityMap.put(identity, groupMember);
    return groupMember;
  }

  public int describeContents()
  {
    return 0;
  }
}
