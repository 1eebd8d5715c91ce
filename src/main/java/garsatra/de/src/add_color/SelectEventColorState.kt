/*
 * Defaults to all availableColors with the first one preselected, so that list must be non-empty.
 */
package garsatra.de.src.add_color

import com.airbnb.mvrx.MvRxState

data class SelectEventColorState(
        val colors: List<EventColor> = availableColors,
        val clicked: EventColor = availableColors[0]
) : MvRxState
