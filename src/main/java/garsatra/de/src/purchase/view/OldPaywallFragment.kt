/*
 * Shows the paywall screen. onCreateView inflates the layout, fills in the price from
 * PurchaseManager, wires the close icon to a back press and the subscribe button to the monthly
 * ad-free billing flow, and records the screen view. The fragment passes itself as the billing
 * callback, so a successful purchase closes the paywall through the same back press. A failure
 * leaves the screen open.
 */
package garsatra.de.src.purchase.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import co.garsatra.station.usecase.purchase.PurchaseManager
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider

import dagger.android.support.DaggerFragment

import garsatra.de.src.R
import garsatra.de.src.legacy.model.User
import garsatra.de.src.legacy.util.DataManager

import javax.inject.Inject

class OldPaywallFragment : DaggerFragment(), PurchaseManager.BillingManagerCallback {


    @Inject
    lateinit var purchaseManager: PurchaseManager

    @Inject
    lateinit var firebaseScreenTrackProvider: FirebaseScreenTrackProvider

    @Inject
    lateinit var firebaseEventProvider: FirebaseEventProvider

    private val loopingUser: User

    /**
     * The user is read from the DataManager singleton once, when the fragment is constructed, so
     * the id logged later belongs to whichever user was current at that moment.
     */
    init {
        this.loopingUser = DataManager.getInstance().user
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fragment_paywall, container, false)

        val paywall_close = rootView.findViewById<ImageView>(R.id.paywall_close)
        paywall_close.setOnClickListener { activity?.onBackPressed() }

        val paywallSubscribe = rootView.findViewById<AppCompatButton>(R.id.paywall_subscribe)
        paywallSubscribe.setOnClickListener { launchMonthlyBillingFlow() }

        val paywallPrice = rootView.findViewById<TextView>(R.id.paywall_detail_price)
        paywallPrice.text = purchaseManager.getAdFreeMonthlyPrice()

        firebaseScreenTrackProvider.track(activity, this)

        return rootView
    }

    private fun launchMonthlyBillingFlow() {
        firebaseEventProvider.logId("pur_flo_sta", loopingUser.userId)

        // The fragment must be attached here, because a null activity makes the cast throw.
        purchaseManager.launchAdFreeMonthlyBillingFlow(activity as Activity, this)
    }

    override fun onBillingFlowSuccess() {
        activity?.onBackPressed()
    }

    override fun onBillingFlowFailure() {}
}
