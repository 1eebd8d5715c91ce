/*
 * Exception carrying an optional API id and the raw body text.
 */
package co.garsatra.track.util.network.exception.response

open class PathInvalidException(
    val apiId: String?,
    val body: String,
) : Exception("Invalid Path")
