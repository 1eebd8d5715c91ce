/*
 * NULL means the product list is incomplete, while NONE means none are active.
 */
package garsatra.de.src.premium

enum class SubscriptionState {
    NULL, NONE, AD_FREE_MONTHLY, PREMIUM_MONTHLY, PREMIUM_YEARLY
}
