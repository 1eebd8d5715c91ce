/*
 * Holds a title string and exactly three ItemEntity entries as one displayable item, extending
 * CommonDisplayableItem.
 */
package co.garsatra.splashdown.model.collection.three

import co.garsatra.splashdown.model.common.item.ItemEntity
import co.garsatra.track.model.displayable.CommonDisplayableItem

data class ThreeCollectionEntity(
    val title: String,
    val first: ItemEntity,
    val second: ItemEntity,
    val third: ItemEntity
) : CommonDisplayableItem()
