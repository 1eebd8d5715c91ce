/*
 * Parcelable argument bundle carrying which paywall type to show.
 */
package garsatra.de.src.premium.paywall

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaywallArgs(val type: PaywallType) : Parcelable
