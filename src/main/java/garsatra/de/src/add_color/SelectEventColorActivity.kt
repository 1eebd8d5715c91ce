/*
 * Hosts the event-color picker and gates saving behind premium status. While the activity lives,
 * purchaseManager's premium and subscription flags are copied into PurchaseController. Save reads
 * that flag: premium users commit the candidate color and featured list, others are tracked as an
 * offer and sent to the paywall. Leaving any other way goes through a discard dialog.
 */
package garsatra.de.src.add_color

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import co.garsatra.station.usecase.purchase.PurchaseManager
import com.airbnb.mvrx.MvRx
import com.appboy.models.outgoing.AppboyProperties
import com.google.firebase.analytics.FirebaseAnalytics
import garsatra.de.src.R
import garsatra.de.src.legacy.util.TrackingUtil
import garsatra.de.src.legacy.view.DaggerBaseActivity
import garsatra.de.src.premium.paywall.PaywallActivity
import garsatra.de.src.premium.paywall.PaywallArgs
import garsatra.de.src.premium.paywall.PaywallType
import garsatra.de.src.purchase.PurchaseController
import javax.inject.Inject
import org.jetbrains.anko.alert

class SelectEventColorActivity : DaggerBaseActivity() {

    @Inject lateinit var firebaseAnalytics: FirebaseAnalytics
    @Inject lateinit var purchaseManager: PurchaseManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_color)
        // The toolbar's navigation icon routes through onBackPressed, so it shows the discard
        // dialog too.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        // Starts observing purchase state so that PurchaseController.isPremium is current when
        // save is tapped.
        initLiveData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return true
    }

    /**
     * Never calls super, so the screen closes only through Discard or a successful save.
     */
    override fun onBackPressed() {
        alert(getString(R.string.dialog_unsaved_event_color)) {
            positiveButton(R.string.text_discard) { finish() }
            negativeButton(getString(R.string.text_cancel)) {  }
        }.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.save) {
            return super.onOptionsItemSelected(item)
        } else {
            // Reads the flag set by initLiveData. Until a value is observed, it keeps whatever
            // PurchaseController already held.
            if (PurchaseController.isPremium) {
                EventColorController.selectedEventColor = EventColorController.selectedEventColorCandidate.copy()
                // toList makes a separate list, so later edits to featuredColors leave
                // featuredColorsOnScreen unchanged.
                EventColorController.featuredColorsOnScreen = EventColorController.featuredColors.toList()
                finish()
            } else {
                // Logs PRESENT_OFFER for event_colors to Firebase and Appboy, then opens the
                // event-colors paywall. The picker stays open underneath it.
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "event_colors")
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PRESENT_OFFER, bundle)
                val properties = AppboyProperties()
                properties.addProperty(FirebaseAnalytics.Param.ITEM_NAME, "event_colors")
                TrackingUtil.trackAppBoyEventWithProperties(FirebaseAnalytics.Event.PRESENT_OFFER, properties)
                val intent = Intent(this, PaywallActivity::class.java)
                intent.putExtra(MvRx.KEY_ARG, PaywallArgs(PaywallType.EVENT_COLORS))
                startActivity(intent)
            }
            return true
        }
    }

    private fun initLiveData() {
        // Null emissions are skipped, which keeps the previous flag.
        val isPremiumObserver = Observer<Boolean> { isPremium ->
            if (isPremium == null) return@Observer
            PurchaseController.isPremium = isPremium
        }
        purchaseManager.isPremium().observe(this, isPremiumObserver)

        val isAnySubActiveObserver = Observer<Boolean> { isAnySubActive ->
            if (isAnySubActive == null) return@Observer
            PurchaseController.isAnySubscriptionActive = isAnySubActive
        }
        purchaseManager.isAnySubscriptionActive().observe(this, isAnySubActiveObserver)
    }
}
