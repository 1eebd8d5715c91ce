/*
 * Kinds of reminder lists: timed events, all-day events and celebrations.
 */
package garsatra.de.src.reminders

enum class RemindersType {
    NON_ALL_DAY,
    ALL_DAY,
    CELEBRATION
}
