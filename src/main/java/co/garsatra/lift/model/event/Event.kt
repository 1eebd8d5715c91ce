/*
 * Models an event as a mutable data class that adds timing, group and membership fields to the
 * shared content fields of InterestingContent. Properties marked override are also passed
 * positionally to the InterestingContent constructor, so both copies start out with the same
 * values.
 */
package co.garsatra.lift.model.event

import co.garsatra.lift.model.common.InterestingContent
import java.util.Calendar

/**
 * Each default Calendar is taken from Calendar.getInstance() when the object is built, so a new
 * Event gets the current time. Absent counts and colors default to -1, and the name defaults to
 * "Error". Arguments go to InterestingContent by position, and several neighbours share a type,
 * such as gridImage and image. Reordering either parameter list could therefore swap values
 * without a compile error.
 */
data class Event(
        override var id: String = "",
        var allDay: Boolean = false,
        var startDate: Calendar = Calendar.getInstance(),
        var endDate: Calendar = Calendar.getInstance(),
        override var badgeCount: Int? = -1,
        override var bodyText: Map<String, String> = emptyMap(),
        override var color: Int? = -1,
        override var created: Calendar = Calendar.getInstance(),
        override var ctaLink: String? = null,
        override var ctaText: Map<String, String> = emptyMap(),
        override var description: Map<String, String> = emptyMap(),
        override var displayName: Map<String, String> = emptyMap(),
        override var gridImage: String? = null,
        var groupColor: Int? = -1,
        var groupName: String? = null,
        var groupTreeIcon: String? = null,
        override var image: String? = null,
        var joinable: Boolean = false,
        var joined: Boolean = false,
        override var keywords: List<String> = emptyList(),
        override var location: List<String> = emptyList(),
        override var modified: Calendar = Calendar.getInstance(),
        override var name: String = "Error",
        override var treeImage: String? = null
) : InterestingContent(id, badgeCount, bodyText, color, created, ctaLink, ctaText, description,
        displayName, gridImage, image, keywords, location, modified, name, treeImage)
