/*
 * Insert a freshly mapped spacer at the head or tail of a displayable list, mutating it in place.
 */
package co.garsatra.splashdown.mapper.common.spacer.extension

import co.garsatra.splashdown.mapper.common.spacer.SpacerMapper
import co.garsatra.track.common.ui.recycler.DisplayableItem

fun SpacerMapper.createAndAddSpacerStart(list: MutableList<DisplayableItem<Any>>) {
    list.add(0, this.map(null))
}

fun SpacerMapper.createAndAddSpacerEnd(list: MutableList<DisplayableItem<Any>>) {
    list.add(this.map(null))
}
