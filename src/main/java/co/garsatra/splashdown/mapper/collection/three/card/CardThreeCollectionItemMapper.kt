/*
 * Turns one Interesting into an ItemEntity for a card. The entity pairs a click listener, picked
 * by content type, with a tree image and a localized title read through extension functions. Each
 * listener logs an analytics event carrying an ID, then navigates to the matching screen.
 * Listeners capture input, so they read its ID fields when clicked rather than when mapped.
 */
package co.garsatra.splashdown.mapper.collection.three.card

import android.view.View
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.getLocalizedTitle
import co.garsatra.lift.model.interesting.extensions.getTreeImage
import co.garsatra.splashdown.model.common.item.ItemEntity
import co.garsatra.splashdown.navigation.Navigator
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CardThreeCollectionItemMapper @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val navigator: Navigator
) : Mapper<ItemEntity, Interesting> {

    override fun map(input: Interesting): ItemEntity {
        // The click target is chosen from the content type at mapping time
        val onClickListener = when (input.contentType) {
            // Categories use the item's own id, while the event and group branches below use
            // contentId; each branch logs and navigates with the same value.
            Interesting.ContentType.CATEGORY -> View.OnClickListener {
                val id = input.id
                // In every branch the log call runs before navigation.
                firebaseEventProvider.logId(
                    "dis_map_col_thr_car_cat",
                    id
                )
                navigator.navigateToCategory(id)
            }
            Interesting.ContentType.EVENT -> View.OnClickListener {
                val contentId = input.contentId
                firebaseEventProvider.logId(
                    "dis_map_col_thr_car_eve",
                    contentId
                )
                navigator.navigateToEvent(contentId)
            }
            Interesting.ContentType.GROUP -> View.OnClickListener {
                val contentId = input.contentId
                firebaseEventProvider.logId(
                    "dis_map_col_thr_car_gro",
                    contentId
                )
                navigator.navigateToGroup(contentId)
            }
            else -> View.OnClickListener {
                val id = input.id
                firebaseEventProvider.logId(
                    "dis_map_col_thr_car_unk",
                    id
                )
                navigator.navigateToUnknown(id)
            }
        }
        // Image and title are computed now, unlike the listener's values.
        val image = input.getTreeImage()
        val localizedTitle = input.getLocalizedTitle()
        return ItemEntity(onClickListener, image, localizedTitle)
    }

}
