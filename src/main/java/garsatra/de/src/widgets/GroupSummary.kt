/*
 * Group id, name and color text, nested inside each EventSummary.
 */
package garsatra.de.src.widgets

data class GroupSummary(var id: Int, var name: String, var color: String)
