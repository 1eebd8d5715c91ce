/*
 * Turns an Event into a DetailEntity card and wraps it as a displayable item of view type 1.
 * Fallback image URLs fill in missing images, all-day events get no time range, and hasLocation,
 * hasBody and hasAction come from blank or empty checks on the event's fields. Both click
 * listeners capture the event: the action logs analytics and then opens the link, and the join
 * button calls IDetailService.joinEvent.
 */
package co.garsatra.brake.mapper.detail.detail

import android.view.View
import co.garsatra.brake.R
import co.garsatra.brake.data.detail.IDetailService
import co.garsatra.brake.model.detail.detail.DetailEntity
import co.garsatra.brake.navigation.detail.DetailNavigator
import co.garsatra.lift.model.event.Event
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.extension.getLocalized
import co.garsatra.track.model.displayable.toDisplayableItem
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Kept as a singleton; it holds no per-event state, because each map call builds fresh listeners
 * bound to that call's event.
 */
@Singleton
class DetailMapper @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val detailNavigator: DetailNavigator,
    private val service: IDetailService
) : Mapper<DisplayableItem<Any>, Event> {
    /**
     * View type.
     */
    private val type = 1

    /**
     * Maps an [Event] to its detail card item.
     */
    override fun map(input: Event) = DetailEntity(
        image = input.image ?: "https://brand.example/assets/images/logo_centered_beta.png",
        groupImage = input.groupTreeIcon
            ?: "https://brand.example/assets/images/logo_centered_beta.png",
        name = input.name,
        groupName = input.groupName,
        dateImage = R.drawable.ic_today_black_24dp,
        dateImageColor = R.color.text_black,
        date = input.startDate.toDate(),
        hasTime = !input.allDay,
        timeImage = R.drawable.ic_access_time_black_24dp,
        timeImageColor = R.color.text_black,
        time = if (input.allDay) null else input.startDate.toTimeRange(input.endDate),
        hasLocation = !input.location.first().isBlank(),
        locationImage = R.drawable.ic_location_on_black_24dp,
        locationImageColor = R.color.text_black,
        location = input.location.first(),
        hasBody = !input.bodyText.isNullOrEmpty(),
        body = input.bodyText.getLocalized(),
        hasAction = !input.ctaText.getLocalized().isNullOrBlank() && !input.ctaLink.isNullOrBlank(),
        action = View.OnClickListener {
            // Each action click logs the event id once; the two checks below can add up to two
            // more logs, so an event in that exact group whose link contains eventim yields three.
            firebaseEventProvider.logId("eve_det_map_det_act", input.id)
            if (input.groupName == "% SALES %") firebaseEventProvider.logId(
                "eve_det_map_det_act_sal",
                input.id
            )
            if (input.ctaLink?.contains("eventim") == true) firebaseEventProvider.logId(
                "eve_det_map_det_act_eve",
                input.id
            )
            // A null ctaLink falls back to the fixed host, although hasAction is already false for
            // a null or blank link.
            detailNavigator.navigateToEventLink(input.ctaLink ?: "brand.example")
        },
        actionText = input.ctaText.getLocalized(),
        joinable = input.joinable,
        joined = input.joined,
        joinedImage = if (input.joined) R.drawable.ic_added else R.drawable.ic_add,
        joinedAction = View.OnClickListener { service.joinEvent(input.id) }
    ).toDisplayableItem(type)
}
