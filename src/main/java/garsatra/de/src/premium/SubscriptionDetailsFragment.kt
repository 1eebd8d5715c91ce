/*
 * Renders the subscription options screen from view model state: an error screen, a loading
 * screen, or a list of three plan rows (premium monthly, premium yearly, ad-free monthly). Dagger
 * injects the dependencies in onAttach, which runs before onCreate, where initLiveData first uses
 * purchaseManager. That method copies the PurchaseManager's purchase list and loading state from
 * its live data into the view model, and each change of state rebuilds the list. The badge, button
 * text and style of each row follow the current subscription state. A row click reads the state
 * again and then starts a billing, upgrade, crossgrade or downgrade flow, or opens the store page
 * for the plan already held.
 */
package garsatra.de.src.premium

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import co.garsatra.station.usecase.purchase.PurchaseManager
import co.garsatra.track.data.model.state.State
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import garsatra.de.src.R
import garsatra.de.src.legacy.model.User
import garsatra.de.src.legacy.util.DataManager
import garsatra.de.src.legacy.view.about.WebActivity
import garsatra.de.src.mvrx.core.BaseFragment
import garsatra.de.src.mvrx.core.MvRxEpoxyController
import garsatra.de.src.mvrx.core.simpleController
import garsatra.de.src.mvrx.view.TextRow
import garsatra.de.src.mvrx.view.loadingScreen
import garsatra.de.src.mvrx.view.placeholderRow
import garsatra.de.src.mvrx.view.textRow
import javax.inject.Inject

/**
 * Passes itself as the billing callback to every PurchaseManager flow launched from the rows, and
 * supplies the injector for its child fragments.
 */
class SubscriptionDetailsFragment : BaseFragment(), HasSupportFragmentInjector, PurchaseManager.BillingManagerCallback {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var firebaseEventProvider: FirebaseEventProvider

    @Inject
    lateinit var firebaseScreenTrackProvider: FirebaseScreenTrackProvider

    @Inject
    lateinit var purchaseManager: PurchaseManager

    /**
     * The view model is scoped to this fragment instance, so both the render lambda and the click
     * handlers read the same state.
     */
    private val viewModel: SubscriptionDetailsViewModel by fragmentViewModel()

    override fun epoxyController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        when (state.dataState) {
            // UNKNOWN is set when the purchases live data emits null; tapping the error screen
            // calls purchaseManager.init() again.
            State.UNKNOWN -> subscriptionErrorScreen {
                id("error")
                onClick { _ -> purchaseManager.init() }
            }

            State.LOADING -> loadingScreen {
                id("loading")
            }

            State.SUCCESS -> {
                // Each product is looked up by id in the list built in initLiveData; a product
                // that is not in that list gives null, and its row then shows an empty price.
                val adFree = state.subscriptions.find { it.id == "looping.pro.monthly.subscription" }
                val plusMonthly = state.subscriptions.find { it.id == "looping.premium.monthly" }
                val plusYearly = state.subscriptions.find { it.id == "looping.premium.yearly" }

                // Only NULL is handled here; any other subscription state falls through and builds
                // the full list below.
                when (state.subscriptionState) {
                    // Subscription state unknown: show only the error screen
                    SubscriptionState.NULL -> {
                        subscriptionErrorScreen {
                            id("error")
                            onClick { _ -> purchaseManager.init() }
                        }
                        // Returns from the whole builder lambda, so on NULL the error screen is
                        // the only model and no plan rows are added.
                        return@simpleController
                    }
                }
                placeholderRow {
                    id("placeholder1")
                    heightDp(32)
                }

                textRow {
                    id("premiumOptions")
                    text(getString(R.string.subscriptions_premium_options))
                    style(TextRow.COMPACT_TITLE_DARK_INDIGO_STYLE)
                }

                subscriptionRow {
                    id("subscriptionRow1")
                    // The badge says active only when this row's plan is the current one. For
                    // example, PREMIUM_MONTHLY shows the active text here, while the yearly and
                    // ad-free rows show their sales badges.
                    badge(getString(if(state.subscriptionState == SubscriptionState.PREMIUM_MONTHLY) R.string.purchases_monthly_subscription_status_active_text else R.string.paywall_easy_start))
                    price(plusMonthly?.priceText ?: "")
                    timespan(getString(R.string.purchases_monthly_subscription_period_text))
                    description("${getString(R.string.subscriptions_full_access_short)}\n\n${getString(R.string.subscriptions_seven_day_trial)}")
                    // NONE shows a try-now label, the plan already held shows manage, and any
                    // other state shows change plan.
                    buttonText(when(state.subscriptionState) {SubscriptionState.NONE -> getString(R.string.subscriptions_try_now); SubscriptionState.PREMIUM_MONTHLY -> getString(R.string.subscriptions_manage); else -> getString(R.string.subscriptions_change_plan)})
                    style(SubscriptionRow.SECONDARY_PINK_STYLE)
                    onSubscriptionClick(
                        View.OnClickListener {
                            // withState reads the state at click time rather than the state
                            // captured when the row was built, so a click acts on the latest
                            // subscription.
                            withState(viewModel) {
                                // A state that is not listed in this when, such as NULL, does
                                // nothing on click.
                                when (it.subscriptionState) {
                                    SubscriptionState.AD_FREE_MONTHLY -> purchaseManager.launchUpgradeAdFreeToPremiumMonthly(requireActivity(), this@SubscriptionDetailsFragment)
                                    SubscriptionState.PREMIUM_MONTHLY -> launchPlayStore()
                                    SubscriptionState.PREMIUM_YEARLY -> purchaseManager.launchCrossgradePremiumYearlyToPremiumMonthly(requireActivity(), this@SubscriptionDetailsFragment)
                                    SubscriptionState.NONE -> purchaseManager.launchPremiumMonthlyBillingFlow(requireActivity(), this@SubscriptionDetailsFragment)
                                }
                            }
                        }
                    )
                }
                subscriptionRow {
                    id("subscriptionRow2")
                    badge(getString(if(state.subscriptionState == SubscriptionState.PREMIUM_YEARLY) R.string.purchases_monthly_subscription_status_active_text else R.string.paywall_save_up_to))
                    price(plusYearly?.priceText ?: "")
                    timespan(getString(R.string.purchases_yearly_subscription_period_text))
                    description("${getString(R.string.subscriptions_full_access_short)}\n\n${getString(R.string.subscriptions_seven_day_trial)}")
                    buttonText(when(state.subscriptionState) {SubscriptionState.NONE -> getString(R.string.subscriptions_try_now); SubscriptionState.PREMIUM_YEARLY -> getString(R.string.subscriptions_manage); else -> getString(R.string.subscriptions_change_plan)})
                    // The yearly row uses the primary style unless it is the current plan. The
                    // monthly and ad-free rows always use the secondary style.
                    style(if(state.subscriptionState == SubscriptionState.PREMIUM_YEARLY) SubscriptionRow.TERTIARY_PINK_STYLE else SubscriptionRow.PRIMARY_PINK_STYLE)
                    onSubscriptionClick(
                        View.OnClickListener {
                            withState(viewModel) {
                                when (it.subscriptionState) {
                                    // The flow is chosen by the current plan: from ad-free it is
                                    // an upgrade, from monthly a crossgrade, and from no plan a
                                    // new purchase.
                                    SubscriptionState.AD_FREE_MONTHLY -> purchaseManager.launchUpgradeAdFreeToPremiumYearly(requireActivity(), this@SubscriptionDetailsFragment)
                                    SubscriptionState.PREMIUM_MONTHLY -> purchaseManager.launchCrossgradePremiumMonthlyToPremiumYearly(requireActivity(), this@SubscriptionDetailsFragment)
                                    SubscriptionState.PREMIUM_YEARLY -> launchPlayStore()
                                    SubscriptionState.NONE -> purchaseManager.launchPremiumYearlyBillingFlow(requireActivity(), this@SubscriptionDetailsFragment)
                                }
                            }
                        }
                    )
                }

                placeholderRow {
                    id("placeholder1a")
                    heightDp(4)
                }
                textRow {
                    id("disclaimer")
                    text(getString(R.string.subscription_disclaimer))
                    style(TextRow.DISCLAIMER_DARK_INDIGO_STYLE)
                }

                placeholderRow {
                    id("placeholder2")
                    heightDp(32)
                    dividerVisible(true)
                }

                textRow {
                    id("removeAds")
                    text(getString(R.string.subscriptions_remove_ads))
                    style(TextRow.COMPACT_TITLE_DARK_INDIGO_STYLE)
                }

                subscriptionRow {
                    id("subscriptionRow3")
                    // This row offers a purchase label instead of try-now when there is no plan,
                    // and its description omits the trial text shown on the premium rows.
                    badge(if(state.subscriptionState == SubscriptionState.AD_FREE_MONTHLY) getString(R.string.purchases_monthly_subscription_status_active_text) else getString(R.string.subscriptions_no_more_ads))
                    price(adFree?.priceText ?: "")
                    timespan(getString(R.string.purchases_monthly_subscription_period_text))
                    description(getString(R.string.remove_ads_now_smoother))
                    buttonText(when(state.subscriptionState) {SubscriptionState.NONE -> getString(R.string.subscriptions_purchase); SubscriptionState.AD_FREE_MONTHLY -> getString(R.string.subscriptions_manage); else -> getString(R.string.subscriptions_change_plan)})
                    style(SubscriptionRow.SECONDARY_PINK_STYLE)
                    onSubscriptionClick(
                        View.OnClickListener {
                            withState(viewModel) {
                                when(it.subscriptionState) {
                                    SubscriptionState.AD_FREE_MONTHLY -> launchPlayStore()
                                    // Moving from either premium plan to ad-free uses the
                                    // downgrade flows.
                                    SubscriptionState.PREMIUM_MONTHLY -> purchaseManager.launchDowngradePremiumMonthlyToAdFree(requireActivity(), this@SubscriptionDetailsFragment)
                                    SubscriptionState.PREMIUM_YEARLY -> purchaseManager.launchDowngradePremiumYearlyToAdFree(requireActivity(), this@SubscriptionDetailsFragment)
                                    SubscriptionState.NONE -> purchaseManager.launchAdFreeMonthlyBillingFlow(requireActivity(), this@SubscriptionDetailsFragment)
                                }
                            }
                        }
                    )
                }
                placeholderRow {
                    id("placeholder3")
                    heightDp(4)
                }
                textRow {
                    id("manage_link")
                    text(getString(R.string.subscription_manage))
                    style(TextRow.DISCLAIMER_DARK_INDIGO_STYLE)
                    onClick { _ ->
                        val intent = Intent(context, WebActivity::class.java).apply {
                            putExtra("webUrl", getString(R.string.subscription_manage_link))
                            putExtra("fragment", "PremiumSubscriptions")
                        }
                        startActivity(intent)
                    }
                }
                placeholderRow {
                    id("placeholder4")
                    heightDp(16)
                }
            }
        }
    }

    override fun toolbarVisible(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initLiveData()
    }

    /**
     * Read once from the DataManager singleton when the fragment is constructed, so a later change
     * of user in DataManager does not reach this instance. It supplies the user id logged in
     * launchPlayStore.
     */
    private val loopingUser: User = DataManager.getInstance().user

    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach so the injected fields are set before onCreate
        // calls initLiveData.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    private fun initLiveData() {
        // Both observers are bound to the fragment's lifecycle, so no updates arrive after it is
        // destroyed. A null purchase list becomes UNKNOWN, which shows the error screen.
        purchaseManager.getPurchases().observe(this, Observer { purchases ->
            if (purchases == null) {
                viewModel.setDataState(State.UNKNOWN)
                return@Observer
            }
            // Each purchase is mapped to SubscriptionData (productId, price, isActive). The
            // subscriptions are set before the state changes to SUCCESS, so the SUCCESS render
            // finds the products it looks up by id.
            viewModel.setSubscriptions(purchases.map { SubscriptionData(it.productId, it.price, it.isActive) })

            viewModel.setDataState(State.SUCCESS)
        })
        // This observer and the purchases observer both write the same data state, so the latest
        // emission from either source wins. A LOADING from stateData can replace an earlier
        // SUCCESS. A null state is ignored and leaves the current one in place.
        purchaseManager.stateData
            .observe(this, Observer<State> {
                if (it == null) {
                    return@Observer
                }
                viewModel.setDataState(it)
            })
    }

    override fun onBillingFlowFailure() {

    }

    override fun onBillingFlowSuccess() {

    }

    private fun launchPlayStore() {
        // Logs the event id "pur_man" with the user id before the user leaves the app to manage
        // the subscription.
        firebaseEventProvider.logId("pur_man", loopingUser.userId)
        // activity!! throws if the fragment is no longer attached when the click arrives.
        val packageName = activity!!.packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName)))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + packageName)))
        }
    }

    companion object {
        /** Web URL where application is registered on Play Store.  */
        private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="

        /**
         * The scheme handled by the Play Store app; the package name is appended directly after
         * "id=".
         */
        private const val MARKET_URL = "market://details?id="
    }
}
