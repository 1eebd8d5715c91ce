/*
 * Parses a color string into an ARGB int, and returns null instead of throwing when the string is
 * malformed.
 */
package co.garsatra.track.extension

import android.graphics.Color

fun String.toColor(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        null
    }
}
