/*
 * Shows a screen whose single button either opens celebration creation or, for non-premium users,
 * leads to the paywall. Premium users start CreateCelebrationActivity for a result. Other users
 * first log a present_offer event with the item name anniversary_events to Firebase Analytics and
 * Appboy, then open PaywallActivity with celebration paywall arguments under the MvRx argument
 * key. When the creation activity returns with one specific result code, onActivityResult finishes
 * the hosting activity.
 */
package garsatra.de.src.legacy.view.celebration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.airbnb.mvrx.MvRx
import com.appboy.models.outgoing.AppboyProperties
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.support.DaggerFragment
import garsatra.de.src.R
import garsatra.de.src.legacy.Constants
import garsatra.de.src.legacy.util.TrackingUtil
import garsatra.de.src.premium.paywall.PaywallActivity
import garsatra.de.src.premium.paywall.PaywallArgs
import garsatra.de.src.premium.paywall.PaywallType
import garsatra.de.src.purchase.PurchaseController
import javax.inject.Inject

class EventCelebrationFragment : DaggerFragment() {

    /**
     * Filled in by Dagger, which DaggerFragment triggers on attach, so it is set before any button
     * tap can use it.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_event_celebration, container, false)
        val presentButton = root.findViewById<Button>(R.id.frag_event_celebration_btn)
        presentButton.setOnClickListener {
            if (PurchaseController.isPremium) {
                val intent = Intent(context, CreateCelebrationActivity::class.java)
                startActivityForResult(intent, Constants.REQUEST_CODE_CREATE_CELEBRATION)
            } else {
                firebaseAnalytics.logEvent("present_offer", Bundle().apply {
                    putString(
                        FirebaseAnalytics.Param.ITEM_NAME,
                        "anniversary_events"
                    )
                })
                val properties = AppboyProperties().apply {
                    addProperty("item_name", "anniversary_events")
                }
                TrackingUtil.trackAppBoyEventWithProperties("present_offer", properties)
                val intent = Intent(context, PaywallActivity::class.java)
                intent.putExtra(
                    MvRx.KEY_ARG,
                    PaywallArgs(PaywallType.CELEBRATION)
                )
                // Started without a request code, so the paywall's outcome never reaches
                // onActivityResult here.
                startActivity(intent)
            }
        }
        return root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.REQUEST_CODE_CREATE_CELEBRATION &&
            resultCode == 800
        ) {
            // activity is null when the fragment is detached, and then nothing is finished.
            activity?.finish()
        }
    }

}
