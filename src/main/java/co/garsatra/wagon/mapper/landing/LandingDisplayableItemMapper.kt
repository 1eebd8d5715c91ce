/*
 * Turns a group that may be missing, plus its id, into the rows the landing screen shows.
 */
package co.garsatra.wagon.mapper.landing

import co.garsatra.lift.model.group.Group
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.wagon.mapper.landing.empty.EmptyMapper
import co.garsatra.wagon.mapper.landing.landing.LandingMapper
import javax.inject.Inject

class LandingDisplayableItemMapper @Inject constructor(
        private val emptyMapper: EmptyMapper,
        private val landingMapper: LandingMapper
) : Mapper<List<DisplayableItem<Any>>, Pair<Group?, String>> {
    /**
     * A non-null group becomes one landing row; null falls back to one empty-state row built from
     * the id in second, so the list always has exactly one item.
     */
    override fun map(input: Pair<Group?, String>): List<DisplayableItem<Any>>
            = input.first?.let { listOf(landingMapper.map(it)) } ?: listOf(emptyMapper.map(input.second))
}
