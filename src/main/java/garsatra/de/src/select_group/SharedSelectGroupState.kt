/*
 * Shared state carrying the selected group, which defaults to personal.
 */
package garsatra.de.src.select_group

import com.airbnb.mvrx.MvRxState

data class SharedSelectGroupState(
    val selectedGroup: Group = personal
) : MvRxState
