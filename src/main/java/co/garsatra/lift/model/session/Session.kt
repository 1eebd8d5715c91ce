/*
 * Pairs a token with a user id; only id has a default.
 */
package co.garsatra.lift.model.session

data class Session(
    val id: Int = 141990,
    val token: String,
    val userId: Int
)
