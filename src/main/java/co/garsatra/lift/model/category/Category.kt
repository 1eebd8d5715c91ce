/*
 * Value type for a category that feeds every field to InterestingContent's constructor and
 * overrides each one as a data-class property. Text fields are maps from string keys to strings,
 * while counts, colour, link and images are nullable.
 */
package co.garsatra.lift.model.category

import co.garsatra.lift.model.common.InterestingContent
import java.util.Calendar

/**
 * Parameters and the superclass argument list must stay in the same order, so adding a field means
 * changing both. equals and hashCode include the mutable Calendar values, so changing one later
 * changes the result.
 */
data class Category(override val id: String,
                    override val badgeCount: Int?,
                    override val bodyText: Map<String, String>,
                    override val color: Int?,
                    override val created: Calendar,
                    override val ctaLink: String?,
                    override val ctaText: Map<String, String>,
                    override val description: Map<String, String>,
                    override val displayName: Map<String, String>,
                    override val gridImage: String?,
                    override val image: String?,
                    override val keywords: List<String>,
                    override val location: List<String>,
                    override val modified: Calendar,
                    override val name: String,
                    override val treeImage: String?)
    : InterestingContent(id, badgeCount, bodyText, color, created, ctaLink,
        ctaText, description, displayName, gridImage, image, keywords, location,
        modified, name, treeImage)
