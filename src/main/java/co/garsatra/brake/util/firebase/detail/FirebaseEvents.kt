/*
 * Builds analytics event names for the detail screen by string templates, each level appending an
 * underscore segment to its parent's constant. The nested objects group them into navigation,
 * mapper and util snackbar events.
 */
package co.garsatra.brake.util.firebase.detail

import co.garsatra.brake.util.firebase.FirebaseEvents.EVENT

object FirebaseEvents {
    const val DETAIL = "${EVENT}_det"
    object Navigation {
        const val NAVIGATION = "${DETAIL}_nav"
        /**
         * Resolves to "eve_det_nav_bac".
         */
        const val BACK = "${NAVIGATION}_bac"
    }

    object Mapper {
        const val MAPPER = "${DETAIL}_map"
        object Detail {
            /**
             * Shadows the outer DETAIL inside this object, so ACTION is "eve_det_map_det_act", not
             * "eve_det_act".
             */
            const val DETAIL = "${MAPPER}_det"
            const val ACTION = "${DETAIL}_act"
            const val ACTION_SPECIAL = "${ACTION}_sal"
            const val ACTION_EVENTIM = "${ACTION}_eve"
        }

        object Empty {
            const val EMPTY = "${MAPPER}_emp"
            const val REFRESH = "${EMPTY}_ref"
        }
    }

    object Util {
        const val UTIL = "${DETAIL}_uti"
        object Snackbar {
            const val SNACKBAR = "${UTIL}_sna"
            const val RETRY_JOIN = "${SNACKBAR}_ret_joi"
            const val RETRY_EVENT = "${SNACKBAR}_ret_eve"
        }
    }
}
