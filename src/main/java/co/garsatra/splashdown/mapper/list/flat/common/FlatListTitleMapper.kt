/*
 * Builds the header row for a flat section: the descriptor's title is resolved through
 * TitleProvider, wrapped in a TitleEntity and tagged LIST_FLAT_TITLE. FlatTitleCardListMapper
 * inserts this row at index 0.
 */
package co.garsatra.splashdown.mapper.list.flat.common

import co.garsatra.splashdown.model.DiscoverDisplayType.LIST_FLAT_TITLE
import co.garsatra.splashdown.model.common.title.TitleEntity
import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.splashdown.util.string.TitleProvider
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FlatListTitleMapper
@Inject constructor(
    private val titleProvider: TitleProvider
) : Mapper<DisplayableItem<Any>, RemoteDisplayItem> {

    private val type = LIST_FLAT_TITLE

    override fun map(input: RemoteDisplayItem): DisplayableItem<Any> {
        // Only the title field of the descriptor is read, and the lookup result is stored as
        // returned, with no fallback here.
        val titleRes = titleProvider.getResource(input.title)

        val commonItem = TitleEntity(titleRes)

        return commonItem.toDisplayableItem(type)
    }
}
