/*
 * Exposes the user's purchases as a LiveData list of display entities, mapped from the
 * repository's purchase stream, together with the repository's StateData. Each time the mapping
 * runs, it writes SUCCESS or UNKNOWN into that shared state, so observers of state see the outcome
 * of the latest mapping. Transformations.map applies the mapper only while the result is observed
 * and the source emits. That keeps the mapper from touching state before init assigns it.
 */
package garsatra.de.src.purchase.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import co.garsatra.lift.model.purchase.Purchase
import co.garsatra.station.repository.purchase.PurchaseRepository
import co.garsatra.station.usecase.purchase.PurchaseManager
import co.garsatra.track.data.model.state.State
import co.garsatra.track.data.model.state.StateData

import garsatra.de.src.R
import garsatra.de.src.purchase.model.PurchaseViewEntity

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PurchaseViewModel @Inject constructor(
    purchaseRepository: PurchaseRepository,
    val purchaseManager: PurchaseManager
) : ViewModel() {

    internal var purchaseViewEntities: LiveData<List<PurchaseViewEntity>>
    internal var state: StateData

    init {
        purchaseViewEntities =
            Transformations.map(purchaseRepository.getPurchases()) { this.purchaseToPurchaseViewEntity(it) }
        state = purchaseRepository.getState()
    }

    // Builds the view entity for the active subscription, or an inactive entry from the monthly premium product
    private fun purchaseToPurchaseViewEntity(purchases: List<Purchase>): List<PurchaseViewEntity> {
        // The result depends on the monthly premium product being present. If it is missing,
        // including when the list is empty, control falls through to the UNKNOWN result at the
        // end.
        purchases.firstOrNull { it.productId == "looping.premium.monthly" }?.let {
            // The active purchase is searched across all purchases, not just the monthly product.
            // For example, with [premium.monthly inactive, pro.yearly.subscription active], the
            // yearly entry is built with the pro yearly price.
            val activePurchase = purchases.firstOrNull { it.isActive }
            state.status = State.SUCCESS
            // When nothing is active, the elvis branch returns one inactive entry priced from the
            // monthly premium product found above, with the active flag false.
            activePurchase?.let {
                // Premium products show the full-access description and pro products show the
                // monthly description. Yearly ids change only the period text, and every branch
                // keeps the monthly status and renewal texts.
                return when (activePurchase.productId) {

                    "looping.pro.monthly.subscription" -> listOf(
                        PurchaseViewEntity(
                            R.string.purchases_monthly_subscription_status_active_text,
                            R.string.purchases_monthly_subscription_description_active_text,
                            activePurchase.price,
                            R.string.purchases_monthly_subscription_period_text,
                            R.string.purchases_monthly_subscription_renewal_text,
                            R.string.purchases_button_active_text,
                            true))

                    "looping.premium.yearly" -> listOf(
                        PurchaseViewEntity(
                            R.string.purchases_monthly_subscription_status_active_text,
                            R.string.paywall_full_access,
                            activePurchase.price,
                            R.string.purchases_yearly_subscription_period_text,
                            R.string.purchases_monthly_subscription_renewal_text,
                            R.string.purchases_button_active_text,
                            true))

                    "looping.pro.yearly.subscription" -> listOf(
                        PurchaseViewEntity(
                            R.string.purchases_monthly_subscription_status_active_text,
                            R.string.purchases_monthly_subscription_description_active_text,
                            activePurchase.price,
                            R.string.purchases_yearly_subscription_period_text,
                            R.string.purchases_monthly_subscription_renewal_text,
                            R.string.purchases_button_active_text,
                            true))

                    "looping.premium.monthly" -> listOf(
                        PurchaseViewEntity(
                            R.string.purchases_monthly_subscription_status_active_text,
                            R.string.paywall_full_access,
                            activePurchase.price,
                            R.string.purchases_monthly_subscription_period_text,
                            R.string.purchases_monthly_subscription_renewal_text,
                            R.string.purchases_button_active_text,
                            true))

                    else -> {
                        // An active product id outside these four overrides the SUCCESS set above,
                        // giving UNKNOWN and no entries.
                        state.status = State.UNKNOWN
                        return emptyList()
                    }
                }
            } ?: return listOf(
                PurchaseViewEntity(
                R.string.purchases_monthly_subscription_status_inactive_text,
                R.string.paywall_full_access,
                it.price,
                R.string.purchases_monthly_subscription_period_text,
                R.string.purchases_monthly_subscription_renewal_text,
                R.string.purchases_button_inactive_text,
                false))
        }
        state.status = State.UNKNOWN
        return emptyList()
    }
}
