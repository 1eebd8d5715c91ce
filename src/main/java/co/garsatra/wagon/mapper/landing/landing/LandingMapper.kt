/*
 * Turns a Group into the landing card: colour, body, image, title and three buttons. Cancel
 * navigates back, the middle button joins or leaves through GroupService based on isMember, and
 * share hands the whole group to the navigator. Each click logs an event with the group id before
 * it acts.
 */
package co.garsatra.wagon.mapper.landing.landing

import android.view.View
import co.garsatra.lift.model.group.Group
import co.garsatra.lift.model.group.extensions.localizedBody
import co.garsatra.lift.model.group.extensions.localizedTitle
import co.garsatra.lift.service.group.GroupService
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.wagon.R
import co.garsatra.wagon.model.landing.landing.LandingEntity
import co.garsatra.wagon.navigation.landing.LandingNavigator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LandingMapper @Inject constructor(
        private val firebaseEventProvider: FirebaseEventProvider,
        private val groupService: GroupService,
        private val landingNavigator: LandingNavigator
) : Mapper<DisplayableItem<Any>, Group> {

    /**
     * Type 1 matches the key that registers LandingViewHolder's binder and factory in
     * GroupLandingFragmentModule.
     */
    private val type = 1

    // Non-members get a join action, members get a leave action
    override fun map(input: Group): DisplayableItem<Any> = (if (!input.isMember) LandingEntity(
            R.color.green,
            input.localizedBody,
            R.string.all_cancel, View.OnClickListener {
                // Cancel logs a shared event and then one specific to the join variant, before
                // navigating back.
                firebaseEventProvider.logId("gro_lan_map_lan_can", input.id)
                firebaseEventProvider.logId("gro_lan_map_lan_can_joi", input.id)
                landingNavigator.back(input.id)
            },
            input.image,
            R.string.all_join, View.OnClickListener {
                firebaseEventProvider.logId("gro_lan_map_lan_joi", input.id)
                // The card is not rebuilt here; its colour and label change only when map runs
                // again on the updated group.
                groupService.joinGroup(input.id)
                // For one particular group id, an extra event is logged after the join request.
                if (input.id == "1057658") firebaseEventProvider.logId("gro_lan_map_lan_joi_sal", input.id)
            },
            R.drawable.ic_share_black_24dp,
            View.OnClickListener {
                firebaseEventProvider.logId("gro_lan_map_lan_sha", input.id)
                if (input.id == "1057658") firebaseEventProvider.logId("gro_lan_map_lan_sha_sal", input.id)
                landingNavigator.share(input)
            },
            input.localizedTitle
    ) else LandingEntity(
            R.color.red,
            input.localizedBody,
            R.string.all_cancel, View.OnClickListener {
                // Same argument order as the join card; only the red colour, the leave label and
                // the leave events and call differ.
                firebaseEventProvider.logId("gro_lan_map_lan_can", input.id)
                firebaseEventProvider.logId("gro_lan_map_lan_can_lea", input.id)
                landingNavigator.back(input.id)
            },
            input.image,
            R.string.all_leave, View.OnClickListener {
                firebaseEventProvider.logId("gro_lan_map_lan_lea", input.id)
                groupService.leaveGroup(input.id)
                if (input.id == "1057658") firebaseEventProvider.logId("gro_lan_map_lan_lea_sal", input.id)
            },
            R.drawable.ic_share_black_24dp,
            View.OnClickListener {
                // Share behaves the same as in the join card, because it does not depend on
                // membership.
                firebaseEventProvider.logId("gro_lan_map_lan_sha", input.id)
                if (input.id == "1057658") firebaseEventProvider.logId("gro_lan_map_lan_sha_sal", input.id)
                landingNavigator.share(input)
            },
            input.localizedTitle
    )).toDisplayableItem(type)
}
