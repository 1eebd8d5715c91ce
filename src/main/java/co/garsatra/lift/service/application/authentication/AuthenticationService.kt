package co.garsatra.lift.service.application.authentication

import co.garsatra.lift.repository.session.ISessionRepository
import co.garsatra.lift.util.firebase.FirebaseEvents
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationService @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val sessionRepository: ISessionRepository
) {

    /**
     * Null when no session is stored. The event is logged before the read, so it is recorded even
     * if the read throws.
     */
    fun getToken(): String? {
        firebaseEventProvider.log(FirebaseEvents.Repository.Application.Authentication.GET_TOKEN)
        return sessionRepository.token
    }
}
