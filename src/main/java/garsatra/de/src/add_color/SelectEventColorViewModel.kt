/*
 * Tracks which event color the picker shows as clicked. Creation seeds it from the controller's
 * current selection, and each click is also stored in EventColorController as a candidate, not as
 * the selection.
 */
package garsatra.de.src.add_color

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import garsatra.de.src.mvrx.core.MvRxViewModel

class SelectEventColorViewModel(
        initialState: SelectEventColorState
) : MvRxViewModel<SelectEventColorState>(initialState) {
    companion object : MvRxViewModelFactory<SelectEventColorViewModel, SelectEventColorState> {
        override fun create(
                viewModelContext: ViewModelContext,
                state: SelectEventColorState
        ): SelectEventColorViewModel {
            return SelectEventColorViewModel(state)
        }
    }

    init {
        logStateChanges()
        setState { copy(colors = colors) }
        // This runs after logStateChanges, so the initial click is logged and also written back as
        // the candidate.
        setClicked(EventColorController.selectedEventColor)
    }

    fun setClicked(color: EventColor) {
        setState { copy(clicked = color) }
        EventColorController.selectedEventColorCandidate = color
    }
}
