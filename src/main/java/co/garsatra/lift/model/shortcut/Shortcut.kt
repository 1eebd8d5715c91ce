/*
 * Shortcut record whose fields all default, giving it a no-argument constructor.
 */
package co.garsatra.lift.model.shortcut

data class Shortcut constructor(var id: Int = 0, var title: String = "", var color: String = "", var eventCount: Int = 0)
