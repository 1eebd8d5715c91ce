/*
 * Holds the selected event group for the whole process, starting as personal.
 */
package garsatra.de.src.select_group

object EventGroupsController {
    var selectedGroup: Group = personal
}
