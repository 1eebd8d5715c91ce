/*
 * Wraps a Message so it can cross an Android Parcel, using Parceler's identity tracking. write
 * emits an identity number and, the first time an instance is seen, its fields in a fixed order,
 * passing event and user to their own wrappers with the same identity collection. read consumes
 * that sequence in the same order and rebuilds the object, so an instance referenced twice comes
 * back as one shared object. Both directions must list the fields in identical order.
 */
package garsatra.de.src.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Message$$Parcelable
    implements Parcelable, ParcelWrapper<Message>
{

    /**
     * The wrapped Message that writeToParcel sends and getParcel returns.
     */
    private Message message$$0;
    public static final android.os.Parcelable.Creator<Message$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Message$$Parcelable>() {


            public Message$$Parcelable createFromParcel(Parcel parcel$$3)
            {
                // Each parcel read starts with a fresh identity collection, so identity numbers
                // only have meaning within one parcel.
                return new Message$$Parcelable(read(parcel$$3, new IdentityCollection()));
            }

            public Message$$Parcelable[] newArray(int size)
            {
                return new Message$$Parcelable[size];
            }

    }
;

    public Message$$Parcelable(Message message$$2)
    {
        message$$0 = message$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        write(message$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Message message$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1)
    {
        // getKey gives -1 for an instance not yet written, and a repeat reference writes only its
        // existing identity number.
        int identity$$0 = identityMap$$1.getKey(message$$1);
        if(identity$$0 != -1)
        {
            parcel$$1.writeInt(identity$$0);
        } else
        {
            // put assigns the new identity, which is written before the fields so read can
            // register the instance first.
            parcel$$1.writeInt(identityMap$$1.put(message$$1));
            parcel$$1.writeString(message$$1.eventId);
            parcel$$1.writeSerializable(message$$1.created);
            parcel$$1.writeString(message$$1.messageId);
            Event$$Parcelable.write(message$$1.event, parcel$$1, flags, identityMap$$1);
            parcel$$1.writeString(message$$1.message);
            parcel$$1.writeString(message$$1.userId);
            User$$Parcelable.write(message$$1.user, parcel$$1, flags, identityMap$$1);
        }
    }

    public Message getParcel()
    {
        return message$$0;
    }

    public static Message read(Parcel parcel$$5, IdentityCollection identityMap$$5)
    {
        int identity$$3 = parcel$$5.readInt();
        // A known identity returns the instance already built, and a still-reserved one means a
        // loop, which is reported by throwing.
        if(identityMap$$5.containsKey(identity$$3))
        {
            if(identityMap$$5.isReserved(identity$$3))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Message)identityMap$$5.get(identity$$3);
        }
        // The new Message is registered under a reserved key before its fields are read, so a
        // nested event or user that points back to it resolves to this same instance.
        Message message$$4 = new Message();
        int key$$1 = identityMap$$5.reserve();
        identityMap$$5.put(key$$1, message$$4);
        message$$4.eventId = parcel$$5.readString();
        message$$4.created = (Date)parcel$$5.readSerializable();
        message$$4.messageId = parcel$$5.readString();
        message$$4.event = Event$$Parcelable.read(parcel$$5, identityMap$$5);
        message$$4.message = parcel$$5.readString();
        message$$4.userId = parcel$$5.readString();
        message$$4.user = User$$Parcelable.read(parcel$$5, identityMap$$5);
        // Registers the finished instance under the identity read from the parcel.
        identityMap$$5.put(identity$$3, message$$4);
        return message$$4;
    }

    public int describeContents()
    {
        return 0;
    }
}
