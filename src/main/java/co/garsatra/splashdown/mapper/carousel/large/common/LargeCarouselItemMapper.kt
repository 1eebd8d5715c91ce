/*
 * Builds one description card for each Interesting entry and attaches a click listener chosen by
 * the entry's content type. Each listener logs an analytics event through FirebaseEventProvider
 * before navigating with Navigator. The category and unknown cases are keyed by the entry's id,
 * while the event and group cases use its contentId. The card carries the localized description,
 * the image and the localized title, and is tagged with view type 1.
 */
package co.garsatra.splashdown.mapper.carousel.large.common

import android.view.View
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.getImage
import co.garsatra.lift.model.interesting.extensions.getLocalizedDescription
import co.garsatra.lift.model.interesting.extensions.getLocalizedTitle
import co.garsatra.splashdown.model.common.item.DescriptionItemEntity
import co.garsatra.splashdown.navigation.Navigator
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LargeCarouselItemMapper @Inject constructor(private val firebaseEventProvider: FirebaseEventProvider,
                                                  private val navigator: Navigator) :
        Mapper<DisplayableItem<Any>, Interesting> {
    private val type = 1

    /**
     * The when runs at mapping time, but logging and navigation happen only on click, and they
     * read the captured input at that moment.
     */
    override fun map(input: Interesting): DisplayableItem<Any> {
        val listener = when (input.contentType) {
            Interesting.ContentType.CATEGORY -> View.OnClickListener {
                val id = input.id
                firebaseEventProvider.logId("dis_map_car_lar_car_cat",
                        id)
                navigator.navigateToCategory(id)
            }
            Interesting.ContentType.EVENT -> View.OnClickListener {
                val contentId = input.contentId
                firebaseEventProvider.logId("dis_map_car_lar_car_eve",
                        contentId)
                navigator.navigateToEvent(contentId)
            }
            Interesting.ContentType.GROUP -> View.OnClickListener {
                val contentId = input.contentId
                firebaseEventProvider.logId("dis_map_car_lar_car_gro",
                        contentId)
                navigator.navigateToGroup(contentId)

                // One specific group contentId logs a second event after navigation, on top of the
                // group event above.
                if (input.contentId == "1057658") {
                    firebaseEventProvider.logId("dis_map_car_lar_car_gro_sal",
                            contentId)
                }
            }
            else -> View.OnClickListener {
                val id = input.id
                firebaseEventProvider.logId("dis_map_car_lar_car_unk",
                        id)
                navigator.navigateToUnknown(id)
            }
        }

        // A missing localized description shows the literal text Error instead of failing.
        val description = input.getLocalizedDescription() ?: "Error"
        return DescriptionItemEntity(listener,
                description,
                input.getImage(),
                input.getLocalizedTitle()).toDisplayableItem(type)
    }
}
