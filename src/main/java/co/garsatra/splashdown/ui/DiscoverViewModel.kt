/*
 * Wraps DiscoverService: the state and premium flag are fetched once at construction, while the
 * item list is fetched anew on each getInteresting call.
 */
package co.garsatra.splashdown.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.service.discover.DiscoverService
import co.garsatra.track.data.model.state.StateData
import javax.inject.Inject

class DiscoverViewModel @Inject constructor(private val discoverService: DiscoverService) : ViewModel() {
    internal val state: StateData
    internal lateinit var interesting: LiveData<List<Interesting>>
    private val isPremium: LiveData<Boolean>

    init {
        state = discoverService.getState()
        isPremium = discoverService.isPremium()
    }

    /**
     * Reading interesting before the first call throws UninitializedPropertyAccessException.
     */
    internal fun getInteresting(parentId: String? = null) {
        interesting = discoverService.getInteresting(parentId)
    }

    fun isPremium(): LiveData<Boolean> {
        return isPremium
    }
}
