/*
 * One widget row, either a month header or an event, whose title is the header text or the event's
 * title joined with its suffix.
 */
package garsatra.de.src

import garsatra.de.src.widgets.EventSummary

data class WidgetItem(var event: EventSummary?, var headerTitle: String?){
    val title: String
        get() {
            if (headerTitle != null) {
                return headerTitle as String
            }

            if (event != null) {
                // Null parts are dropped, so an event with no suffix shows its title alone.
                return listOf(event!!.title, event!!.spreadSuffix).filterNotNull()
                    .joinToString(" ")
            }

            return ""
        }
}
