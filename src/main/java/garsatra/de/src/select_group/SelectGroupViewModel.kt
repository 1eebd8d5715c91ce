/*
 * Holds the state for choosing a group: on creation it fills the group set with personal plus the
 * groups DatabaseUtil returns for GROUP_TYPE_NONE, then lets callers check a group by its
 * serialized name, flip the save-as-default flag, replace the group set or store a default group
 * id. Each change is a setState reducer that copies the current SelectGroupState.
 */
package garsatra.de.src.select_group

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import garsatra.de.src.legacy.model.LoopingGroup
import garsatra.de.src.legacy.util.DatabaseUtil
import garsatra.de.src.mvrx.core.MvRxViewModel

class SelectGroupViewModel(initialState: SelectGroupState) : MvRxViewModel<SelectGroupState>(initialState) {

    init {
        logStateChanges()
        // The set starts with personal so it is present even when the database returns no groups.
        setState {
            val groups: MutableSet<Group> = mutableSetOf()
            // Add standard groups
            groups.add(personal)
            // Load my groups
            val loadingGroups: List<LoopingGroup> = DatabaseUtil.getAllGroups(LoopingGroup.GROUP_TYPE_NONE)
            groups.addAll(loadingGroups.map { it.asGroup() })
            copy(
                groups = groups
            )
        }
    }

    /**
     * Sets the the checked menu item
     */
    fun toggleGroups(toggledSerializedName: String) {
        setState {
            // An unknown name, for example one dropped by updateGroups, checks personal instead of
            // leaving the checked group unchanged.
            val newGroup = groups.find { it.serializedName == toggledSerializedName } ?: personal
            copy(checked = newGroup)
        }
    }

    fun toggleSaveAsDefault() {
        setState {
            copy(saveAsDefault = !saveAsDefault)
        }
    }

    fun updateGroups(groups: Set<Group>) {
        setState {
            copy(groups = groups)
        }
    }

    fun setDefault(defaultGroupId: String) {
        setState { copy(defaultGroupId = defaultGroupId) }
    }

    companion object: MvRxViewModelFactory<SelectGroupViewModel, SelectGroupState> {
        override fun create(viewModelContext: ViewModelContext, state: SelectGroupState): SelectGroupViewModel? {
            return SelectGroupViewModel(state)
        }
    }
}
