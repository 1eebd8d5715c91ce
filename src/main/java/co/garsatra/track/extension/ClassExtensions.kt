/*
 * Returns the receiver's Kotlin class as text, for example "class kotlin.String" for a String.
 */
package co.garsatra.track.extension

fun Any.toClass(): String {
    return this::class.toString()
}
