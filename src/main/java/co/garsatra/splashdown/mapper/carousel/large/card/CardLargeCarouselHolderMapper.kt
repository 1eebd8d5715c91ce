/*
 * Turns a remote display item and its list of Interesting entries into at most one carousel holder
 * row. The entries are cleaned up, each is mapped to a card by LargeCarouselItemMapper, the card
 * list gets a small spacer at both ends, and it is then wrapped with the shared adapter and a
 * title resolved through TitleProvider into a HolderEntity of view type 0. When no cards result,
 * nothing is emitted.
 */
package co.garsatra.splashdown.mapper.carousel.large.card

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.cleanUp
import co.garsatra.splashdown.mapper.carousel.large.common.LargeCarouselItemMapper
import co.garsatra.splashdown.mapper.common.extension.mapList
import co.garsatra.splashdown.mapper.common.spacer.extension.createAndAddSpacerEnd
import co.garsatra.splashdown.mapper.common.spacer.extension.createAndAddSpacerStart
import co.garsatra.splashdown.mapper.common.spacer.width.SmallXWidthSpacerMapper
import co.garsatra.splashdown.model.common.holder.HolderEntity
import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.splashdown.util.string.TitleProvider
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter
import co.garsatra.track.model.displayable.toDisplayableItem
import timber.log.Timber
import javax.inject.Inject

class CardLargeCarouselHolderMapper @Inject constructor(private val largeCarouselItemMapper: LargeCarouselItemMapper,
                                                        private val recyclerViewAdapter: RecyclerViewAdapter,
                                                        private val titleProvider: TitleProvider,
                                                        private val smallXWidthSpacerMapper: SmallXWidthSpacerMapper) :
        Mapper<List<DisplayableItem<Any>>, Pair<RemoteDisplayItem, List<Interesting>>> {
    /**
     * View type tag for the holder; nothing here changes it, so every holder from this mapper is
     * tagged 0.
     */
    private var type = 0

    override fun map(input: Pair<RemoteDisplayItem, List<Interesting>>): List<DisplayableItem<Any>> {
        val remoteDisplayItem = input.first
        val inputData = input.second.cleanUp()
        val data = largeCarouselItemMapper.mapList(inputData)

        return if (data.isNotEmpty()) {
            // Spacers are added only when cards exist, so an empty carousel never shows up as a
            // row of bare spacers.
            smallXWidthSpacerMapper.createAndAddSpacerEnd(data)
            smallXWidthSpacerMapper.createAndAddSpacerStart(data)

            // A single-element list is returned so the caller can splice the holder in among other
            // rows.
            listOf<DisplayableItem<Any>>(HolderEntity(data,
                    recyclerViewAdapter,
                    titleProvider.getResource(remoteDisplayItem.title)).toDisplayableItem(type))
        } else {
            if (inputData.isNotEmpty()) {
                Timber.d("Input is empty for %s".format(input))
            }
            emptyList()
        }
    }
}
