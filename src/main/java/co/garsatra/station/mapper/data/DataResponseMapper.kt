/*
 * Builds the list of Interesting models from an endpoint DataResponse. Categories, events and
 * groups are first converted through ListMapper. Each interesting entry then picks the converted
 * list for its content type, looks up its content there with findContent, and is passed with that
 * content to InterestingMapper. The output has one model per entry, in the same order.
 */
package co.garsatra.station.mapper.data

import co.garsatra.lift.model.common.InterestingContent
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.toContentType
import co.garsatra.station.mapper.Mapper
import co.garsatra.station.mapper.common.ListMapper
import co.garsatra.station.mapper.interesting.InterestingMapper
import co.garsatra.station.model.endpoint.DataResponse
import co.garsatra.station.model.interesting.extension.findContent

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataResponseMapper @Inject constructor(
    private val interestingMapper: InterestingMapper,
    private val listMapper: ListMapper
) : Mapper<List<Interesting>, DataResponse> {
    override fun mapToModel(input: DataResponse): List<Interesting> {
        val list = mutableListOf<Interesting>()
        val interesting = input.interesting
        val categories = input.categories ?: listOf()
        // These conversions run outside the try below, so an element type that ListMapper does not
        // handle makes it throw and ends this whole call. Missing lists are treated as empty.
        val categoriesData = listMapper.mapToModel(categories)
        val events = input.events ?: listOf()
        val eventsData = listMapper.mapToModel(events)
        val groups = input.groups ?: listOf()
        val groupsData = listMapper.mapToModel(groups)
        interesting?.forEach {
            // Stays null when the type is unknown, nothing is found, or the lookup throws. The
            // entry is still mapped, just with null content.
            var content: InterestingContent? = null
            try {
                // Pick the mapped list that holds this item's content
                val data = when (it.contentType.toContentType()) {
                    Interesting.ContentType.CATEGORY -> categoriesData
                    Interesting.ContentType.EVENT -> eventsData
                    Interesting.ContentType.GROUP -> groupsData
                    Interesting.ContentType.UNKNOWN -> {
                        // let { null } turns the log call into null, so no list is searched for
                        // this entry.
                        Timber.e("Unknown contentType %s", it).let { null }
                    }
                }
                data?.let { mapped -> content = mapped.findContent(it) }
            } catch (e: Exception) {
                Timber.e("%s in %s".format(e, it))
            }
            list.add(interestingMapper.mapToModel(Pair(it, content)))
        }

        return list
    }

    override fun mapToResponse(input: List<Interesting>): DataResponse {
        TODO("not implemented")
    }
}
