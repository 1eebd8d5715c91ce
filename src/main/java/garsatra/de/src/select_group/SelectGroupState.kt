/*
 * Immutable MvRx state for the group selection screen. The checked group defaults to the current
 * global selection each time a state is created.
 */
package garsatra.de.src.select_group

import com.airbnb.mvrx.MvRxState

data class SelectGroupState(val isAllDay: Boolean = false,
                            val groups: Set<Group> = emptySet(),
                            val checked: Group = EventGroupsController.selectedGroup,
                            val defaultGroupId: String = "",
                            val saveAsDefault: Boolean = false
) : MvRxState
