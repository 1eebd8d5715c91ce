/*
 * Holds the analytics event names for the group screens, with the calendar actions grouped under
 * Calendar.
 */
package garsatra.de.src.legacy.view.groups

object FirebaseEvents {
    const val GROUP = "gro"
    object Calendar {
        const val INVITE_MEMBER = "app_gro_inv_mem"
        const val INVITE = "app_gro_inv"
        const val MEMBERS = "app_gro_mem"
        const val EXPORT = "app_gro_exp"
        const val SHARE = "app_gro_sha"
    }
}
