/*
 * Maps a remote display item and its Interesting entries to a collection row, and such a row
 * exists only when exactly three entries remain after cleanup. TitleMapper builds the title from
 * the remote item, and that title is passed with the entries to CardThreeCollectionMapper to
 * produce the row. Any other non-zero count is logged and yields nothing, and an empty input
 * yields nothing as well.
 */
package co.garsatra.splashdown.mapper.collection.card

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.cleanUp
import co.garsatra.splashdown.mapper.collection.three.card.CardThreeCollectionMapper
import co.garsatra.splashdown.mapper.common.title.TitleMapper
import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CardCollectionMapper @Inject constructor(private val titleMapper: TitleMapper,
                                               private val cardThreeCollectionMapper: CardThreeCollectionMapper) :
        Mapper<List<DisplayableItem<Any>>, Pair<RemoteDisplayItem, List<Interesting>>> {
    override fun map(input: Pair<RemoteDisplayItem, List<Interesting>>): List<DisplayableItem<Any>> {
        val remoteDisplayItem = input.first
        val inputData = input.second.cleanUp()

        return if (inputData.isNotEmpty()) {
            val title = titleMapper.map(remoteDisplayItem)
            // Only a size of 3 is handled; for example, two or four entries reach the else branch
            // and return an empty list.
            return when (inputData.size) {
                3 -> listOf(cardThreeCollectionMapper.map(title to inputData))
                else -> {
                    Timber.d("Input size of %s cannot be handled".format(input))
                    emptyList()
                }
            }
        } else {
            if (inputData.isNotEmpty()) {
                Timber.d("Input is empty for %s".format(input))
            }
            emptyList()
        }
    }
}
