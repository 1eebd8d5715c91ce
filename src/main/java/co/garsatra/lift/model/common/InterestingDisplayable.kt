/*
 * Contract for displayable content: identity, name, timestamps, keywords and location are
 * required, while localized text maps, color, link, badge count and images are nullable.
 */
package co.garsatra.lift.model.common

import java.util.Calendar

interface InterestingDisplayable {

    val id: String
    val name: String
    val modified: Calendar
    val created: Calendar
    val keywords: List<String>
    val location: List<String>
    val displayName: Map<String, String>?
    val description: Map<String, String>?
    val color: Int?
    val bodyText: Map<String, String>?
    val ctaText: Map<String, String>?
    val ctaLink: String?
    val badgeCount: Int?
    val gridImage: String?
    val treeImage: String?
    val image: String?
}
