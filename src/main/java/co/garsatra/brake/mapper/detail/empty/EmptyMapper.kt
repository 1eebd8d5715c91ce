/*
 * Turns an event id into one empty-state list item tagged as the empty view type. Its refresh
 * button logs an analytics event with that id and asks the detail service to fetch the event
 * again.
 */
package co.garsatra.brake.mapper.detail.empty

import android.view.View

import co.garsatra.brake.R
import co.garsatra.brake.data.detail.IDetailService
import co.garsatra.brake.model.detail.DetailDisplayableType
import co.garsatra.brake.model.detail.empty.EmptyEntity
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import co.garsatra.track.util.firebase.FirebaseEventProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EmptyMapper @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val service: IDetailService
) : Mapper<DisplayableItem<Any>, String> {
    /**
     * Set to EMPTY and never reassigned here, so every item this mapper builds uses the empty view
     * type.
     */
    private var type: Int = DetailDisplayableType.EMPTY

    override fun map(input: String): DisplayableItem<Any> =
        EmptyEntity(
            button = R.string.all_refresh,
            clickListener = View.OnClickListener {
                firebaseEventProvider.logId("eve_det_map_emp_ref", input)
                // The id captured from map's input is reused when the button is clicked, so each
                // item retries its own event.
                service.getEvent(input)
            },
            image = R.drawable.ic_block_grey_24dp,
            title = R.string.all_empty_title
        ).toDisplayableItem(type)
}
