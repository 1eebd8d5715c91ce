/*
 * Turns one remotely configured section, together with all fetched Interesting items, into display
 * rows for that section. It keeps only the items that belong to the section, orders them, and
 * passes them to the one child mapper that matches the section's type. An unknown type or an empty
 * input list gives an empty list, so a section never breaks the screen.
 */
package co.garsatra.splashdown.mapper

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.splashdown.mapper.carousel.large.card.CardLargeCarouselMapper
import co.garsatra.splashdown.mapper.collection.card.CardCollectionMapper
import co.garsatra.splashdown.mapper.grid.two.card.CardTwoGridMapper
import co.garsatra.splashdown.mapper.list.card.title.FlatTitleCardListMapper
import co.garsatra.splashdown.mapper.list.flat.FlatListMapper
import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem

import javax.inject.Inject

import timber.log.Timber

class DiscoverDisplayTypeMapper @Inject constructor(
    private val cardCollectionMapper: CardCollectionMapper,
    private val cardLargeCarouselMapper: CardLargeCarouselMapper,
    private val cardTwoGridMapper: CardTwoGridMapper,
    private val flatListMapper: FlatListMapper,
    private val flatTitleCardListMapper: FlatTitleCardListMapper
) : Mapper<List<DisplayableItem<Any>>, Pair<RemoteDisplayItem, List<Interesting>>> {

    /**
     * Input is (section, all items); the same full list arrives once for every section, so the
     * filtering below runs per section.
     */
    override fun map(
        input: Pair<RemoteDisplayItem, List<Interesting>>
    ): List<DisplayableItem<Any>> {

        val displayItem = input.first
        val inputList = input.second

        // When the list is empty, there is nothing to filter or map, so the else branch returns no
        // rows.
        val output = if (inputList.isNotEmpty()) {

            // The raw type value picks which child mapper runs.
            val displayType = RemoteDisplayItem.DisplayType.get(displayItem.type)

            //determine component list and filter

            val inputItemList = inputList
                .asSequence()
                .filter {
                    // An item belongs to this section when its displayType equals the section's
                    // id, not its type.
                    it.displayType == displayItem.id
                }
                .sortedBy { it.position }
                .toList()

            // Each branch gets the section plus only its own items; for example, positions 3,1,2
            // arrive as 1,2,3, and sortedBy is stable, so equal positions keep their input order.
            when (displayType) {

                RemoteDisplayItem.DisplayType.LIST_CARD_TITLE_FLAT -> {

                    flatTitleCardListMapper.map(
                        Pair(displayItem, inputItemList)
                    )

                }
                RemoteDisplayItem.DisplayType.LIST_FLAT -> {

                    flatListMapper.map(
                        Pair(displayItem, inputItemList)
                    )

                }
                RemoteDisplayItem.DisplayType.COLLECTION_THREE_CARD -> {

                    cardCollectionMapper.map(
                        Pair(displayItem, inputItemList)
                    )

                }
                RemoteDisplayItem.DisplayType.GRID_TWO_CARD -> {

                    cardTwoGridMapper.map(
                        Pair(displayItem, inputItemList)
                    )

                }
                RemoteDisplayItem.DisplayType.CAROUSEL_LARGE_CARD -> {

                    cardLargeCarouselMapper.map(
                        Pair(displayItem, inputItemList)
                    )

                }
                // Logs the whole section through the template and drops it, so other sections
                // still render.
                RemoteDisplayItem.DisplayType.UNKNOWN -> {
                    val template = MapperError.INPUT_UNKNOWN
                    val message = String.format(template, displayItem)
                    Timber.e(message)
                    emptyList()
                }

            }
        } else {

            if (inputList.isNotEmpty()) {
                val template = MapperError.LIST_EMPTY
                val message = String.format(template, input)
                Timber.d(message)
            }

            // Empty input yields no rows for this section.
            emptyList()
        }

        return output

    }

}
