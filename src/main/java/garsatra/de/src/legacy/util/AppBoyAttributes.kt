/*
 * Holds one attribute key for a user's active subscription and the string values it may take.
 */
package garsatra.de.src.legacy.util

object AppBoyAttributes {
    object ActiveSubscription {
        const val ACTIVE_SUBSCRIPTION = "active_subscription"
        const val AD_FREE_MONTHLY = "ad_m" //ad-free monthly
        const val PREMIUM_MONTHLY = "pr_m"
        const val PREMIUM_YEARLY = "pr_y"
        const val NONE = "none"
    }
}
