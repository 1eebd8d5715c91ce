/*
 * Session store contract: setSession takes token and user id together; token is nullable, userId
 * not.
 */
package co.garsatra.lift.repository.session

interface ISessionRepository {
    fun clear()
    val token: String?
    val userId: Int
    fun setSession(token: String, userId: Int)
}
