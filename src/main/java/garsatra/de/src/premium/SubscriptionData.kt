/*
 * Holds one subscription product, with empty and inactive defaults.
 */
package garsatra.de.src.premium

data class SubscriptionData(val id: String = "", val priceText: String = "", val isActive: Boolean = false) {

}
