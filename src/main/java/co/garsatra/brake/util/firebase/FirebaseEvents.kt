/*
 * Root prefix that the detail event names are built on.
 */
package co.garsatra.brake.util.firebase

object FirebaseEvents {
    const val EVENT = "eve"
}
