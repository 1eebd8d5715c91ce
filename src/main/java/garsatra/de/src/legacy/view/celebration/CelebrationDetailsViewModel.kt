/*
 * Holds the celebration shown on the details screen and handles cancelling it. Callers set the
 * event with setCelebrationEvent. cancelCelebrationEvent then reads the event from state and
 * either reports the change at once through a listener or queues a status-update job, and it also
 * reports at once when the device is offline.
 */
package garsatra.de.src.legacy.view.celebration

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext

import garsatra.de.src.application.App
import garsatra.de.src.legacy.job.JobUtil
import garsatra.de.src.legacy.job.client.events.UpdateEventStatusJob
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener
import garsatra.de.src.legacy.model.Event
import garsatra.de.src.legacy.util.NetworkConnectionManager
import garsatra.de.src.legacy.view.events.EventDetailFragment
import garsatra.de.src.mvrx.core.MvRxViewModel

class CelebrationDetailsViewModel(initialState: CelebrationDetailsState)
    : MvRxViewModel<CelebrationDetailsState>(initialState) {
    init {
        logStateChanges()
    }

    fun setCelebrationEvent(celebrationEvent: Event) {
        setState { copy(celebrationEvent = celebrationEvent) }
    }

    fun cancelCelebrationEvent(
        cancelAllEvents: Boolean,
        onJobCompletionListener: OnJobCompletionListener,
        onEventModifiedListener: EventDetailFragment.OnEventModifiedListener
    ) {
        // Status changes are written onto the Event object held in state, the same object handed
        // to the listener; no new state is emitted.
        withState { state ->
            val event = state.celebrationEvent
            event.status = 1
            // Unsynced events never reach the job queue: status becomes 15 and the listener is
            // told right away.
            if (!event.isSynced) {
                event.status = 15
                onEventModifiedListener.onEventStatusUpdate(listOf(event))
            } else {
                val payload = JobUtil.getUpdateEventStatusPayload(event, cancelAllEvents)
                // The job's outcome arrives through onJobCompletionListener; when online, status
                // is left at 1 here.
                App.getInstance().jobClientManager
                    .addJob(UpdateEventStatusJob(payload, onJobCompletionListener))

                // if User has no connection -> handle event as they are not synced
                if (!NetworkConnectionManager.hasNetworkConnection()) {
                    event.status = 15
                    onEventModifiedListener.onEventStatusUpdate(listOf(event))
                }
            }
        }
    }

    companion object : MvRxViewModelFactory<CelebrationDetailsViewModel, CelebrationDetailsState> {
        /**
         * MvRx calls this to build the view model from its initial state.
         */
        override fun create(viewModelContext: ViewModelContext, state: CelebrationDetailsState): CelebrationDetailsViewModel {
            return CelebrationDetailsViewModel(state)
        }
    }
}
