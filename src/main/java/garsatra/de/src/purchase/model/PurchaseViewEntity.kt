/*
 * Display values for one purchase option, including a price string and an active flag.
 */
package garsatra.de.src.purchase.model

class PurchaseViewEntity(
    val statusText: Int,
    val descriptionText: Int,
    val priceText: String,
    val periodText: Int,
    val renewalText: Int,
    val buttonText: Int,
    val isActive: Boolean
)
