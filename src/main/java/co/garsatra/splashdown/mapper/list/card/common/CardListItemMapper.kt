/*
 * Converts one Interesting into a clickable list card: an ItemEntity with its tree image, its
 * localized title and a click listener chosen by content type. It has the same shape as the
 * two-column grid cell mapper. Only the logged event names and the view type 6 differ, so list
 * taps and grid taps are recorded under separate events.
 */
package co.garsatra.splashdown.mapper.list.card.common

import android.view.View
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.getLocalizedTitle
import co.garsatra.lift.model.interesting.extensions.getTreeImage
import co.garsatra.splashdown.model.common.item.ItemEntity
import co.garsatra.splashdown.navigation.Navigator
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CardListItemMapper @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val navigator: Navigator
) : Mapper<DisplayableItem<Any>, Interesting> {

    /**
     * View-type tag 6, distinct from the grid cell's 5.
     */
    private val type = 6

    override fun map(input: Interesting): DisplayableItem<Any> {
        return ItemEntity(
            clickListener = when (input.contentType) {
                // Category and unknown branches navigate by id, while event and group branches use
                // contentId, so any change to an item's identifiers must check both.
                Interesting.ContentType.CATEGORY -> View.OnClickListener {
                    val id = input.id
                    firebaseEventProvider.logId("dis_map_lis_car_cat", id)
                    navigator.navigateToCategory(id)
                }
                // The same contentId value is logged and used for navigation, and it is read when
                // the click happens.
                Interesting.ContentType.EVENT -> View.OnClickListener {
                    val contentId = input.contentId
                    firebaseEventProvider.logId("dis_map_lis_car_eve", contentId)
                    navigator.navigateToEvent(contentId)
                }
                Interesting.ContentType.GROUP -> View.OnClickListener {
                    val contentId = input.contentId
                    firebaseEventProvider.logId("dis_map_lis_car_gro", contentId)
                    navigator.navigateToGroup(contentId)
                }

                else -> View.OnClickListener {
                    val id = input.id
                    firebaseEventProvider.logId("dis_map_lis_car_unk", id)
                    navigator.navigateToUnknown(id)
                }
            },
            image = input.getTreeImage(),
            title = input.getLocalizedTitle()
        )
            .toDisplayableItem(type)
    }
}
