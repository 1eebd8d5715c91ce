/*
 * Writes an id or an exception's class name into a Bundle under shared keys.
 */
package co.garsatra.track.extension

import android.os.Bundle

const val ID = "id"
const val EXCEPTION = "exception"

fun Bundle.putId(id: Int) {
    putInt(ID, id)
}

/**
 * Uses the same ID key as putId, so whichever call runs last replaces the other value.
 */
fun Bundle.putString(id: String) {
    putString(ID, id)
}

fun Bundle.putException(e: Exception) {
    putString(EXCEPTION, e::class.toString())
}
