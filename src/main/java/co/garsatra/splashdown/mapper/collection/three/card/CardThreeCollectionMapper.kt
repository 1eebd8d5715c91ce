/*
 * Builds a three-card collection row from a title string and a list of Interesting items. It maps
 * the first three items through the item mapper and wraps the result as a displayable item of view
 * type 2.
 */
package co.garsatra.splashdown.mapper.collection.three.card

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.splashdown.model.collection.three.ThreeCollectionEntity
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CardThreeCollectionMapper @Inject constructor(
    private val cardThreeCollectionItemMapper: CardThreeCollectionItemMapper
) : Mapper<DisplayableItem<Any>, Pair<String, List<Interesting>>> {

    private val type = 2

    /**
     * Requires at least three items: a shorter list throws IndexOutOfBoundsException, and any
     * items past the third are dropped.
     */
    override fun map(input: Pair<String, List<Interesting>>): DisplayableItem<Any> {
        return ThreeCollectionEntity(
            input.first,
            cardThreeCollectionItemMapper.map(input.second[0]),
            cardThreeCollectionItemMapper.map(input.second[1]),
            cardThreeCollectionItemMapper.map(input.second[2])
        ).toDisplayableItem(type)
    }

}
