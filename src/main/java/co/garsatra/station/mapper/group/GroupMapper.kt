/*
 * Converts a GroupResponse into the Group domain model field by field, using the same conversions
 * as the event mapping. Localized maps go through the injected MapMapper, date strings become
 * calendars, and optional color strings become colors.
 */
package co.garsatra.station.mapper.group

import co.garsatra.lift.model.group.Group
import co.garsatra.station.mapper.Mapper
import co.garsatra.station.mapper.common.MapMapper
import co.garsatra.station.model.group.GroupResponse
import co.garsatra.track.extension.toCalendar
import co.garsatra.track.extension.toColor
import java.text.ParseException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GroupMapper @Inject constructor(
    private val mapMapper: MapMapper
) : Mapper<Group, GroupResponse> {
    @Throws(ParseException::class)
    override fun mapToModel(input: GroupResponse): Group {
        // Missing values get defaults rather than null: a null isMember becomes false, and null
        // keywords or location become empty lists. The response already supplies location as a
        // list. The model's treeImage is filled from the response's treeIcon.
        return Group(
            id = input.id,
            badgeCount = input.badgeCount,
            bodyText = mapMapper.mapToModel(input.bodyText),
            color = input.color?.toColor(),
            created = input.created.toCalendar(),
            ctaLink = input.ctaLink,
            ctaText = mapMapper.mapToModel(input.ctaText),
            description = mapMapper.mapToModel(input.description),
            displayName = mapMapper.mapToModel(input.displayName),
            gridImage = input.gridImage,
            image = input.image,
            isMember = input.isMember ?: false,
            keywords = input.keywords ?: emptyList(),
            location = input.location ?: emptyList(),
            modified = input.modified.toCalendar(),
            name = input.name,
            treeImage = input.treeIcon
        )
    }

    override fun mapToResponse(input: Group): GroupResponse {
        TODO("not implemented")
    }
}
