/*
 * A value type for an event group: name, serialized id, colour and members.
 */
package garsatra.de.src.select_group

import garsatra.de.src.legacy.model.User

data class Group(val name: String, val serializedName: String, val color: String, val members: List<User>)
