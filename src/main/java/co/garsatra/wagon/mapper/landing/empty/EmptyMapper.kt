/*
 * Builds the empty-state row shown when there is no group: a block icon, an error message and a
 * refresh button that logs an event and asks GroupService for the group by that id again.
 */
package co.garsatra.wagon.mapper.landing.empty

import android.view.View
import co.garsatra.lift.service.group.GroupService
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.wagon.R
import co.garsatra.wagon.model.landing.empty.EmptyEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EmptyMapper @Inject constructor(
        private val firebaseEventProvider: FirebaseEventProvider,
        private val groupService: GroupService
) : Mapper<DisplayableItem<Any>, String> {

    /**
     * Type 0 matches the key that registers EmptyViewHolder's binder and factory.
     */
    private var type = 0

    override fun map(input: String): DisplayableItem<Any> =
            EmptyEntity(R.string.all_refresh, View.OnClickListener {
                // The listener captures the id passed to map, so refresh retries the same group
                // that failed.
                firebaseEventProvider.logId("gro_lan_map_emp_ref", input)
                groupService.getGroup(input)
            }, R.drawable.ic_block_grey_24dp, R.string.group_landing_error).toDisplayableItem(type)
}
