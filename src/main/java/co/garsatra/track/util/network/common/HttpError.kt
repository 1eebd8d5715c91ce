/*
 * Error body model: HTTP status, title, type and a list of messages.
 */
package co.garsatra.track.util.network.common

data class HttpError(
    val errors: List<String>,
    val status: Int,
    val title: String,
    val type: String
)
