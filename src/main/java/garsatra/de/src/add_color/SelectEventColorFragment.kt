/*
 * Builds the picker list from SelectEventColorState. A preview row shows the clicked color,
 * followed by one checkable row per color. Tapping a row reads the color from the ColorRow view
 * and passes it to viewModel.setClicked.
 */
package garsatra.de.src.add_color

import com.airbnb.mvrx.fragmentViewModel
import garsatra.de.src.R
import garsatra.de.src.mvrx.core.BaseFragment
import garsatra.de.src.mvrx.core.MvRxEpoxyController
import garsatra.de.src.mvrx.core.simpleController
import garsatra.de.src.mvrx.view.ColorRow
import garsatra.de.src.mvrx.view.ColorRowModel_
import garsatra.de.src.mvrx.view.EventRowModel_

class SelectEventColorFragment : BaseFragment() {

    private val viewModel: SelectEventColorViewModel by fragmentViewModel()

    override fun epoxyController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        EventRowModel_()
                .id("preview")
                .color(state.clicked)
                .addTo(this)

        // Rows are keyed by color name. A row is checked when its color equals state.clicked.
        for (color in state.colors) {
            ColorRowModel_()
                    .id(color.name)
                    .eventColor(color)
                    .checked(color == state.clicked)
                    .clickListener { view -> viewModel.setClicked((view as ColorRow).color) }
                    .addTo(this)
        }
    }

    /**
     * Shows a close icon in the navigation slot.
     */
    override fun customNavigationIconRes(): Int? = R.drawable.ic_action_close_dark
}
