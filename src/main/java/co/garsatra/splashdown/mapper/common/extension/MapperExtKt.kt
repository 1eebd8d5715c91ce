/*
 * Maps each Interesting, in order, into a new mutable list with one displayable item per input.
 */
package co.garsatra.splashdown.mapper.common.extension

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem

fun Mapper<DisplayableItem<Any>, Interesting>.mapList(list: List<Interesting>) =
    list.mapTo(mutableListOf()) { map(it) }
