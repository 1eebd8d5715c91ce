/*
 * Builds the full list of rows for the screen from fetched items and an optional message. Sections
 * from remote config, in position order, each add their rows, and then one closing item is
 * appended.
 */
package co.garsatra.splashdown.mapper

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.splashdown.mapper.common.spacer.height.MediumHeightSpacerMapper
import co.garsatra.splashdown.mapper.empty.EmptyMapper
import co.garsatra.splashdown.util.config.RemoteConfig
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem

import javax.inject.Inject

class DisplayableItemMapper @Inject constructor(
    private val discoverDisplayTypeMapper: DiscoverDisplayTypeMapper,
    private val emptyMapper: EmptyMapper,
    private val remoteConfig: RemoteConfig,
    private val mediumHeightSpacerMapper: MediumHeightSpacerMapper
) : Mapper<List<DisplayableItem<Any>>, Pair<List<Interesting>, String?>> {

    override fun map(
        input: Pair<List<Interesting>, String?>
    ): List<DisplayableItem<Any>> {

        val displayableItemList = ArrayList<DisplayableItem<Any>>()

        val inputList = input.first
        val message = input.second

        // A null config means no sections, which makes the list empty.
        val remoteDisplayItemList = remoteConfig.getDisplayItems()
            ?.sortedBy { it.position }

        remoteDisplayItemList?.forEach { displayItem ->

            val displayableItems = discoverDisplayTypeMapper.map(
                Pair(displayItem, inputList)
            )

            displayableItems.forEach {
                displayableItemList.add(it)
            }

        }

        // The output is never empty. For example, sections giving 3 and 0 rows produce 3 rows plus
        // a spacer, which is 4 in total. With no rows, the only item is the empty state built from
        // message.
        val finalItem = if (displayableItemList.isNotEmpty()) mediumHeightSpacerMapper.map(null) else emptyMapper.map(message)
        displayableItemList.add(finalItem)

        return displayableItemList.toList()

    }

}
