/*
 * String constants naming notification, display and click events.
 */
package garsatra.de.src.legacy.util.notification

object FirebaseEvents {
    const val NOTIFICATION = "not"
    const val DISPLAY = "not_dis"
    const val CLICK = "not_cli"
}
