/*
 * Front for the interesting repository: each lookup logs an analytics event, then returns the
 * repository's result unchanged, while isPremium forwards with no logging at all.
 */
package co.garsatra.lift.service.discover

import androidx.lifecycle.LiveData
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.repository.interesting.IInterestingRepository
import co.garsatra.lift.util.firebase.FirebaseEvents
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DiscoverService @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val interestingRepository: IInterestingRepository
) {

    /**
     * A null id is logged as an empty string, but the repository still receives null.
     */
    fun getInteresting(id: String? = null) : LiveData<List<Interesting>> {
        firebaseEventProvider.logId(
            FirebaseEvents.Repository.Discover.Discover_2.GET_INTERESTING,
            id ?: ""
        )
        return interestingRepository.getInteresting(id)
    }

    fun getState(): StateData {
        firebaseEventProvider.log(FirebaseEvents.Repository.Discover.Discover_2.GET_STATE)
        return interestingRepository.getState()
    }

    /**
     * Reads the repository's ad-free flag under a different name.
     */
    fun isPremium() : LiveData<Boolean>
        = interestingRepository.isAdFree()
}
