/*
 * Builds the placeholder row shown when there is nothing to display. It is an EmptyEntity with
 * refresh text, a block icon and an empty-state title, wrapped as a displayable item of type 3.
 * Tapping refresh logs an event and asks DiscoverService for content again with the same input.
 */
package co.garsatra.splashdown.mapper.empty

import android.view.View
import co.garsatra.lift.service.discover.DiscoverService
import co.garsatra.splashdown.R
import co.garsatra.splashdown.model.empty.EmptyEntity
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import co.garsatra.track.util.firebase.FirebaseEventProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EmptyMapper @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val discoverService: DiscoverService
) : Mapper<DisplayableItem<Any>, String?> {

    /**
     * View-type tag passed to toDisplayableItem for the empty row.
     */
    private val type = 3

    override fun map(input: String?): DisplayableItem<Any> {
        return EmptyEntity(
            R.string.all_refresh,
            View.OnClickListener {
                // A null input is logged as an empty id, while getInteresting below still receives
                // the original nullable value.
                firebaseEventProvider.logId("dis_map_emp_ref", input ?: "")
                discoverService.getInteresting(input)
            },
            R.drawable.ic_block_grey_24dp,
            R.string.all_empty_title
        ).toDisplayableItem(type)
    }
}
