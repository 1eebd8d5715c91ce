/*
 * Turns a ShortcutResponse into a Shortcut domain object by copying values straight across, with
 * no conversion, defaults or null handling of its own.
 */
package co.garsatra.station.mapper.shortcut

import co.garsatra.lift.model.shortcut.Shortcut
import co.garsatra.station.mapper.Mapper
import co.garsatra.station.model.shortcut.ShortcutResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * It has no dependencies, so the injector builds it with an empty constructor and keeps one
 * instance.
 */
@Singleton
class ShortcutMapper @Inject constructor(
) : Mapper<Shortcut, ShortcutResponse> {

    /**
     * Every field is read from the nested group object, including its eventCount.
     */
    override fun mapToModel(input: ShortcutResponse): Shortcut {
        return Shortcut(
            id = input.group.id,
            title = input.group.title,
            color = input.group.color,
            eventCount = input.group.eventCount,
        )
    }

    override fun mapToResponse(input: Shortcut): ShortcutResponse {
        TODO("not implemented")
    }
}
