package co.garsatra.lift.model.group

import co.garsatra.lift.model.common.InterestingContent
import java.util.Calendar

/**
 * The overall data model for the Group details
 */
data class Group(
    override var id: String = "",
    override var badgeCount: Int? = -1,
    override var bodyText: Map<String, String> = mapOf(),
    override var color: Int? = -1,
    override var created: Calendar = Calendar.getInstance(),
    override var ctaLink: String? = null,
    override var ctaText: Map<String, String> = mapOf(),
    override var description: Map<String, String> = mapOf(),
    override var displayName: Map<String, String> = mapOf(),
    override var gridImage: String? = null,
    var groupOwner: Int = -1,
    override var image: String? = null,
    var isMember: Boolean = false,
    override var keywords: List<String> = listOf(),
    override var location: List<String> = listOf(),
    override var modified: Calendar = Calendar.getInstance(),
    override var name: String = "Error",
    override var treeImage: String? = null
) : InterestingContent(
    id,
    badgeCount,
    bodyText,
    color,
    created,
    ctaLink,
    ctaText,
    description,
    displayName,
    gridImage,
    image,
    keywords,
    location,
    modified,
    name,
    treeImage
)
