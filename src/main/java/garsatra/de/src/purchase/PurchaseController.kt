package garsatra.de.src.purchase

/**
 * The last known purchase state, shared by the screens that gate premium features. The screens
 * copy PurchaseManager.isPremium() and isAnySubscriptionActive() into it as their LiveData emit;
 * until then both are false, so the features stay locked.
 */
object PurchaseController {
    var isPremium: Boolean = false
    var isAnySubscriptionActive: Boolean = false
}
