/*
 * Shows a screen where the user picks one group for an event and can also save it as their default
 * group. Rows are built by an Epoxy controller from the MvRx view model state: spacers, a
 * premium-only save-as-default toggle, a header and one checkable row per group. When the view is
 * created, it loads the stored default group id and queues a GroupDataJob, whose completion
 * callback sorts, filters and passes the groups to the view model. Premium flags come from
 * PurchaseManager LiveData and are copied into PurchaseController, which the rows read on every
 * build.
 */
package garsatra.de.src.select_group

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import co.garsatra.station.repository.defaults.DefaultsRepository
import co.garsatra.station.usecase.purchase.PurchaseManager
import co.garsatra.track.util.firebase.FirebaseEventProvider

import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.appboy.models.outgoing.AppboyProperties
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import garsatra.de.src.R
import garsatra.de.src.application.App
import garsatra.de.src.legacy.job.client.groups.GroupDataJob
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener
import garsatra.de.src.legacy.model.LoopingGroup
import garsatra.de.src.legacy.util.TrackingUtil
import garsatra.de.src.mvrx.core.EditBaseFragment
import garsatra.de.src.mvrx.core.simpleController
import garsatra.de.src.mvrx.view.CheckedTextRowModel_
import garsatra.de.src.mvrx.view.PlaceholderRowModel_
import garsatra.de.src.mvrx.view.TextRow
import garsatra.de.src.mvrx.view.TextRowModel_
import garsatra.de.src.premium.paywall.PaywallActivity
import garsatra.de.src.premium.paywall.PaywallArgs
import garsatra.de.src.premium.paywall.PaywallType
import garsatra.de.src.purchase.PurchaseController

import java.util.ArrayList
import java.util.Collections

import javax.inject.Inject

class SelectGroupFragment : EditBaseFragment(), OnJobCompletionListener,
        HasSupportFragmentInjector {

    /**
     * Returned from supportFragmentInjector so that child fragments are injected through Dagger.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var defaultsRepository: DefaultsRepository

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var firebaseEventProvider: FirebaseEventProvider

    @Inject
    lateinit var purchaseManager: PurchaseManager

    /**
     * Scoped to this fragment, so its state is lost when the fragment is destroyed.
     */
    private val viewModel: SelectGroupViewModel by fragmentViewModel()

    /**
     * Runs again on every state change and rebuilds all rows from that state, so row content
     * always matches the current state.
     */
    override fun epoxyController() = simpleController(viewModel) { state ->

        // PlaceHolder 1
        PlaceholderRowModel_()
                .id("placeholder1")
                .heightDp(16)
                .addTo(this)

        CheckedTextRowModel_()
                .id("default")
                .title(getString(R.string.tap_to_save_default_group))
                .apply {
                    // The extra subtitle appears only for all-day events.
                    if (state.isAllDay) subtitle(getString(R.string.default_reminders_all_day))
                }
                .titleColor(R.color.black)
                .checked(state.saveAsDefault)
                .clickListener(View.OnClickListener {
                    // For non-premium users a tap never changes saveAsDefault. Instead it logs a
                    // present_offer event to both Firebase and Appboy and opens the paywall.
                    if (PurchaseController.isPremium) {
                        viewModel.toggleSaveAsDefault()
                    } else {
                        val bundle = Bundle()
                        bundle.putString("item_name", "default_group")
                        firebaseAnalytics.logEvent("present_offer", bundle)
                        val properties = AppboyProperties()
                        properties.addProperty("item_name", "default_group")
                        TrackingUtil.trackAppBoyEventWithProperties("present_offer", properties)

                        val intent = Intent(context, PaywallActivity::class.java)
                        // The paywall activity reads its PaywallArgs from the MvRx argument key.
                        intent.putExtra("mvrx:arg", PaywallArgs(PaywallType.DEFAULT_GROUPS))

                        startActivity(intent)
                    }
                })
                .addTo(this)

        // PlaceHolder 2
        PlaceholderRowModel_()
                .id("placeholder2")
                .heightDp(32)
                .dividerVisible(true)
                .addTo(this)


        TextRowModel_()
                .id("text")
                .text(getString(R.string.select_group_for_event))
                .style(TextRow.COMPACT_TITLE_DARK_INDIGO_STYLE)
                .addTo(this)


        // GET GROUP ROWS
        for (group in state.groups) {
            // Each group row is keyed by its serializedName, so a group keeps the same model
            // identity across rebuilds.
            CheckedTextRowModel_()
                    .id(group.serializedName)
                    .serializedName(group.serializedName)
                    .title(group.name)
                    .apply {

                        // SHOW AS DEFAULT
                        if (state.defaultGroupId == group.serializedName && PurchaseController.isPremium) {
                            subtitle(getString(R.string.default_label))
                        }
                    }
                    .checked(state.checked == group)
                    .titleColor(Color.parseColor(group.color))
                    .clickListener { model, parentView, clickedView, position ->
                        val serializedName = model.serializedName()
                        // Selection is keyed by serializedName. The checked state is then derived
                        // from equality between state.checked and the group.
                        viewModel.toggleGroups(serializedName)
                    }
                    .addTo(this@simpleController)
        }

        // PlaceHolder 3
        PlaceholderRowModel_()
                .id("placeholder3")
                .heightDp(16)
                .addTo(this@simpleController)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered here with the fragment as lifecycle owner, so the premium flags
        // are current before the first row build reads them.
        initLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(requireActivity().getTitle())

        // Puts the stored default id into state, which the group rows compare against to add the
        // Default label.
        withState(viewModel) { viewModel.setDefault(defaultsRepository.getGroupId()) }
        // job fetches groups and calls onJobCompleted()
        val jobClientManager = App.getInstance().jobClientManager
        // Passing this fragment makes it the listener, so the result arrives in onJobCompleted or
        // onJobFailure.
        val job = GroupDataJob(this, true)
        jobClientManager.addJob(job)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }

            R.id.save -> {
                // Saves the checked group as the event's selection. The stored default is
                // overwritten only when saveAsDefault is on.
                withState(viewModel) { state ->
                    EventGroupsController.selectedGroup = state.checked
                    if (state.saveAsDefault) {
                        firebaseEventProvider.log("set_default_group")
                        TrackingUtil.trackAppBoyEvent("set_default_group")
                        defaultsRepository.updateGroupId(state.checked.serializedName)
                    }
                }
                // Finishes the activity after the state has been read, so the selection is stored
                // before the screen closes.
                requireActivity().finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only logs the checked group; nothing is saved here.
     */
    override fun save() {
        withState(viewModel) { state -> Timber.d("TODO save remidners %s", state.checked) }

    }

    override fun onJobCompleted(jobId: Int, tag: String, records: List<Any?>?) {
        // The job can finish after the fragment has detached. Updating then would touch a view
        // model and resources that are no longer in use.
        if (!isAdded) {
            return
        }

        if (records != null) {
            // The records are assumed to be LoopingGroup items. Sorting and then reversing gives
            // the comparator's order backwards, so a sort result of A, B, C becomes C, B, A.
            val groups = ArrayList(records as List<LoopingGroup>)
            Collections.sort(groups, LoopingGroup.GroupDataComparator)
            Collections.reverse(groups)
            // The personal group always comes first. Groups of type 1 or 2 are dropped, and
            // because the result is a Set, mapped groups that are equal are kept only once.
            viewModel.updateGroups(setOf(personal) + groups
                    .filter { it.type != 1 && it.type != 2 }
                    .map { it.asGroup() })
        }
    }

    override fun onJobFailure(i: Int, s: String, message: String) {
        // toast failure
        if (isAdded && getContext() != null) {
            // The toast is shown only while the fragment is attached and has a context, so a late
            // failure is ignored without a message.
            Toast.makeText(
                    getContext(), resources.getString(R.string.toast_failed_to_load_groups), Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onJobTimedOut(i: Int, s: String, message: String) {
        // A timeout shows the same message as a failure.
        onJobFailure(i, s, message)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are ready before any later
        // lifecycle call uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun initLiveData() {
        // Null emissions are skipped, so PurchaseController keeps its previous value until a real
        // value arrives.
        purchaseManager.isPremium().observe(this, Observer { newValue: Boolean? ->
            if (newValue != null) PurchaseController.isPremium = newValue
        })
        purchaseManager.isAnySubscriptionActive().observe(this, Observer { newValue: Boolean? ->
            if (newValue != null) PurchaseController.isAnySubscriptionActive = newValue
        })
    }
}
