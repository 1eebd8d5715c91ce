/*
 * Converts a GoogleEvent.Attendee to and from a Parcel with the same identity scheme the event
 * wrapper uses: an identity integer, then the email and display name only the first time an
 * attendee is written.
 */
package garsatra.de.src.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GoogleEvent$Attendee$$Parcelable
    implements Parcelable, ParcelWrapper<GoogleEvent.Attendee>
{

    private GoogleEvent.Attendee attendee$$0;
    public final static Parcelable.Creator<GoogleEvent$Attendee$$Parcelable> CREATOR = new Parcelable.Creator<GoogleEvent$Attendee$$Parcelable>() {


        public GoogleEvent$Attendee$$Parcelable createFromParcel(Parcel parcel) {
            return new GoogleEvent$Attendee$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GoogleEvent$Attendee$$Parcelable[] newArray(int size) {
            return new GoogleEvent$Attendee$$Parcelable[size] ;
        }

    }
    ;

    public GoogleEvent$Attendee$$Parcelable(GoogleEvent.Attendee attendee) {
        attendee$$0 = attendee;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(attendee$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * GoogleEvent$$Parcelable calls this directly with the event's identity map, so an attendee
     * already written in that pass becomes just its identity number.
     */
    public static void write(GoogleEvent.Attendee attendee, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(attendee);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(attendee);
            parcel .writeInt(identity);
            // The email comes before the display name, and read must take them in that order.
            parcel .writeString(attendee .myEmail);
            parcel .writeString(attendee .myDisplayName);
        }
    }

    public GoogleEvent.Attendee getParcel() {
        return attendee$$0;
    }

    public static GoogleEvent.Attendee read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved identity has no attendee built yet, so the read fails instead of
            // returning an unfinished reference.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GoogleEvent.Attendee) identityMap .get(identity));
        } else {
            GoogleEvent.Attendee attendee;
            // The attendee is registered before its strings are read, the same order the event
            // wrapper follows.
            int nextIdentity = identityMap .reserve();
            attendee = new GoogleEvent.Attendee();
            identityMap .put(nextIdentity, attendee);
            attendee .myEmail = parcel .readString();
            attendee .myDisplayName = parcel .readString();
            identityMap .put(identity, attendee);
            return attendee;
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return  0;
    }

}
