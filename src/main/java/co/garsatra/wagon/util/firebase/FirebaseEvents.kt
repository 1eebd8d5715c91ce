/*
 * Defines the group event name gro as a compile-time string constant.
 */
package co.garsatra.wagon.util.firebase

object FirebaseEvents {
	const val GROUP = "gro"
}
