/*
 * Holds only string constants that name analytics events, nested in one object per screen. Callers
 * write paths such as FirebaseEvents.Calendar.BACK_CALENDAR instead of literals. Most back events
 * start with "app_home_back" and add suffixes for the screen and destination. Every value is
 * distinct, so no two constants log the same name.
 */
package garsatra.de.src.main.ui

object FirebaseEvents {
    const val APP_CLOSE = "app_home_close"

    const val HOME = "home"
    const val CLOSE = "close"
    const val APP_BACK = "app_home_back"
    const val BACK = "back"
    const val APP_BACK_ELSE = "app_home_backelse"

    object Discover {
        // Discover: back to Calendar
        const val BACK_DISCOVER_CALENDAR = "app_home_back_dis_app_hom_dra_cal"
        /**
         * Discover values build on APP_BACK: "app_home_back" plus "_dis", then "_pop" for
         * BACK_DISCOVER_POP.
         */
        const val BACK_DISCOVER = "app_home_back_dis"
        const val BACK_DISCOVER_POP = "app_home_back_dis_pop"
    }

    object Group {
        object Landing {
            const val BACK_GROUP_LANDING = "app_home_back_lan"
            // GroupLanding: back to Discover
            const val BACK_GROUP_LANDING_DISCOVER = "app_home_back_lan_dis"
            // GroupLanding: back to Calendar
            const val BACK_GROUP_LANDING_CALENDAR = "app_home_back_lan_app_hom_dra_cal"
        }
    }

    object Calendar {
        // Calendar to close requested
        const val BACK_CALENDAR_REQUESTED = "app_home_back_app_hom_dra_cal_req"
        const val BACK_CALENDAR_CLOSE = "app_home_back_app_hom_dra_cal_close"
        /**
         * Other screens' back-to-Calendar names append this stem's tail after their own part; for
         * example, "app_home_back_pur" plus "_app_hom_dra_cal" gives the Purchase one.
         */
        const val BACK_CALENDAR = "app_home_back_app_hom_dra_cal"
    }

    object Purchase {
        // Purchase: back to Calendar
        const val BACK_PURCHASE_CALENDAR = "app_home_back_pur_app_hom_dra_cal"
        const val BACK_PURCHASE = "app_home_back_pur"
        const val BACK_PURCHASE_POP = "app_home_back_pur_pop"
    }

    object Profile {
        const val BACK_PROFILE_CLOSE = "app_home_back_app_hom_dra_pro_close"
        const val BACK_PROFILE = "app_home_back_app_hom_dra_pro"
        // Profile to ProfileEdit
        const val BACK_PROFILE_EDIT = "app_home_back_app_hom_dra_pro_edit"
    }

    object LoopingNow {
        /**
         * Unlike the others, these values lack the "app_home_" prefix, so any match on that prefix
         * misses them.
         */
        const val BACK_LOOPING_NOW = "looping_now_back"
        const val BACK_LOOPING_NOW_CALENDAR = "looping_now_back_calendar"
        const val BACK_LOOPING_NOW_POP = "looping_now_back_pop"
    }

    object Event {
        object Detail {
            /**
             * Extends BACK_EVENT's value "app_home_back_eve" with "_de".
             */
            const val BACK_EVENT_DETAIL = "app_home_back_eve_de"
        }
        const val BACK_EVENT = "app_home_back_eve"
    }

    object Premium {
        /**
         * Premium values are plain feature names without a back stem. DEFAULT_REMINDER's value is
         * plural, while SET_DEFAULT_REMINDER's is singular.
         */
        const val ANNIVERSARY_EVENTS = "anniversary_events"
        const val EVENT_COLORS = "event_colors"
        const val DEFAULT_GROUP = "default_group"
        const val SET_DEFAULT_GROUP = "set_default_group"
        const val DEFAULT_REMINDER = "default_reminders"
        const val SET_DEFAULT_REMINDER = "set_default_reminder"
        const val AD_BLOCKER = "ad_blocker"
    }
}
