/*
 * Holds an event's title plus an optional spread suffix and color text.
 */
package garsatra.de.src.widgets

data class Event(var title: String, var spreadSuffix: String?, var color: String?)
