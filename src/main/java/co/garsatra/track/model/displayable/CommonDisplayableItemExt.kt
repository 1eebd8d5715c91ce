package co.garsatra.track.model.displayable

import co.garsatra.track.common.ui.recycler.DisplayableItem

/**
 * Wraps the item into a {@link DisplayableItem} of the given view type.
 */
fun CommonDisplayableItem.toDisplayableItem(type: Int): DisplayableItem<Any> =
    DisplayableItem(type, this)
