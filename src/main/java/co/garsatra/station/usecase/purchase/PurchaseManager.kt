/*
 * Wraps the Play Billing client for four subscription products and mirrors product details and
 * subscription state into the purchase table through PurchaseDao. A successful connection in init
 * triggers a product-details query and a purchases query. Purchase results, from that query or
 * from onPurchasesUpdated, go through updateAndVerifySubscriptions, which writes each product's
 * active flag and token and starts server verification. init, getPurchases and the verification
 * callback all set stateData's status. The launch methods return without doing anything until init
 * has connected and product details have loaded; the read methods return DAO queries.
 */
package co.garsatra.station.usecase.purchase

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData

import co.garsatra.lift.model.purchase.Purchase as PurchaseModel
import co.garsatra.station.db.dao.PurchaseDao
import co.garsatra.track.data.model.state.State
import co.garsatra.track.data.model.state.StateData
import co.garsatra.track.util.executor.AppExecutors
import co.garsatra.track.util.firebase.FirebaseEventProvider

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Being a singleton, every injection point shares this one billing client, its connection flag and
 * its cached product details.
 */
@Singleton
class PurchaseManager @Inject constructor(
    private val context: Context,
    private val firebaseEventProvider: FirebaseEventProvider,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val purchaseDao: PurchaseDao,
    private val purchaseQueryUseCase: PurchaseQueryUseCase,
    val stateData: StateData,
    private val appExecutors: AppExecutors
) : PurchasesUpdatedListener {

    companion object {
        const val AD_FREE_MONTHLY_SUBSCRIPTION_ID = "looping.pro.monthly.subscription"
        const val AD_FREE_YEARLY_SUBSCRIPTION_ID = "looping.pro.yearly.subscription"
        const val PREMIUM_MONTHLY_SUBSCRIPTION_ID = "looping.premium.monthly"
        const val PREMIUM_YEARLY_SUBSCRIPTION_ID = "looping.premium.yearly"

        /**
         * The details query requests exactly these ids, and updateAndVerifySubscriptions rewrites
         * a row for each of them on every purchase result.
         */
        private val availableSubscriptionIds: List<String> = listOf(
            AD_FREE_MONTHLY_SUBSCRIPTION_ID, AD_FREE_YEARLY_SUBSCRIPTION_ID,
            PREMIUM_MONTHLY_SUBSCRIPTION_ID, PREMIUM_YEARLY_SUBSCRIPTION_ID
        )
    }

    interface BillingManagerCallback {
        fun onBillingFlowSuccess()
        fun onBillingFlowFailure()
    }

    /**
     * Set only when a flow is actually launched and never cleared, so onPurchasesUpdated reports
     * to the most recent launcher.
     */
    private var billingCallback: BillingManagerCallback? = null

    /**
     * Registering this class as the listener is what routes the results of launchBillingFlow into
     * onPurchasesUpdated.
     */
    private var billingClient: BillingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases().setListener(this).build()

    /**
     * Written only by the connection callbacks in init, and checked before every query and launch.
     */
    private var isServiceConnected: Boolean = false

    /**
     * Empty until the first successful details query; the launch methods find products here, so a
     * launch made before it fills has no effect.
     */
    private var skuDetailsList: List<SkuDetails> = ArrayList()

    private val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener {

    }

    /**
     * A non-OK setup result leaves isServiceConnected false and stateData untouched. Only an OK
     * result sets the flag and LOADING and then runs both queries, in that order.
     */
    fun init() {
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode

                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true
                    stateData.status = State.LOADING
                    querySkuDetailsAsync()
                    queryPurchases()
                }
            }

            // A disconnect resets the flag and status; nothing reconnects until init is called
            // again, directly or through executeServiceRequest.
            override fun onBillingServiceDisconnected() {
                isServiceConnected = false
                stateData.status = State.UNKNOWN
            }
        })
    }

    /**
     * When disconnected, the request is not queued: init is called instead, and its success path
     * re-runs the details and purchase queries.
     */
    private fun executeServiceRequest(request: () -> Unit) {
        if (isServiceConnected) {
            request()
        } else {
            init()
        }
    }

    private fun querySkuDetailsAsync() {
        if (!isServiceConnected) return

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(availableSubscriptionIds).setType(BillingClient.SkuType.SUBS)

        // Only an OK result with a non-null list replaces the cached list; other results keep the
        // previous one.
        billingClient.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->

            val responseCode = billingResult.responseCode
            if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                this.skuDetailsList = skuDetailsList

                // Each product is inserted on the disk thread with active false and its price,
                // through skuDetailsToPurchase.
                appExecutors.runOnDiskIOThread {
                    skuDetailsList.forEach { skuDetails ->
                        purchaseDao.insert(skuDetailsToPurchase(skuDetails))
                    }
                }
            }
        }
    }

    fun queryPurchases() {
        if (!isServiceConnected) return

        executeServiceRequest {
            appExecutors.runOnNetworkIOThread {
                // This query is synchronous, so it runs on the network executor rather than on the
                // caller's thread.
                val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    updateAndVerifySubscriptions(purchasesResult.purchasesList)
                }
            }
        }
    }

    fun launchAdFreeMonthlyBillingFlow(activity: Activity, billingCallback: BillingManagerCallback) {
        launchBillingFlowForProduct(activity, billingCallback, AD_FREE_MONTHLY_SUBSCRIPTION_ID)
    }

    fun launchAdFreeYearlyBillingFlow(activity: Activity, billingCallback: BillingManagerCallback) {
        launchBillingFlowForProduct(activity, billingCallback, AD_FREE_YEARLY_SUBSCRIPTION_ID)
    }

    fun launchPremiumMonthlyBillingFlow(activity: Activity, billingCallback: BillingManagerCallback) {
        launchBillingFlowForProduct(activity, billingCallback, PREMIUM_MONTHLY_SUBSCRIPTION_ID)
    }

    fun launchPremiumYearlyBillingFlow(activity: Activity, billingCallback: BillingManagerCallback) {
        launchBillingFlowForProduct(activity, billingCallback, PREMIUM_YEARLY_SUBSCRIPTION_ID)
    }

    private fun launchBillingFlowForProduct(activity: Activity, billingCallback: BillingManagerCallback,
        productId: String) {
        if (!isServiceConnected) return

        // For example, launchPremiumYearlyBillingFlow succeeds only if
        // PREMIUM_YEARLY_SUBSCRIPTION_ID is among the loaded details; otherwise nothing happens
        // and no callback fires.
        val skuDetails = skuDetailsList.find { it.sku == productId }

        skuDetails?.let {
            val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(it).build()
            this.billingCallback = billingCallback
            billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }

    fun launchUpgradeAdFreeToPremiumMonthly(activity: Activity, billingCallback: BillingManagerCallback) {
        launchChangePlanBillingFlow(activity, billingCallback, AD_FREE_MONTHLY_SUBSCRIPTION_ID,
                PREMIUM_MONTHLY_SUBSCRIPTION_ID)
    }

    fun launchUpgradeAdFreeToPremiumYearly(activity: Activity, billingCallback: BillingManagerCallback) {
        launchChangePlanBillingFlow(activity, billingCallback, AD_FREE_MONTHLY_SUBSCRIPTION_ID,
                PREMIUM_YEARLY_SUBSCRIPTION_ID)
    }

    fun launchDowngradePremiumMonthlyToAdFree(activity: Activity, billingCallback: BillingManagerCallback) {
        launchChangePlanBillingFlow(activity, billingCallback, PREMIUM_MONTHLY_SUBSCRIPTION_ID,
                AD_FREE_MONTHLY_SUBSCRIPTION_ID)
    }

    fun launchDowngradePremiumYearlyToAdFree(activity: Activity, billingCallback: BillingManagerCallback) {
        launchChangePlanBillingFlow(activity, billingCallback, PREMIUM_YEARLY_SUBSCRIPTION_ID,
                AD_FREE_MONTHLY_SUBSCRIPTION_ID)
    }

    fun launchCrossgradePremiumMonthlyToPremiumYearly(activity: Activity, billingCallback: BillingManagerCallback) {
        launchChangePlanBillingFlow(activity, billingCallback, PREMIUM_MONTHLY_SUBSCRIPTION_ID,
                PREMIUM_YEARLY_SUBSCRIPTION_ID)
    }

    fun launchCrossgradePremiumYearlyToPremiumMonthly(activity: Activity, billingCallback: BillingManagerCallback) {
        launchChangePlanBillingFlow(activity, billingCallback, PREMIUM_YEARLY_SUBSCRIPTION_ID,
                PREMIUM_MONTHLY_SUBSCRIPTION_ID)
    }

    private fun launchChangePlanBillingFlow(activity: Activity, billingCallback: BillingManagerCallback,
        oldProductId: String, newProductId: String) {
        if (!isServiceConnected) return

        val newSkuDetails = skuDetailsList.find { it.sku == newProductId }

        // The return below leaves launchChangePlanBillingFlow itself, not just the let block.
        newSkuDetails?.let { skuDetails ->
            val tokenForPurchase = purchaseDao.getTokenForPurchase(oldProductId)
            if (tokenForPurchase.isEmpty()) return

            val billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(tokenForPurchase).build())
                    .build()

            this.billingCallback = billingCallback
            billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * On OK, a null purchase list still reaches updateAndVerifySubscriptions, which then marks all
     * four products inactive. USER_CANCELED only logs an event and calls neither callback method;
     * every other code reports failure.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                updateAndVerifySubscriptions(purchases)
                firebaseEventProvider.log("pur_flo_suc")
                purchases?.forEach { handlePurchase(it) }
                billingCallback?.onBillingFlowSuccess()
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> firebaseEventProvider.log("pur_flo_can")
            else -> billingCallback?.onBillingFlowFailure()
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending purchases are skipped here; they are acknowledged only once a later update
        // reports them as PURCHASED.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
        }
    }

    /**
     * Every product row created from details starts inactive; only updateAndVerifySubscriptions
     * turns it active.
     */
    private fun skuDetailsToPurchase(skuDetails: SkuDetails) =
        PurchaseModel(skuDetails.sku, false, skuDetails.price)

    private fun updateAndVerifySubscriptions(purchases: List<Purchase>?) {
        // Example: if purchases holds one PURCHASED premium monthly purchase, that row becomes
        // active with its token, and the other three rows become inactive with an empty token.
        // Each id schedules its own disk task.
        availableSubscriptionIds.forEach { id ->
            val purchase = purchases?.find {
                // Purchases in any other state count as absent, so their product is stored as
                // inactive.
                id in it.skus && it.purchaseState == Purchase.PurchaseState.PURCHASED
            }

            appExecutors.runOnDiskIOThread {
                purchaseDao.updatePurchase(id, purchase != null, purchase?.purchaseToken ?: "")

                purchase?.let {
                    // AD_FREE_YEARLY_SUBSCRIPTION_ID falls to the else branch, so it is logged
                    // with an empty item name.
                    val paywallEventsAndroidPurchaseItemName: String = when (id) {
                        AD_FREE_MONTHLY_SUBSCRIPTION_ID -> "ad_m"
                        PREMIUM_YEARLY_SUBSCRIPTION_ID -> "pr_y"
                        PREMIUM_MONTHLY_SUBSCRIPTION_ID -> "pr_m"
                        else -> ""
                    }
                    val parameterBundle = Bundle()
                    parameterBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, paywallEventsAndroidPurchaseItemName)
                    firebaseAnalytics.logEvent("purchase_success", parameterBundle)

                    val properties = AppboyProperties()
                    properties.addProperty(FirebaseAnalytics.Param.ITEM_NAME, paywallEventsAndroidPurchaseItemName)
                    Appboy.getInstance(context).logCustomEvent("present_offer", properties)

                    // Verification starts once for each active product, from the disk thread,
                    // every time a purchase result is processed.
                    verifyPurchases(it.packageName, id, it.purchaseToken)
                }
            }
        }
    }

    fun getPurchases(): LiveData<List<PurchaseModel>> {
        firebaseEventProvider.log("dat_rep_pur_get")
        // The returned LiveData comes straight from the DAO; the LOADING status is left for
        // verification to replace.
        if (stateData.value != State.LOADING) {
            stateData.status = State.LOADING
        }
        return purchaseDao.getAll()
    }

    fun isAnySubscriptionActive(): LiveData<Boolean> = purchaseDao.isAnyActive()

    fun isPremium() = purchaseDao.isPremiumActive()

    /**
     * Only the ad-free monthly row is checked here.
     */
    fun isOnlyAdFree() = purchaseDao.isActive(AD_FREE_MONTHLY_SUBSCRIPTION_ID)

    /**
     * These price getters return the price saved when product details were inserted; before the
     * first successful details query, the rows may not exist yet.
     */
    fun getAdFreeMonthlyPrice() = purchaseDao.getPriceForPurchase(AD_FREE_MONTHLY_SUBSCRIPTION_ID)

    fun getAdFreeYearlyPrice() = purchaseDao.getPriceForPurchase(AD_FREE_YEARLY_SUBSCRIPTION_ID)

    fun getPremiumMonthlyPrice() = purchaseDao.getPriceForPurchase(PREMIUM_MONTHLY_SUBSCRIPTION_ID)

    fun getPremiumYearlyPrice() = purchaseDao.getPriceForPurchase(PREMIUM_YEARLY_SUBSCRIPTION_ID)

    private fun verifyPurchases(packageName: String, productId: String, token: String) {
        firebaseEventProvider.log("dat_rep_pur_ver")
        firebaseEventProvider.log("dat_rep_pur_ver_loa")
        // Whatever state the verifier reports is written into the shared stateData, replacing the
        // LOADING status set in init or getPurchases.
        purchaseQueryUseCase.verify(packageName, productId, token) { state ->
            stateData.status = state
        }
    }
}
