/*
 * Keeps the selected group in a SharedSelectGroupState that changes only through setSelectedGroup,
 * and the companion factory builds the view model from the state it is given.
 */
package garsatra.de.src.select_group

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import garsatra.de.src.mvrx.core.MvRxViewModel

class SharedSelectGroupViewModel(initialState: SharedSelectGroupState) : MvRxViewModel<SharedSelectGroupState>(initialState) {

    init {
        logStateChanges()
    }

    fun setSelectedGroup(group: Group) {
        setState {
            // The positional argument replaces selectedGroup, the only property of the state.
            copy(group)
        }
    }

    companion object : MvRxViewModelFactory<SharedSelectGroupViewModel, SharedSelectGroupState> {
        override fun create(viewModelContext: ViewModelContext, state: SharedSelectGroupState): SharedSelectGroupViewModel? {
            return SharedSelectGroupViewModel(state)
        }
    }
}
