package co.garsatra.track.data.model.state

import androidx.lifecycle.MutableLiveData
import co.garsatra.track.util.executor.MainThreadExecutor
import javax.inject.Inject

/**
 * Loading state of a repository or service, observed by screens and data bindings.
 */
class StateData @Inject constructor(private val mainThreadExecutor: MainThreadExecutor) : MutableLiveData<State>() {

    /**
     * The state; assigning it is the same as setStatus.
     */
    var status: State?
        get() = value
        @JvmName("assignStatus") set(state) = mainThreadExecutor.execute { value = state }

    /**
     * Sets the state on the main thread, from whichever thread a request reports it.
     */
    fun setStatus(state: State) {
        status = state
    }
}
