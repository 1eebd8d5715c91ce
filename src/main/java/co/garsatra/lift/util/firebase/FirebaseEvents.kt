/*
 * Holds analytics event names as compile-time constants, nested to match the services that log
 * them; every name starts with DOMAIN and adds one underscore-separated segment per level.
 */
package co.garsatra.lift.util.firebase

object FirebaseEvents {
    const val DOMAIN = "dom"
    object Repository {
        /**
         * Each value repeats its parent's text literally instead of referencing the parent
         * constant, so renaming a level means editing every child below it; for example, GET_TOKEN
         * expands to DOMAIN followed by _rep_app_aut_gto.
         */
        const val REPOSITORY = "${DOMAIN}_rep"
        object Application {
            const val APPLICATION = "${DOMAIN}_rep_app"
            object Authentication {
                const val AUTHENTICATION = "${DOMAIN}_rep_app_aut"
                const val GET_TOKEN = "${DOMAIN}_rep_app_aut_gto"
            }
            object Home {
                const val HOME = "${DOMAIN}_rep_app_hom"
                const val DELETE = "${DOMAIN}_rep_app_hom_del"
                const val SET_SESSION = "${DOMAIN}_rep_app_hom_sse"
            }
        }
        object Discover {
            const val DISCOVER2 = "${DOMAIN}_rep_dis"
            object Discover_2 {
                const val DISCOVER = "${DOMAIN}_rep_dis_dis"
                const val GET_INTERESTING = "${DOMAIN}_rep_dis_dis_gin"
                const val GET_STATE = "${DOMAIN}_rep_dis_dis_gst"
            }
        }
        object Event {
            const val EVENT = "${DOMAIN}_rep_eve"
            object Detail {
                const val DETAIL = "${DOMAIN}_rep_eve_det"
                const val GET_EVENT = "${DOMAIN}_rep_eve_det_gev"
                const val GET_STATE = "${DOMAIN}_rep_eve_det_gst"
            }
        }
        object Group {
            const val GROUP = "${DOMAIN}_rep_gro"
            object Landing {
                const val GET_GROUP = "${DOMAIN}_rep_gro_lan_ggr"
                const val GET_STATE = "${DOMAIN}_rep_gro_lan_gst"
                const val JOIN_GROUP = "${DOMAIN}_rep_gro_lan_jgr"
                /**
                 * LANDING is declared after the event names; order inside the object has no effect
                 * on the values.
                 */
                const val LANDING = "${DOMAIN}_rep_gro_lan"
                const val LEAVE_GROUP = "${DOMAIN}_rep_gro_lan_lgr"
            }
        }
    }
}
