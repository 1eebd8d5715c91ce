/*
 * Maps adSize attribute text to an AdSize; any other text throws.
 */
package co.garsatra.track.ui

import com.google.android.gms.ads.AdSize

internal fun String.toAdSize(): AdSize = when (this) {
    "BANNER" -> AdSize.BANNER
    "LARGE_BANNER" -> AdSize.LARGE_BANNER
    else -> throw Exception("Invalid adSize")
}
