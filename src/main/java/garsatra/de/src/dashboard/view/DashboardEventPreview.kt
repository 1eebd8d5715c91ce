/*
 * Immutable value carrying everything one dashboard row shows for an event; toEventPreview fills
 * it from an Event, and DashboardEventRow.setEvent renders it.
 */
package garsatra.de.src.dashboard.view

import garsatra.de.src.add_color.EventColor
import garsatra.de.src.add_color.none
import java.util.Date

/**
 * Only title, start, end, groupColor and type have no defaults, so every caller must supply them.
 */
data class DashboardEventPreview(
    val id: String = "-1",
    val title: String,
    val start: Date,
    val end: Date,
    val displayTime : String = "",
    val date : Date? = null,
    val allDay: Boolean =false,
    val group : String = "",
    val groupColor : Int?,
    val eventColor: EventColor =none,
    val ctaUrl: String = "" ,
    val imageUrl : String = "",
    val type: Int,
    val messageCount : Int = 0,
    val showDot : Boolean =false
)
