/*
 * Wraps a titled list of displayable items together with its own RecyclerViewAdapter, so the whole
 * group is one displayable item.
 */
package co.garsatra.splashdown.model.common.holder

import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter
import co.garsatra.track.model.displayable.CommonDisplayableItem

/**
 * Generated data class equality compares the adapter as well as the items and title.
 */
data class HolderEntity(
        val items: List<DisplayableItem<Any>>,
        val recyclerViewAdapter: RecyclerViewAdapter,
        val title: String
) : CommonDisplayableItem()
