/*
 * Content record implementing InterestingDisplayable with localized text maps, image references,
 * timestamps and keywords; the translation extensions read its maps.
 */
package co.garsatra.lift.model.common

import java.util.Calendar

/**
 * Narrows the interface's nullable text maps to non-null, so every instance supplies a map,
 * possibly empty.
 */
open class InterestingContent(
    override val id: String,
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
    override val treeImage: String?
) : InterestingDisplayable
