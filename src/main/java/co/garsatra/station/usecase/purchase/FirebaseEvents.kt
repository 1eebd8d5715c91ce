/*
 * Defines event name constants for purchase flows, most built by joining short segments with
 * underscores.
 */
package co.garsatra.station.usecase.purchase

object FirebaseEvents {
    const val PURCHASE = "pur"

    object Flow {
        private const val FLOW = "flo"

        /**
         * Resolves to pur_flo_suc, and the started and cancelled names follow the same pattern.
         */
        const val FLOW_SUCCESS = "${PURCHASE}_${FLOW}_suc"

        const val FLOW_STARTED = "${PURCHASE}_${FLOW}_sta"
        const val FLOW_CANCELLED = "${PURCHASE}_${FLOW}_can"

        const val PREMIUM_ACTIVE = "premium_active"
        const val AD_FREE_ACTIVE = "ad_free_active"
    }

    object Manage {
        const val MANAGE = "${PURCHASE}_man"
    }
}
