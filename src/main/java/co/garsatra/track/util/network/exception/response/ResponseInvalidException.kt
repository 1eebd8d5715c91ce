/*
 * Exception that keeps the raw response body, which subclasses may override.
 */
package co.garsatra.track.util.network.exception.response

open class ResponseInvalidException(
    open val body: String,
) : Exception("Invalid Response")
