/*
 * Exposes the large card carousel mapping under its own type by passing every call unchanged to
 * CardLargeCarouselHolderMapper, so its output is either empty or a single holder row.
 */
package co.garsatra.splashdown.mapper.carousel.large.card

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import javax.inject.Inject

class CardLargeCarouselMapper @Inject constructor(private val cardLargeCarouselHolderMapper: CardLargeCarouselHolderMapper) :
        Mapper<List<DisplayableItem<Any>>, Pair<RemoteDisplayItem, List<Interesting>>> {
    override fun map(input: Pair<RemoteDisplayItem, List<Interesting>>): List<DisplayableItem<Any>> =
            cardLargeCarouselHolderMapper.map(input)
}
