/*
 * Maps only the list half of the pair into flat rows, one per cleaned Interesting entry, via
 * FlatListItemMapper, with no header row; the RemoteDisplayItem is never read. An empty result is
 * replaced by a new empty list.
 */
package co.garsatra.splashdown.mapper.list.flat

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.cleanUp
import co.garsatra.splashdown.mapper.common.extension.mapList
import co.garsatra.splashdown.mapper.list.flat.common.FlatListItemMapper
import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FlatListMapper
@Inject constructor(
    private val flatListItemMapper: FlatListItemMapper
) : Mapper<List<DisplayableItem<Any>>, Pair<RemoteDisplayItem, List<Interesting>>> {

    override fun map(input: Pair<RemoteDisplayItem, List<Interesting>>): List<DisplayableItem<Any>> {
        val interesting = input.second.cleanUp()

        val displayables = flatListItemMapper.mapList(interesting)

        return if (displayables.isNotEmpty()) {
            displayables
        } else {
            // The log fires only when the cleaned list had entries but mapList returned no rows.
            if (interesting.isNotEmpty()) {
                Timber.d(String.format("Input is empty for %s", input))
            }
            listOf()
        }
    }
}
