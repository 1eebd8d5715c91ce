/*
 * Shows a row of featured event colors as radio buttons and keeps the shared selection in
 * EventColorController in step with the user's taps. newInstance seeds the controller's selected,
 * initial and on-screen colors before any view exists, and onResume rebuilds the buttons from
 * featuredColorsOnScreen after wiring listeners for the current PurchaseController.isPremium flag.
 * Premium users can check any color, which updates the label and the controller. Other users are
 * pushed back to index 0 and shown a small paywall dialog. Purchase LiveData observers copy
 * premium and subscription state into PurchaseController and rewire the listeners when premium
 * status arrives.
 */
package garsatra.de.src.add_color

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.forEach

import co.garsatra.station.usecase.purchase.PurchaseManager

import com.appboy.models.outgoing.AppboyProperties
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.android.support.DaggerFragment

import garsatra.de.src.R
import garsatra.de.src.legacy.util.TrackingUtil
import garsatra.de.src.premium.paywall.PaywallActivity
import garsatra.de.src.premium.paywall.PaywallArgs
import garsatra.de.src.premium.paywall.PaywallType
import garsatra.de.src.purchase.PurchaseController

import javax.inject.Inject

class EventColorFragment : DaggerFragment(), PurchaseManager.BillingManagerCallback {
	@Inject
	lateinit var firebaseAnalytics: FirebaseAnalytics
	@Inject
	lateinit var purchaseManager: PurchaseManager
	/**
	 * Built lazily on first use, once the fragment has a context. Upgrade picks the upgrade flow
	 * when any subscription is already active and the plain monthly flow otherwise, passing this
	 * fragment as the billing callback.
	 */
	private val paywallDialog by lazy {
		SmallPaywallDialog(requireContext(),
			onUpgrade = {
				if (PurchaseController.isAnySubscriptionActive) {
					purchaseManager.launchUpgradeAdFreeToPremiumMonthly(requireActivity(), this)
				} else {
					purchaseManager.launchPremiumMonthlyBillingFlow(requireActivity(), this)
				}
			},
			onMore = {
				startActivity(Intent(context, PaywallActivity::class.java).apply {
					putExtra("mvrx:arg", PaywallArgs(PaywallType.EVENT_COLORS))
				})
			}
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_event_color, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initLiveData()
		requireView().findViewById<ImageButton>(R.id.moreButton).setOnClickListener {
			startActivity(Intent(context, SelectEventColorActivity::class.java))
		}
	}

	override fun onResume() {
		super.onResume()
		// Listeners are set before the rebuild, so the checked-change listener already sees the
		// checks that updateFeatureColors makes on the new buttons.
		setRadioGroupListeners(PurchaseController.isPremium)
		updateFeatureColors()
	}

	override fun onDestroy() {
		super.onDestroy()
		//Clear the selected color when the fragment goes away, not when it is only recreated
		if (activity?.isChangingConfigurations != true) EventColorController.selectedEventColor = none
	}

	fun setEnabled(isEnabled: Boolean) {
		// Work is posted to the calling thread's looper rather than run now, so it applies after
		// the current message; requireView still needs the view to exist when it runs.
		Handler().post {
			requireView().findViewById<RadioGroup>(R.id.radioGroup).forEach {
				it.isEnabled = isEnabled
				// Alpha is on a 0–255 scale: disabled buttons draw at 128, about half opacity, and
				// enabled ones at 255.
				it.background.alpha = if (isEnabled) fullColor else semiTransparentColor
			}
			requireView().findViewById<ImageButton>(R.id.moreButton).isEnabled = isEnabled
			requireView().findViewById<ImageButton>(R.id.moreButton).imageAlpha =
				if (isEnabled) fullColor else semiTransparentColor
		}
	}

	/**
	 * Puts the selection back to the color given to newInstance and the on-screen list back to the
	 * featured colors, then redraws.
	 */
	fun refreshColorSelection() {
		EventColorController.selectedEventColor = EventColorController.initialEventColor
		EventColorController.featuredColorsOnScreen = EventColorController.featuredColors
		updateFeatureColors()
	}

	private fun initLiveData() {
		// The fragment is the lifecycle owner here, so updates stop after it is destroyed; null
		// values are ignored and keep the previous flags.
		purchaseManager.isPremium().observe(this) { premium ->
			if (premium == null) return@observe
			PurchaseController.isPremium = premium
			setRadioGroupListeners(PurchaseController.isPremium)
		}

		purchaseManager.isAnySubscriptionActive().observe(this) { isActive ->
			if(isActive == null) return@observe
			PurchaseController.isAnySubscriptionActive = isActive
		}
	}

	/**
	 * For example, checkedId 2 reads the third on-screen color, shows its name in that color's
	 * strong shade, and stores it as the selected color.
	 */
	private fun updateUiForCheckedColor(checkedId: Int) {
		//id is the index of the checked item thanks to a for loop
		val color = EventColorController.featuredColorsOnScreen[checkedId]
		val textViewName = color.name
		val textViewColor = ContextCompat.getColor(requireContext(), color.strongColor)
		requireView().findViewById<TextView>(R.id.selectedColor).text =
			activity?.getString(textViewName)
		requireView().findViewById<TextView>(R.id.selectedColor).setTextColor(textViewColor)
		EventColorController.selectedEventColor = color
	}

	private fun updateFeatureColors() {
		// Clearing first keeps repeated resumes from stacking duplicate buttons; clearCheck
		// reports id -1 to the listener, which its guard skips.
		requireView().findViewById<RadioGroup>(R.id.radioGroup).removeAllViews()
		requireView().findViewById<RadioGroup>(R.id.radioGroup).clearCheck()
		EventColorController.featuredColorsOnScreen.forEachIndexed { index, color ->
			val radioButton =
				(LayoutInflater.from(context).inflate(R.layout.radio_button_color, null, false) as RadioButton).apply {
					background =
						ContextCompat.getDrawable(requireContext(), color.circleSelector)
					margin(
						right = resources.getDimension(R.dimen.widget_margin)
					)
					// The view id is the list index, which updateUiForCheckedColor relies on to
					// look up the color.
					id = index
				}
			requireView().findViewById<RadioGroup>(R.id.radioGroup).addView(radioButton)
			//Mark the currently selected color as checked
			radioButton.isChecked = color == EventColorController.selectedEventColor


			// Per-button click listeners duplicate the ones setRadioGroupListeners sets, because
			// these buttons are created after that call.
			if (!PurchaseController.isPremium) {
				radioButton.setOnClickListener {
					trackPaywallPromptFirebaseAndBraze()
					paywallDialog.show()
				}
			} else {
				radioButton.setOnClickListener(null)
			}
		}
	}

	/**
	 * Replaces the group's checked-change listener and each current button's click listener so
	 * they match the given premium state.
	 */
	private fun setRadioGroupListeners(isPremium: Boolean) {
		requireView().findViewById<RadioGroup>(R.id.radioGroup)
			.setOnCheckedChangeListener(null)
		if (isPremium) {
			requireView().findViewById<RadioGroup>(R.id.radioGroup)
				.setOnCheckedChangeListener { _, checkedId ->
					if (checkedId < 0) return@setOnCheckedChangeListener
					updateUiForCheckedColor(checkedId)
				}
			requireView().findViewById<RadioGroup>(R.id.radioGroup).forEach {
				it.setOnClickListener(null)
			}
		} else { //!isPremium
			requireView().findViewById<RadioGroup>(R.id.radioGroup)
				.setOnCheckedChangeListener { group, checkedId ->
					if (checkedId < 0) return@setOnCheckedChangeListener
					//If the user selected anything other than the first option then change back to the first option
					group.check(0)
					// Tapping index 3 calls check(0), which re-enters this listener with id 0;
					// check(0) then returns early because 0 is already checked, so the label ends
					// on the first color.
					updateUiForCheckedColor(0)
				}
			requireView().findViewById<RadioGroup>(R.id.radioGroup).forEach {
				it.setOnClickListener {
					trackPaywallPromptFirebaseAndBraze()
					paywallDialog.show()
				}
			}
		}
	}

	/**
	 * Logs the same PRESENT_OFFER event with item name "event_colors" to Firebase and, through
	 * TrackingUtil, to Appboy.
	 */
	private fun trackPaywallPromptFirebaseAndBraze() {
		val bundle = Bundle()
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "event_colors")
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PRESENT_OFFER, bundle)
		val properties = AppboyProperties()
		properties.addProperty(FirebaseAnalytics.Param.ITEM_NAME, "event_colors")
		TrackingUtil.trackAppBoyEventWithProperties(FirebaseAnalytics.Event.PRESENT_OFFER, properties)
	}

	companion object {
		/**
		 * State goes into the shared EventColorController rather than fragment arguments.
		 * initialEventColor is what refreshColorSelection later restores.
		 */
		fun newInstance(selectedEventColor: EventColor) = EventColorFragment().apply {
			EventColorController.selectedEventColor = selectedEventColor
			EventColorController.featuredColorsOnScreen = EventColorController.featuredColors
			EventColorController.initialEventColor = selectedEventColor
		}
	}

	override fun onBillingFlowSuccess() {
	}

	override fun onBillingFlowFailure() {
	}
}

const val semiTransparentColor = 128

const val fullColor = 255

/**
 * Replaces any existing layout params with fresh wrap-content RadioGroup params. It is called
 * before addView, so the group keeps these margins. Floats are truncated, so 8.75 becomes 8.
 */
private fun View.margin(
	left: Float = 0F,
	top: Float = 0F,
	right: Float = 0F,
	bottom: Float = 0F
) {
	this.layoutParams = RadioGroup.LayoutParams(
		RadioGroup.LayoutParams.WRAP_CONTENT,
		RadioGroup.LayoutParams.WRAP_CONTENT
	).apply {
		setMargins(
			left.toInt(),
			top.toInt(),
			right.toInt(),
			bottom.toInt()
		)
	}
}
