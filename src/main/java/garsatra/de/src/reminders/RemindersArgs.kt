/*
 * Parcelable screen arguments that carry only the reminders type, written to the parcel by enum
 * name and read back from it.
 */
package garsatra.de.src.reminders

import android.os.Parcel
import android.os.Parcelable

data class RemindersArgs(
    val remindersType: RemindersType
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the enum name is written, so createFromParcel must read exactly one string in the
        // same order.
        parcel.writeString(remindersType.name)
    }

    companion object CREATOR : Parcelable.Creator<RemindersArgs> {
        override fun createFromParcel(source: Parcel): RemindersArgs {
            // A null string fails the non-null assertion, and a name that matches no constant
            // makes valueOf throw.
            return RemindersArgs(RemindersType.valueOf(source.readString()!!))
        }

        override fun newArray(size: Int): Array<RemindersArgs?> = arrayOfNulls(size)
    }
}
