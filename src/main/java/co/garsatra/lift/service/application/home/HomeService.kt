/*
 * Wraps the two session writes: each method logs its own analytics event, then delegates to the
 * session repository, so the event is recorded even if that call throws.
 */
package co.garsatra.lift.service.application.home

import co.garsatra.lift.repository.session.ISessionRepository
import co.garsatra.lift.util.firebase.FirebaseEvents
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeService @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val sessionRepository: ISessionRepository
) {

    fun deleteSession() {
        firebaseEventProvider.log(FirebaseEvents.Repository.Application.Home.DELETE)
        sessionRepository.clear()
    }

    /**
     * Token and user id are forwarded unchanged in one repository call.
     */
    fun setSession(token: String, userId: Int) {
        firebaseEventProvider.log(FirebaseEvents.Repository.Application.Home.SET_SESSION)
        sessionRepository.setSession(token, userId)
    }
}
