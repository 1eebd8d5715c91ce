/*
 * Builds analytics event names by adding short suffixes to a parent constant, so each nested name
 * carries its full path. For example, DRAWER becomes "app_hom_dra" and PROFILE becomes
 * "app_hom_dra_pro".
 */
package garsatra.de.src.application.util

object FirebaseEvents {
    const val APP = "app"

    object Home {
        const val HOME = "$APP" + "_hom"

        object Navigation {
            const val DRAWER = "$HOME" + "_dra"
            const val PROFILE = "$DRAWER" + "_pro"
            const val INVITE = "$DRAWER" + "_inv"
            const val INVITE_FRAGMENT = "$INVITE" + "_fra"
            const val GROUPS = "$DRAWER" + "_gro"
            const val CALENDAR = "$DRAWER" + "_cal"
            const val TODO = "$DRAWER" + "_tod"
            const val ABOUT = "$DRAWER" + "_abo"
            const val TUTORIAL = "$DRAWER" + "_tut"
            const val IMPORT = "$DRAWER" + "_imp"
            const val REPORT = "$DRAWER" + "_rep"
            const val DISCOVER = "$DRAWER" + "_dis"
            /**
             * Unlike its siblings, this value is a plain literal and does not start with the
             * DRAWER prefix.
             */
            const val LOOPING_NOW = "looping_now_drawer_click"
            const val PURCHASE = "$DRAWER" + "_pur"
            const val HELP = "$DRAWER" + "_hel"
            const val PRIVACY = "$DRAWER" + "_pri"
        }
    }
}
