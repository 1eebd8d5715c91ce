/*
 * Data holder pairing a group ID with an ICS URL, which may be null.
 */
package co.garsatra.lift.model.export

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class Export(
    var groupId: String = "",
    var icsUrl: String? = null
)
