/*
 * Stores, reads and clears the login session through SessionDao, logging an event on each access.
 * setSession builds a Session from a token and user id and inserts it. The token and userId
 * getters read the stored session's fields.
 */
package co.garsatra.station.repository.session

import co.garsatra.lift.model.session.Session
import co.garsatra.lift.repository.session.ISessionRepository
import co.garsatra.station.db.dao.SessionDao
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionRepository @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val sessionDao: SessionDao
) :
    ISessionRepository {
    override fun clear() {
        firebaseEventProvider.log("dat_rep_ses_cle")
        sessionDao.clear()
    }

    /**
     * Every read of this property queries the DAO again and logs again, so no value is cached.
     */
    override val token: String?
        get() {
            firebaseEventProvider.log("dat_rep_ses_gto")
            return sessionDao.get()?.token
        }

    override val userId: Int
        get() {
            firebaseEventProvider.log("dat_rep_ses_gus")
            // With no stored session userId falls back to -1, while token falls back to null.
            return sessionDao.get()?.userId ?: -1
        }

    override fun setSession(token: String, userId: Int) {
        val session = Session(token = token, userId = userId)

        firebaseEventProvider.log("dat_rep_ses_sse")
        sessionDao.insert(session)
    }
}
