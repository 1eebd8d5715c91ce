/*
 * Shows a list of reminder options that the user can check, plus a toggle to save the selection as
 * the default, and writes the result back when Save is tapped. Screen state lives in
 * RemindersViewModel, and the Epoxy list is rebuilt from it on each change. Premium status comes
 * from PurchaseManager LiveData and is copied into the global PurchaseController flag, which gates
 * the default toggle and the default labels. Dagger injection in onAttach must come before
 * onCreate, because onCreate reads purchaseManager. Stored defaults are loaded in onViewCreated,
 * keyed by the reminders type.
 */
package garsatra.de.src.reminders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import co.garsatra.station.repository.defaults.DefaultsRepository
import co.garsatra.station.usecase.purchase.PurchaseManager
import co.garsatra.track.util.firebase.FirebaseEventProvider

import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.appboy.models.outgoing.AppboyProperties
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import garsatra.de.src.R
import garsatra.de.src.legacy.util.TrackingUtil
import garsatra.de.src.mvrx.core.BaseFragment
import garsatra.de.src.mvrx.core.simpleController
import garsatra.de.src.mvrx.view.TextRow
import garsatra.de.src.mvrx.view.checkedTextRow
import garsatra.de.src.mvrx.view.placeholderRow
import garsatra.de.src.mvrx.view.textRow
import garsatra.de.src.premium.paywall.PaywallActivity
import garsatra.de.src.premium.paywall.PaywallArgs
import garsatra.de.src.premium.paywall.PaywallType
import garsatra.de.src.purchase.PurchaseController

import javax.inject.Inject

/**
 * Also acts as the dagger-android injector source for its child fragments through
 * childFragmentInjector.
 */
class RemindersFragment : BaseFragment(), HasSupportFragmentInjector {

    private val viewModel: RemindersViewModel by fragmentViewModel()

    @Inject
    lateinit var defaultsRepository: DefaultsRepository

    @Inject
    lateinit var purchaseManager: PurchaseManager

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var firebaseEventProvider: FirebaseEventProvider

    /**
     * Row ids must stay unique and stable across rebuilds, so the fixed rows use literal ids and
     * each reminder row uses its serializedName.
     */
    override fun epoxyController() = simpleController(viewModel) { state ->
        placeholderRow {
            id("placeholder1")
            heightDp(16)
        }

        checkedTextRow {
            id("default")
            title(getString(R.string.default_select_instruction))
            // The subtitle names which default set the toggle changes: all-day reminders or
            // celebration reminders.
            when (state.remindersType) {
                RemindersType.ALL_DAY -> subtitle(R.string.default_reminders_all_day)
                RemindersType.CELEBRATION -> subtitle(R.string.default_reminders_birthday)
            }
            titleColor(R.color.black)
            checked(state.saveAsDefault)
            clickListener(View.OnClickListener {
                // For non-premium users saveAsDefault stays unchanged. Instead an offer event is
                // logged to both Firebase and Appboy, and the paywall opens for the
                // default-reminders offer.
                if (PurchaseController.isPremium) {
                    viewModel.toggleSaveAsDefault()
                } else {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "default_reminders")
                    firebaseAnalytics.logEvent("present_offer", bundle)

                    val eventAttributes =
                        AppboyProperties().addProperty(FirebaseAnalytics.Param.ITEM_NAME, "default_reminders")
                    TrackingUtil.trackAppBoyEventWithProperties("present_offer", eventAttributes)


                    // The args go under MvRx.KEY_ARG so the MvRx-based paywall screen can read
                    // them as its arguments.
                    startActivity(Intent(context, PaywallActivity::class.java).apply {
                        putExtra(MvRx.KEY_ARG, PaywallArgs(PaywallType.DEFAULT_REMINDERS))
                    })
                }
            })
        }

        placeholderRow {
            id("placeholder2")
            heightDp(32)
            dividerVisible(true)
        }

        textRow {
            id("text")
            text(getString(R.string.reminders_select_instruction))
            style(TextRow.COMPACT_TITLE_DARK_INDIGO_STYLE)
        }

        state.reminders.forEach { reminder ->
            checkedTextRow {
                // The name is also stored on the model so the click listener can read it back from
                // the clicked model rather than capturing the loop variable.
                id(reminder.serializedName)
                serializedName(reminder.serializedName)
                title(reminder.name)
                // The default label is hidden for non-premium users, even when stored defaults
                // contain the reminder.
                if (reminder in state.defaultReminders && PurchaseController.isPremium) {
                    subtitle(getString(R.string.default_label))
                }
                checked(reminder in state.checkedReminders)
                clickListener { model, _, _, _ ->
                    viewModel.toggleReminders(model.serializedName())
                }
            }
        }

        placeholderRow {
            id("placeholder3")
            heightDp(16)
        }
    }

    override fun customNavigationIconRes() = R.drawable.ic_action_close_dark

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The observers use the fragment as lifecycle owner, and purchaseManager must already be
        // injected here.
        initLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).title =
            requireActivity().title

        withState(viewModel) {
            // The repository key is the enum ordinal, so reordering RemindersType would make this
            // read a different stored default set.
            viewModel.setDefaults(defaultsRepository.getReminders(it.remindersType.ordinal))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }

            R.id.save -> {
                withState(viewModel) {
                    when (it.remindersType) {
                        RemindersType.CELEBRATION -> {

                            // A selection holding only `none` is saved as an empty list. Otherwise
                            // the reminders are sorted numerically by serializedName and turned
                            // into display strings. For example, "30" and "5" come out as 5 then
                            // 30, not in text order. A serializedName that is not an integer makes
                            // toInt throw.
                            EventRemindersController.selectedCelebrationReminders =
                                if (it.checkedReminders == setOf(none)) {
                                    emptyList()
                                } else {
                                    it.checkedReminders
                                        .sortedBy { r -> r.serializedName.toInt() }
                                        .map { reminders -> getString(reminders.name) }
                                }
                        }

                        else -> {
                            // Uses the same conversion as the celebration branch, but writes to
                            // the general reminder list. Every type other than CELEBRATION lands
                            // here.
                            EventRemindersController.selectedReminders =
                                if (it.checkedReminders == setOf(none)) {
                                    emptyList()
                                } else {
                                    it.checkedReminders
                                        .sortedBy { r -> r.serializedName.toInt() }
                                        .map { reminders -> getString(reminders.name) }
                                }
                        }
                    }

                    // Defaults are written only when the toggle is on. They are stored as
                    // serialized names rather than display strings, and a `none`-only selection is
                    // saved as an empty list.
                    if (it.saveAsDefault) {
                        with(firebaseEventProvider) { log("set_default_reminder") }

                        TrackingUtil.trackAppBoyEvent("set_default_reminder")

                        val persistableReminders =
                            if (it.checkedReminders != setOf(none)) {
                                ArrayList(
                                    it.checkedReminders
                                        .sortedBy { r -> r.serializedName.toInt() }
                                        .map { reminders -> reminders.serializedName })
                            } else {
                                ArrayList<String>()
                            }
                        defaultsRepository.updateReminders(
                            persistableReminders,
                            it.remindersType.ordinal
                        )
                    }

                    // Closing the hosting activity ends the screen after saving. The true result
                    // marks the menu item as handled.
                    requireActivity().finish()
                    true
                }
            }


            else -> super.onOptionsItemSelected(item)
        }

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Injection runs before super.onAttach so the injected fields are set before onCreate and
     * before any child fragment asks for its injector.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun initLiveData() {
        with(purchaseManager) {
            isPremium().observe(this@RemindersFragment, Observer {
                // Null emissions are skipped, so the global flag keeps its last known value.
                it ?: return@Observer
                PurchaseController.isPremium = it
            })

            // The same null-skip rule applies to the subscription flag, which this screen does not
            // read itself.
            isAnySubscriptionActive().observe(this@RemindersFragment, Observer {
                it ?: return@Observer
                PurchaseController.isAnySubscriptionActive = it
            })
        }
    }

    /**
     * Child fragments get their dependencies from the injected dispatching injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector
}
