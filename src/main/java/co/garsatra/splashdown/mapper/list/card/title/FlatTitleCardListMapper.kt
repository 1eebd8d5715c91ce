/*
 * Turns a section descriptor and its Interesting entries into recycler rows. The rows are a header
 * from FlatListTitleMapper followed by one card per cleaned entry from CardListItemMapper. When
 * the cleaned list is empty, neither a header nor cards are returned, only an empty list.
 */
package co.garsatra.splashdown.mapper.list.card.title

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.cleanUp
import co.garsatra.splashdown.mapper.common.extension.mapList
import co.garsatra.splashdown.mapper.list.card.common.CardListItemMapper
import co.garsatra.splashdown.mapper.list.flat.common.FlatListTitleMapper
import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FlatTitleCardListMapper
@Inject constructor(
    private val cardListItemMapper: CardListItemMapper,
    private val flatListTitleMapper: FlatListTitleMapper
) : Mapper<List<DisplayableItem<Any>>, Pair<RemoteDisplayItem, List<Interesting>>> {

    override fun map(input: Pair<RemoteDisplayItem, List<Interesting>>): List<DisplayableItem<Any>> {
        val remoteDisplayItem = input.first
        val interesting = input.second.cleanUp()

        val displayables = cardListItemMapper.mapList(interesting)

        // The test uses the cleaned list, so a section with no cleaned entries shows no lone
        // header; for example, three cleaned entries give four rows, with the title at index 0.
        return if (interesting.isNotEmpty()) {
            // Add first!
            displayables.add(0, flatListTitleMapper.map(remoteDisplayItem))
            displayables
        } else {
            if (interesting.isNotEmpty()) {
                Timber.d(String.format("Input is empty for %s", input))
            }
            listOf()
        }
    }
}
