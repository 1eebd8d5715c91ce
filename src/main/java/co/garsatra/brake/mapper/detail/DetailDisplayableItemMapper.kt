package co.garsatra.brake.mapper.detail

import co.garsatra.brake.mapper.detail.detail.DetailMapper
import co.garsatra.brake.mapper.detail.empty.EmptyMapper
import co.garsatra.lift.model.event.Event
import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import javax.inject.Inject

/**
 * Contains logic for switching from [Pair<Event?, String>] to
 * [List<DisplayableItem<*>>].
 */
class DetailDisplayableItemMapper @Inject constructor(
    private val emptyMapper: EmptyMapper,
    private val landingMapper: DetailMapper
) : Mapper<List<DisplayableItem<Any>>, Pair<Event?, String>> {

    /**
     * Maps the event to a detail item, or the message to an empty item when there is no event.
     */
    override fun map(input: Pair<Event?, String>): List<DisplayableItem<Any>> {
        val event = input.first
        val message = input.second
        // A non-null event always wins and the message is ignored. Either way the list holds
        // exactly one item.
        return if (event != null) {
            listOf(landingMapper.map(event))
        } else {
            listOf(emptyMapper.map(message))
        }
    }
}
