/*
 * Entry point for the two-column card grid section. It passes the section description and its
 * Interesting list unchanged to CardTwoGridHolderMapper and returns that result: an empty list or
 * one holder row.
 */
package co.garsatra.splashdown.mapper.grid.two.card

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import javax.inject.Inject

class CardTwoGridMapper @Inject constructor(private val gridHolderMapper: CardTwoGridHolderMapper) :
    Mapper<List<DisplayableItem<Any>>, Pair<RemoteDisplayItem, List<Interesting>>> {
    override fun map(input: Pair<RemoteDisplayItem, List<Interesting>>): List<DisplayableItem<Any>> {
        return gridHolderMapper.map(input)
    }
}
