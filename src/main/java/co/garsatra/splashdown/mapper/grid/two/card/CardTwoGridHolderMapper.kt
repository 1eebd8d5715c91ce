/*
 * Turns a remote section description and its Interesting entries into an empty list or a single
 * holder row for a two-column card grid. Entries are cleaned up and mapped one by one through
 * TwoGridItemMapper. Spacer calls are made on the mapped list, which is then wrapped in a
 * HolderEntity that uses the injected RecyclerViewAdapter and a title resolved by TitleProvider.
 */
package co.garsatra.splashdown.mapper.grid.two.card

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.cleanUp
import co.garsatra.splashdown.mapper.common.extension.mapList
import co.garsatra.splashdown.mapper.common.spacer.extension.createAndAddSpacerEnd
import co.garsatra.splashdown.mapper.common.spacer.extension.createAndAddSpacerStart
import co.garsatra.splashdown.mapper.common.spacer.width.SmallWidthSpacerMapper
import co.garsatra.splashdown.mapper.grid.two.common.TwoGridItemMapper
import co.garsatra.splashdown.model.common.holder.HolderEntity
import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.splashdown.util.string.TitleProvider
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.common.ui.recycler.RecyclerViewAdapter
import co.garsatra.track.model.displayable.toDisplayableItem
import javax.inject.Inject
import timber.log.Timber

class CardTwoGridHolderMapper @Inject constructor(
    private val twoGridItemMapper: TwoGridItemMapper,
    private val recyclerViewAdapter: RecyclerViewAdapter,
    private val titleProvider: TitleProvider,
    private val smallWidthSpacerMapper: SmallWidthSpacerMapper
) : Mapper<List<DisplayableItem<Any>>, Pair<RemoteDisplayItem, List<Interesting>>> {

    /**
     * View-type tag 4 for the holder row, separate from the 5 used for its grid cells.
     */
    private val type = 4

    override fun map(input: Pair<RemoteDisplayItem, List<Interesting>>): List<DisplayableItem<Any>> {
        val (remoteDisplayItem, interestingList) = input
        val cleanedInterestingList = interestingList.cleanUp()
        val mappedList = twoGridItemMapper.mapList(cleanedInterestingList)

        // An empty mapped list produces no holder at all, so the section is left out instead of
        // showing an empty grid.
        return if (mappedList.isNotEmpty()) {
            // Two calls with End and two with Start are made on mappedList before it is passed to
            // HolderEntity.
            smallWidthSpacerMapper.createAndAddSpacerEnd(mappedList)
            smallWidthSpacerMapper.createAndAddSpacerEnd(mappedList)
            smallWidthSpacerMapper.createAndAddSpacerStart(mappedList)
            smallWidthSpacerMapper.createAndAddSpacerStart(mappedList)

            listOf(
            HolderEntity(
                mappedList,
                recyclerViewAdapter,
                title = titleProvider.getResource(remoteDisplayItem.title)
            )
                .toDisplayableItem(
                    type
                )
        )
        } else {
            // This logs only when cleanup kept entries but mapping still produced none. An input
            // that is already empty after cleanup returns silently.
            if (cleanedInterestingList.isNotEmpty()) Timber.d("Input is empty for %s".format(input))
            return emptyList()
        }
    }
}
