/*
 * Converts a `CategoryResponse` into a `Category` model field by field. Text-valued fields are
 * passed through the shared `mapMapper`, and the timestamps are converted with `toCalendar`.
 * `keywords` and `location` become empty when absent. A missing `color` stays null instead of
 * being converted. The response's `treeIcon` is stored as the model's `treeImage`.
 */
package co.garsatra.station.mapper.category

import co.garsatra.lift.model.category.Category
import co.garsatra.station.mapper.Mapper
import co.garsatra.station.mapper.common.MapMapper
import co.garsatra.station.model.category.CategoryResponse
import co.garsatra.track.extension.toCalendar
import co.garsatra.track.extension.toColor

import java.text.ParseException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CategoryMapper
@Inject constructor(private val mapMapper: MapMapper) : Mapper<Category, CategoryResponse> {

    // `created` and `modified` go through `toCalendar`, and the declared `ParseException` lets
    // Java callers handle conversion failures. `color` is converted only when present.
    @Throws(ParseException::class)
    override fun mapToModel(input: CategoryResponse) =
        Category(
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
            keywords = input.keywords.orEmpty(),
            location = input.location.orEmpty(),
            modified = input.modified.toCalendar(),
            name = input.name,
            treeImage = input.treeIcon)

    override fun mapToResponse(input: Category) = TODO("not implemented")
}
