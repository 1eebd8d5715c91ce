/*
 * Converts one Interesting entry into a flat-list row. It picks a click handler by content type
 * and pairs it with the entry's tree image and localized title in an ItemEntity. The result is
 * tagged LIST_FLAT_ITEM. Every handler logs an analytics event through FirebaseEventProvider
 * before calling the Navigator.
 */
package co.garsatra.splashdown.mapper.list.flat.common

import android.view.View
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.Interesting.ContentType.CATEGORY
import co.garsatra.lift.model.interesting.Interesting.ContentType.EVENT
import co.garsatra.lift.model.interesting.Interesting.ContentType.GROUP
import co.garsatra.lift.model.interesting.extensions.getLocalizedTitle
import co.garsatra.lift.model.interesting.extensions.getTreeImage
import co.garsatra.splashdown.model.DiscoverDisplayType.LIST_FLAT_ITEM
import co.garsatra.splashdown.model.common.item.ItemEntity
import co.garsatra.splashdown.navigation.Navigator
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FlatListItemMapper
@Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val navigator: Navigator
) : Mapper<DisplayableItem<Any>, Interesting> {

    private val type = LIST_FLAT_ITEM

    override fun map(input: Interesting): DisplayableItem<Any> {
        val contentType = input.contentType
        // Categories and unmatched types are keyed by input.id, while events and groups use
        // input.contentId. The lambdas capture input, so these ids are read when the row is
        // clicked, not when it is mapped.
        val listener = when (contentType) {
            CATEGORY -> View.OnClickListener {
                val key = input.id
                firebaseEventProvider.logId("dis_map_lis_fla_cat", key)
                navigator.navigateToCategory(key)
            }
            EVENT -> View.OnClickListener {
                val contentId = input.contentId
                firebaseEventProvider.logId("dis_map_lis_fla_eve", contentId)
                navigator.navigateToEvent(contentId)
            }
            GROUP -> View.OnClickListener {
                val contentId = input.contentId
                firebaseEventProvider.logId("dis_map_lis_fla_gro", contentId)
                navigator.navigateToGroup(contentId)

                // extra event for one specific group
                if (input.contentId == "1057658") {
                    firebaseEventProvider.logId("dis_map_lis_fla_gro_sal", contentId)
                }
            }
            else -> View.OnClickListener {
                val key = input.id
                firebaseEventProvider.logId("dis_map_lis_fla_unk", key)
                navigator.navigateToUnknown(key)
            }
        }

        val treeImage = input.getTreeImage()
        val title = input.getLocalizedTitle()

        val commonItem = ItemEntity(listener, treeImage, title)

        // The tag separates these rows from the LIST_FLAT_TITLE headers built by
        // FlatListTitleMapper.
        return commonItem.toDisplayableItem(type)
    }
}
