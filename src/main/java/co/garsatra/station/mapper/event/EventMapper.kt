/*
 * Converts an EventResponse into the Event domain model field by field. Localized text maps go
 * through the injected MapMapper, date strings become calendars, and color strings become colors
 * only when present. Missing lists become empty, so keywords and location are never null.
 */
package co.garsatra.station.mapper.event

import co.garsatra.lift.model.event.Event
import co.garsatra.station.mapper.Mapper
import co.garsatra.station.mapper.common.MapMapper
import co.garsatra.station.model.event.EventResponse
import co.garsatra.track.extension.toCalendar
import co.garsatra.track.extension.toColor
import java.text.ParseException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventMapper @Inject constructor(
    private val mapMapper: MapMapper
) : Mapper<Event, EventResponse> {
    /**
     * This annotation makes Java callers of this method handle ParseException; it has no effect on
     * Kotlin callers.
     */
    @Throws(ParseException::class)
    override fun mapToModel(input: EventResponse): Event {
        // The response holds at most one location, which is wrapped in a one-element list: a
        // location of "Hall A" becomes [Hall A], and null becomes an empty list.
        return Event(
            id = input.id,
            allDay = input.allDay,
            startDate = input.startDate.toCalendar(),
            endDate = input.endDate.toCalendar(),
            badgeCount = input.badgeCount,
            bodyText = mapMapper.mapToModel(input.bodyText),
            color = input.color?.toColor(),
            created = input.created.toCalendar(),
            ctaLink = input.ctaLink,
            ctaText = mapMapper.mapToModel(input.ctaText),
            description = mapMapper.mapToModel(input.description),
            displayName = mapMapper.mapToModel(input.displayName),
            gridImage = input.gridImage,
            groupColor = input.groupColor?.toColor(),
            groupName = input.groupName,
            groupTreeIcon = input.groupTreeIcon,
            image = input.image,
            joinable = input.joinable,
            keywords = input.keywords ?: listOf(),
            location = input.location?.let { listOf(it) } ?: listOf(),
            modified = input.modified.toCalendar(),
            name = input.name,
            treeImage = input.treeImage
        )
    }

    override fun mapToResponse(input: Event): EventResponse {
        TODO("not implemented")
    }
}
