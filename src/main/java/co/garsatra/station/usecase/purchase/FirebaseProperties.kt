/*
 * Holds the name of the active subscription property and the string values defined alongside it.
 */
package co.garsatra.station.usecase.purchase

object FirebaseProperties {
    object ActiveSubscription {
        const val ACTIVE_SUBSCRIPTION = "active_subscription"

        const val NONE = "none"

        const val PURCHASE_SUCCESS = "purchase_success"

        const val PREMIUM_MONTHLY = "pr_m"
        const val PREMIUM_YEARLY = "pr_y"
        const val AD_FREE_MONTHLY = "ad_m"
    }
}
