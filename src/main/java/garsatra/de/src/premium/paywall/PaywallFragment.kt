/*
 * Shows a paywall screen and starts subscription purchases from it. The screen is a list of rows
 * that is rebuilt from the view model's state. Its header text and image come from the state's
 * type. In onCreate the fragment observes the purchase manager and copies each non-null
 * subscription result into the shared PurchaseController.isAnySubscriptionActive flag. The row
 * builder reads that flag to hide the ad-free section, and the click handlers read it to choose
 * between upgrading and starting a new purchase. Billing results come back through the callback
 * methods, and a success closes the screen.
 */
package garsatra.de.src.premium.paywall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import co.garsatra.station.usecase.purchase.PurchaseManager
import com.airbnb.mvrx.fragmentViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import garsatra.de.src.R
import garsatra.de.src.legacy.view.about.WebActivity
import garsatra.de.src.mvrx.core.BaseFragment
import garsatra.de.src.mvrx.core.simpleController
import garsatra.de.src.mvrx.view.TextRow
import garsatra.de.src.mvrx.view.imageRow
import garsatra.de.src.mvrx.view.placeholderRow
import garsatra.de.src.mvrx.view.textRow
import garsatra.de.src.premium.SubscriptionRow
import garsatra.de.src.premium.subscriptionRow
import garsatra.de.src.purchase.PurchaseController
import javax.inject.Inject

/**
 * Implementing the billing callback lets every purchase flow below pass this fragment, so results
 * report straight back to onBillingFlowSuccess or onBillingFlowFailure.
 */
class PaywallFragment : BaseFragment(), HasSupportFragmentInjector, PurchaseManager.BillingManagerCallback {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var purchaseManager: PurchaseManager

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    override fun onAttach(context: Context) {
        // Injection runs first so that purchaseManager is set before onCreate observes it and
        // before the row builder asks it for prices.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private val viewModel: PaywallViewModel by fragmentViewModel()

    /**
     * The block runs again for each state, and every row id in it is distinct so rows keep their
     * identity across rebuilds.
     */
    override fun epoxyController() = simpleController(viewModel) { state ->

        textRow {
            id("text1")
            // Both the label here and the image below come from state.type, so one paywall type
            // decides the whole header.
            text(getString(state.type.label))
        }

        placeholderRow {
            id("placeholder0")
            heightDp(12)
        }

        imageRow {
            id("image")
            imageRes(state.type.image)
        }

        upgradeToProRow {
            id("upgradeToPro")
        }

        textRow {
            id("text2")
            text(getString(R.string.event_color_paywall_large_description))
        }

        subscriptionRow {
            id("startTrialBanner")
            badge(getString(R.string.paywall_easy_start))
            // A null price becomes an empty string, so the row shows no price instead of failing.
            price(purchaseManager.getPremiumMonthlyPrice() ?: "")
            timespan(getString(R.string.purchases_monthly_subscription_period_text))
            description(
                getString(R.string.subscriptions_full_access_short) + "\n\n" + getString(
                    R.string.subscriptions_seven_day_trial))
            onSubscriptionClick { view ->
                if (PurchaseController.isAnySubscriptionActive) {
                    purchaseManager.launchUpgradeAdFreeToPremiumMonthly(requireActivity(), this@PaywallFragment)
                } else {
                    purchaseManager.launchPremiumMonthlyBillingFlow(requireActivity(), this@PaywallFragment)
                }
            }
            style(SubscriptionRow.PRIMARY_BLUE_STYLE)
            buttonText(getString(R.string.start_trial))
        }

        subscriptionRow {
            id("startTrialBanner2")
            badge(getString(R.string.paywall_save_up_to))
            price(purchaseManager.getPremiumYearlyPrice() ?: "")
            timespan(R.string.purchases_yearly_subscription_period_text)
            description(
                getString(R.string.subscriptions_full_access_short) + "\n\n" + getString(
                    R.string.subscriptions_seven_day_trial))
            // This is the same choice as the monthly row, but it leads to the yearly upgrade or
            // the yearly purchase.
            onSubscriptionClick { view ->
                if (PurchaseController.isAnySubscriptionActive) {
                    purchaseManager.launchUpgradeAdFreeToPremiumYearly(requireActivity(), this@PaywallFragment)
                } else {
                    purchaseManager.launchPremiumYearlyBillingFlow(requireActivity(), this@PaywallFragment)
                }
            }
            style(SubscriptionRow.PRIMARY_PINK_STYLE)
            buttonText(getString(R.string.start_trial))
        }

        benefitsChecklistRow {
            id("benefitsChecklist")
        }

        placeholderRow {
            id("placeholder0a")
            heightDp(4)
        }

        textRow {
            id("disclaimer")
            text(getString(R.string.subscription_disclaimer))
            style(TextRow.DISCLAIMER_WHITE_STYLE)
        }

        // Ad-free offer and manage link are only shown to users without a subscription
        if (!PurchaseController.isAnySubscriptionActive) {

            placeholderRow {
                id("placeholder1")
                heightDp(32)
                dividerVisible(true)
            }

            textRow {
                id("footer")
                text(getString(R.string.only_remove_ads))
            }

            subscriptionRow {
                id("startTrialBanner3")
                badge(getString(R.string.keep_it_clean))
                // This row has no upgrade branch, because it is only built when no subscription is
                // active.
                price(purchaseManager.getAdFreeMonthlyPrice() ?: "")
                timespan(getString(R.string.purchases_monthly_subscription_period_text))
                description(
                    getString(R.string.remove_ads_now_smoother))
                onSubscriptionClick { view ->
                    purchaseManager.launchAdFreeMonthlyBillingFlow(requireActivity(),
                        this@PaywallFragment)
                }
                buttonText(R.string.paywall_easy_start)
                style(SubscriptionRow.PRIMARY_BLUE_STYLE)
            }

            placeholderRow {
                id("placeholder2")
                heightDp(8)
            }

            textRow {
                id("manage_link")
                text(getString(R.string.subscription_manage))
                style(TextRow.DISCLAIMER_WHITE_STYLE)
                onClick { view ->
                    val intent = Intent(context, WebActivity::class.java)
                    // The web screen gets the manage-subscription address under the key "webUrl"
                    // and a "PremiumSubscriptions" tag under the key "fragment".
                    intent.putExtra("webUrl", getString(R.string.subscription_manage_link))
                    intent.putExtra("fragment", "PremiumSubscriptions")
                    startActivity(intent)
                }
            }

            placeholderRow {
                id("placeholder4")
                heightDp(16)
            }
        }
    }

    /**
     * The paywall theme and the dismiss icon below replace the base fragment's defaults for this
     * screen.
     */
    override fun customTheme(): Int {
        return R.style.PaywallTheme
    }

    override fun customNavigationIconRes() = R.drawable.ic_dismiss

    override fun onBillingFlowSuccess() {
        // A successful purchase closes the paywall by acting as a back press, and nothing happens
        // if the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }

    /**
     * A failure leaves the paywall open, so the user can try again.
     */
    override fun onBillingFlowFailure() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observation starts in onCreate with the fragment as lifecycle owner, so the flag stays
        // updated for as long as the fragment lives.
        initLiveData()
    }

    private fun initLiveData() {
        purchaseManager.isAnySubscriptionActive().observe(this, androidx.lifecycle.Observer { result ->
            result ?: return@Observer
            PurchaseController.isAnySubscriptionActive = result
        })
    }
}
