/*
 * Flattens a LoopingGroup, together with its creator, member list and category, into an Android
 * Parcel and rebuilds it. Fields are written and read in one fixed order, so adding or moving a
 * field means changing write and read together. One IdentityCollection is passed through the User,
 * GroupMember and GroupCategory writers and readers. An object reached twice, such as a creator
 * who is also a member's inviter, is therefore written in full once and afterwards referenced only
 * by its key.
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

public class LoopingGroup$$Parcelable implements Parcelable, ParcelWrapper<LoopingGroup>
{
  private LoopingGroup loopingGroup$$0;
  
  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<LoopingGroup$$Parcelable> CREATOR = new Parcelable.Creator<LoopingGroup$$Parcelable>()
  {
    public LoopingGroup$$Parcelable createFromParcel(Parcel parcel)
    {
      // A fresh identity map is used for each top-level read, pairing with the fresh map used in
      // writeToParcel.
      return new LoopingGroup$$Parcelable(LoopingGroup$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public LoopingGroup$$Parcelable[] newArray(int size)
    {
      return new LoopingGroup$$Parcelable[size];
    }
  };

  public LoopingGroup$$Parcelable(LoopingGroup loopingGroup)
  {
    loopingGroup$$0 = loopingGroup;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(loopingGroup$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(LoopingGroup loopingGroup, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // Returns -1 for a group not yet written in this parcel; otherwise only the key is written,
    // and read resolves it to the instance it built earlier.
    int identity = identityMap.getKey(loopingGroup);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      int newIdentity = identityMap.put(loopingGroup);
      parcel.writeInt(newIdentity);
      parcel.writeString(loopingGroup.image);
      parcel.writeString(loopingGroup.color);
      parcel.writeSerializable(loopingGroup.created);
      parcel.writeString(loopingGroup.groupId);
      parcel.writeString(loopingGroup.groupCreatorId);
      parcel.writeString(loopingGroup.gridImage);
      // type is a primitive int, so it is written directly with no null marker.
      parcel.writeInt(loopingGroup.type);
      User$$Parcelable.write(loopingGroup.groupCreator, parcel, flags, identityMap);
      // A length of -1 stands for a null list, so a null list and an empty one stay distinct after
      // the round trip. For a group with two members the stream holds 2 followed by each member's
      // record, or just a member's key if that instance was already written.
      if (loopingGroup.members == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(loopingGroup.members.size());
        for (GroupMember groupMember : loopingGroup.members)
        {
          GroupMember$$Parcelable.write(groupMember, parcel, flags, identityMap);
        }
      }
      parcel.writeString(loopingGroup.name);
      parcel.writeSerializable(loopingGroup.modified);
      GroupCategory$$Parcelable.write(loopingGroup.category, parcel, flags, identityMap);
      parcel.writeString(loopingGroup.categoryId);
      // The SugarRecord id is fetched by reflection; -1 marks null, while 1 is followed by the
      // long value.
      if (InjectionUtil.getField(Long.class, SugarRecord.class, loopingGroup, "id") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(InjectionUtil.getField(Long.class, SugarRecord.class, loopingGroup, "id"));
      }
    }
  }

  public LoopingGroup getParcel()
  {
    return loopingGroup$$0;
  }

  public static LoopingGroup read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is still only reserved raises an exception rather than returning a group whose
      // fields are not yet filled.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LoopingGroup)identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    LoopingGroup loopingGroup;
    loopingGroup = new LoopingGroup();
    identityMap.put(reservation, loopingGroup);
    loopingGroup.image = parcel.readString();
    loopingGroup.color = parcel.readString();
    loopingGroup.created = (Date)parcel.readSerializable();
    loopingGroup.groupId = parcel.readString();
    loopingGroup.groupCreatorId = parcel.readString();
    loopingGroup.gridImage = parcel.readString();
    loopingGroup.type = parcel.readInt();
    loopingGroup.groupCreator = User$$Parcelable.read(parcel, identityMap);
    ArrayList<GroupMember> memberList;
    int count;
    count = parcel.readInt();
    // A negative count restores a null list; otherwise the list is presized to count and filled in
    // stream order.
    if (count < 0) {
      memberList = null;
    } else {
      memberList = new ArrayList<GroupMember>(count);
      for (int i = 0; i < count; i++)
      {
        GroupMember groupMember;
        groupMember = GroupMember$$Parcelable.read(parcel, identityMap);
        memberList.add(groupMember);
      }
    }
    loopingGroup.members = memberList;
    loopingGroup.name = parcel.readString();
    loopingGroup.modified = (Date)parcel.readSerializable();
    // The category is read after the members, name and modified date, matching its position in
    // write.
    loopingGroup.category = GroupCategory$$Parcelable.read(parcel, identityMap);
    loopingGroup.categoryId = parcel.readString();
    Long id;
    if (parcel.readInt() < 0) {
      id = null;
    } else {
      id = parcel.readLong();
    }
    // A negative marker restores a null id; the value is set on the SugarRecord field by
    // reflection.
    InjectionUtil.setField(SugarRecord.class, loopingGroup, "id", id);
    // Registering the finished group under its stream key lets later references to the same key in
    // this parcel return this instance.
    identityMap.put(identity, loopingGroup);
    return loopingGroup;
  }

  public int describeContents()
  {
    return 0;
  }
}
