/*
 * Builds an Interesting item from a response paired with content loaded for it, so callers must
 * resolve that content before mapping and pass both together.
 */
package co.garsatra.station.mapper.interesting

import co.garsatra.lift.model.common.InterestingContent
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.toContentType
import co.garsatra.station.mapper.Mapper
import co.garsatra.station.model.interesting.InterestingResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InterestingMapper @Inject constructor(
) : Mapper<Interesting, Pair<InterestingResponse, InterestingContent?>> {

    override fun mapToModel(input: Pair<InterestingResponse, InterestingContent?>): Interesting {
        val data = input.first
        val content = input.second
        // The content, which may be null, is attached unchanged. Only contentType is converted,
        // through toContentType, and the other fields are copied as they are.
        return Interesting(
            id = data.id,
            contentId = data.contentId,
            contentType = data.contentType.toContentType(),
            content = content,
            displayType = data.displayType,
            parentId = data.parentId,
            position = data.position,
        )
    }

    override fun mapToResponse(input: Interesting): Pair<InterestingResponse, InterestingContent?> {
        TODO("not implemented")
    }
}
