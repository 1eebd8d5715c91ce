/*
 * Builds the dashboard screen as an Epoxy list whose rows are chosen from the MvRx DashboardState
 * on every rebuild. The rows are quick actions, promo web rows, today's events, the next day that
 * has events, an ad, a celebration carousel and an e-learning banner. Injected services feed the
 * view model: purchaseManager supplies premium status, promoApi supplies promo URLs, and
 * GroupDataJob supplies groups through the job listener callbacks. Each state change invalidates
 * the controller, so the list is rebuilt. Row clicks start creation, detail, e-learning or paywall
 * activities, and returning from event creation starts the in-app review flow.
 */
package garsatra.de.src.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import co.garsatra.station.remote.PromoApi
import co.garsatra.station.usecase.purchase.PurchaseManager
import co.garsatra.track.util.firebase.FirebaseEventProvider

import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import garsatra.de.src.R
import garsatra.de.src.ads.DismissableAdRowModel_
import garsatra.de.src.application.App
import garsatra.de.src.dashboard.banner.BannerRowModel_
import garsatra.de.src.dashboard.celebration_carousel.CelebrationCarouselRowModel_
import garsatra.de.src.dashboard.view.DashboardCalendarHeaderRowModel_
import garsatra.de.src.dashboard.view.DashboardCreateEventRowModel_
import garsatra.de.src.dashboard.view.DashboardEventRowModel_
import garsatra.de.src.dashboard.view.QuickActionGridRowModel_
import garsatra.de.src.dashboard.view.UniqueAdaptableWebRowModel_
import garsatra.de.src.dashboard.view.toEventPreview
import garsatra.de.src.flutter.ELearningActivity
import garsatra.de.src.legacy.Constants
import garsatra.de.src.legacy.job.client.groups.GroupDataJob
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener
import garsatra.de.src.legacy.model.Event
import garsatra.de.src.legacy.model.LoopingGroup
import garsatra.de.src.legacy.util.CalendarUtil
import garsatra.de.src.legacy.util.DateFormatUtil
import garsatra.de.src.legacy.util.TrackingUtil
import garsatra.de.src.legacy.view.celebration.CreateCelebrationActivity
import garsatra.de.src.legacy.view.events.CreateEventActivity
import garsatra.de.src.legacy.view.events.EventDetailActivity
import garsatra.de.src.legacy.view.todolist.CreateToDoListActivity
import garsatra.de.src.main.ui.MainActivity
import garsatra.de.src.mvrx.core.BaseFragment
import garsatra.de.src.mvrx.core.MvRxEpoxyController
import garsatra.de.src.mvrx.core.simpleController
import garsatra.de.src.mvrx.view.PlaceholderRowModel_
import garsatra.de.src.premium.paywall.PaywallActivity
import garsatra.de.src.premium.paywall.PaywallArgs
import garsatra.de.src.premium.paywall.PaywallType
import garsatra.de.src.review.InAppReviewManager
import garsatra.de.src.select_group.asGroup
import garsatra.de.src.select_group.personal

import javax.inject.Inject

import org.jetbrains.anko.append
import org.parceler.Parcels

/**
 * Acts as the OnJobCompletionListener for the GroupDataJob it queues, so group results and
 * failures come back through onJobCompleted, onJobFailure and onJobTimedOut.
 */
class DashboardFragment : BaseFragment(),
    HasSupportFragmentInjector,
    OnJobCompletionListener {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var firebaseEventProvider: FirebaseEventProvider

    @Inject
    lateinit var promoApi: PromoApi

    @Inject
    lateinit var purchaseManager: PurchaseManager

    @Inject
    lateinit var reviewManager: InAppReviewManager

    /**
     * The view model is created on first access and keyed by its class name in this fragment's
     * view-model context, so repeated lookups from this fragment get the same instance.
     */
    private val viewModel: DashboardViewModel by lifecycleAwareLazy(this) {
        val viewModel = MvRxViewModelProvider.get(
            viewModelClass = DashboardViewModel::class.java,
            stateClass = DashboardState::class.java,
            viewModelContext = FragmentViewModelContext(
                activity = requireActivity(),
                args = _fragmentArgsProvider(),
                fragment = this
            ),
            key = DashboardViewModel::class.java.name
        )
        // Subscribing with the fragment as owner makes every state change call postInvalidate,
        // which rebuilds the rows from epoxyController; without it the list would not react to
        // loads.
        viewModel.subscribe(this) { postInvalidate() }
        viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The premium observer is registered before the first promo fetch. The fragment itself is
        // the lifecycle owner of the observer.
        initLiveData()

        viewModel.fetchPromoUrls(promoApi)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The job reports back to this fragment's onJobCompleted or onJobFailure, which push
        // groups to the view model or show a toast.
        App.getInstance().jobClientManager.addJob(GroupDataJob(this, false))

        // When rows are inserted at the very top, for example the quick actions row appearing once
        // premium status is known, the list scrolls to the top so the new row is not hidden above
        // the visible area.
        epoxyController.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) recyclerView.scrollToPosition(0)
            }
        })
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before onCreateView
        // reads purchaseManager and promoApi.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Child fragments of this fragment are injected through this injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    override fun onResume() {
        super.onResume()
        // Groups and events are reloaded every time the screen resumes, so changes made in the
        // create, detail or celebration activities show up on return.
        reloadGroups()
        reloadEvents()
    }

    override fun onDetach() {
        super.onDetach()
        recyclerView.clear()
    }

    override fun toolbarVisible(): Boolean {
        return false
    }

    public fun trackDashboardTabScreen() {
        TrackingUtil.trackGAScreen("Screen_Dashboard")
    }

    /**
     * Reloads events and promo URLs but not groups; groups are refreshed only through reloadGroups
     * and onResume.
     */
    public fun reloadDashboard() {
        viewModel.loadEvents()
        viewModel.fetchPromoUrls(promoApi)
    }

    public fun reloadEvents() {
        viewModel.loadEvents()
    }

    public fun reloadGroups() {
        viewModel.loadGroups()
    }

    private fun initLiveData() {
        purchaseManager.isAnySubscriptionActive().observe(this, Observer {
            // A null LiveData value is passed on as not premium.
            viewModel.setPremium(it ?: false)
        })
    }

    /**
     * Epoxy diffs rows by id, so every id below must stay unique within one build; the per-event
     * ids include the list index for that reason.
     */
    override fun epoxyController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        if (state.isPremiumSet) {
            // Quick actions appear only once premium status is known. The three listeners map in
            // order to create event for today, create to-do list and create celebration, and
            // actionsLocked is a parallel list that locks only the third action for non-premium
            // users.
            QuickActionGridRowModel_()
                .id("quick_actions")
                .quickActions(
                    listOf(
                        View.OnClickListener { navigateToCreateEventActivity(state.today.time) },
                        View.OnClickListener {
                            val startActivity = Intent(requireContext(), CreateToDoListActivity::class.java)
                            startActivityForResult(startActivity, Constants.REQUEST_CODE_CREATE_TODO_LIST)
                        },
                        View.OnClickListener {
                            // withState reads the current state at click time rather than the
                            // state captured when the row was built, so a premium change after the
                            // build is respected.
                            withState(viewModel) {
                                navigateToCreateCelebrationOrPaywall(it.isPremium)
                            }
                        }
                    )
                )
                .actionsLocked(listOf(false, false, !state.isPremium))
                .addTo(this)
        }

        // The first promo URL goes near the top and the second near the bottom. For example, with
        // one URL only this row appears, and with two URLs both rows appear.
        if (state.promoUrls.isNotEmpty()) {
            UniqueAdaptableWebRowModel_(101).apply {
                id("medium_promo")
                url(state.promoUrls[0])
            }.addTo(this)

            PlaceholderRowModel_()
                .id("medium_promo_placeholder")
                .heightDp(24)
                .addTo(this)
        }

        DashboardCalendarHeaderRowModel_()
            .id("todays_events_title")
            .text(SpannableStringBuilder().apply {
                // The header shows a bold "today" label followed by the day name and the two-digit
                // day of the month of state.today.
                append("${getString(R.string.calendar_today_text)}, ", StyleSpan(Typeface.BOLD))
                append("${DateFormatUtil.getDayString(state.today)} ${DateFormatUtil.getDateString(state.today, "dd")}")
            })
            .onAddClick(View.OnClickListener { navigateToCreateEventActivity(state.today.time) })
            .addTo(this)

        PlaceholderRowModel_()
            .id("placeholder0")
            .heightDp(16)
            .addTo(this)

        // Each event row's click looks the event up by the same index in the current state's
        // todaysEvents, not in the list captured at build time.
        if (state.todaysEvents.isNotEmpty()) {
            state.todaysEvents.withIndex().forEach { (i, event) ->
                DashboardEventRowModel_()
                    .id("todays_event_$i")
                    .event(event.toEventPreview(requireContext()))
                    .onClick(View.OnClickListener { withState(viewModel) { navigateToEventDetailActivity(it.todaysEvents[i]) } })
                    .addTo(this)

                PlaceholderRowModel_()
                    .id("todays_event_placeholder_$i")
                    .heightDp(8)
                    .addTo(this)
            }
        } else {
            DashboardCreateEventRowModel_()
                .id("create_event_action_today")
                .text(getString(R.string.home_no_events_today))
                .onClick(View.OnClickListener { navigateToCreateEventActivity(state.today.time) })
                .addTo(this)

            PlaceholderRowModel_()
                .id("placeholder1")
                .heightDp(16)
                .addTo(this)
        }

        // The next day with events is shown only while today has fewer than shownEventCount (3)
        // events. For example, with 2 events today the section appears, and with 3 or more it is
        // skipped; it is also skipped when comingDayWithEvents returns null.
        if (state.todaysEvents.size < shownEventCount) {
            state.comingDayWithEvents()?.also { comingEvents ->
                DashboardCalendarHeaderRowModel_()
                    .id("coming_days_events_title")
                    .text(SpannableStringBuilder().apply {
                        // Only when the coming date is tomorrow does the header get the bold
                        // "tomorrow" prefix; any other date shows just the day name and day
                        // number.
                        if (CalendarUtil.isSameDay(comingEvents.first, state.tomorrow)) {
                            append("${getString(R.string.home_tomorrow)}, ", StyleSpan(Typeface.BOLD))
                            append("${DateFormatUtil.getDayString(state.tomorrow)} ${DateFormatUtil.getDateString(state.tomorrow, "dd")}")
                        } else {
                            append("${DateFormatUtil.getDayString(comingEvents.first)} ${DateFormatUtil.getDateString(comingEvents.first, "dd")}")
                        }
                    })
                    .onAddClick(View.OnClickListener { navigateToCreateEventActivity(comingEvents.first.time) })
                    .addTo(this)

                PlaceholderRowModel_()
                    .id("placeholder3a")
                    .heightDp(16)
                    .addTo(this)

                comingEvents.second.withIndex().forEach { (i, event) ->
                    DashboardEventRowModel_()
                        .id("coming_days_event_$i")
                        .event(event.toEventPreview(requireContext()))
                        .onClick(View.OnClickListener {
                            // If the current coming-day list has i or fewer entries, the click
                            // does nothing instead of opening a detail screen.
                            withState(viewModel) {
                                // Index array access can be dangerous in asynchronous lists as indexes might have changed.
                                it.comingDayWithEvents()?.also { comingPair ->
                                    if (i < comingPair.second.size) {
                                        navigateToEventDetailActivity(comingPair.second[i])
                                    }
                                }
                            }
                        })
                        .addTo(this)

                    PlaceholderRowModel_()
                        .id("coming_days_event_placeholder_$i")
                        .heightDp(8)
                        .addTo(this)
                }
            }
        }

        PlaceholderRowModel_()
            .id("placeholder3b")
            .heightDp(16)
            .addTo(this)

        // The ad shows only when premium status is known and the user is not premium. Closing it
        // opens the paywall with the AD_FREE type rather than just hiding the row.
        if (state.isPremiumSet && !state.isPremium) {
            DismissableAdRowModel_()
                .id("medium_ad")
                .onClose(View.OnClickListener {
                    // Paywall arguments travel under the "mvrx:arg" extra key, the same key
                    // navigateToCreateCelebrationOrPaywall uses.
                    Intent(activity, PaywallActivity::class.java)
                        .apply { putExtra("mvrx:arg", PaywallArgs(PaywallType.AD_FREE)) }
                        .also { requireContext().startActivity(it) }
                })
                .addTo(this)

            PlaceholderRowModel_()
                .id("placeholder3c")
                .heightDp(16)
                .addTo(this)
        }

        // For premium users the carousel offers creating a celebration with an add icon; for
        // others it shows upgrade texts and a lock icon. Both its button and its add action route
        // through navigateToCreateCelebrationOrPaywall with the premium flag read at click time.
        if (state.isPremiumSet) {
            CelebrationCarouselRowModel_()
                .id("celebration")
                .celebrations(state.celebrationsThisMonth.map { celebration -> celebration.toEventPreview(requireContext()) })
                .apply {
                    if (state.isPremium) {
                        subtitle(getString(R.string.home_no_celebrations))
                        // Line breaks in the label are replaced with spaces so the button text
                        // stays on one line.
                        buttonText(getString(R.string.home_new_celebration).replace("\n", " "))
                        icon(R.drawable.add)
                    } else {
                        subtitle(getString(R.string.home_upgrade_celebrations))
                        buttonText(getString(R.string.subscriptions_try_now))
                        icon(R.drawable.ic_lock)
                    }
                }
                .buttonOnClick(View.OnClickListener { withState(viewModel) { navigateToCreateCelebrationOrPaywall(it.isPremium) } })
                .addOnClick(View.OnClickListener { withState(viewModel) { navigateToCreateCelebrationOrPaywall(it.isPremium) } })
                .addTo(this)

            PlaceholderRowModel_()
                .id("placeholder4")
                .heightDp(24)
                .addTo(this)
        }

        BannerRowModel_()
            .id("e_learning_banner")
            .imageRes(R.drawable.banner_e_learning)
            .title(getString(R.string.e_learning))
            .subtitle(getString(R.string.banner_e_learning_subtitle))
            .onClick(View.OnClickListener {
                // The click logs an analytics event, opens the e-learning screen, then asks
                // platformChannels to reload the provider list; the safe call skips the reload
                // when platformChannels is null.
                firebaseEventProvider.log("ele_prov_list_open")

                val startActivity = Intent(requireContext(), ELearningActivity::class.java)
                startActivity(startActivity)

                App.getInstance().platformChannels?.reloadProviderList()
            })
            .addTo(this)

        PlaceholderRowModel_()
            .id("placeholder3d")
            .heightDp(16)
            .addTo(this)

        // The second promo row needs at least two URLs, so a single URL never fills this slot.
        if (state.promoUrls.size > 1) {
            UniqueAdaptableWebRowModel_(101).apply {
                id("promo_1")
                url(state.promoUrls[1])
            }.addTo(this)

            PlaceholderRowModel_()
                .id("promo_placeholder_1")
                .heightDp(8)
                .addTo(this)
        }
    }

    /**
     * Premium users open celebration creation for a result, while others get the CELEBRATION
     * paywall, which is started without a result.
     */
    private fun navigateToCreateCelebrationOrPaywall(premium: Boolean) {
        if (premium) {
            val startActivity = Intent(context, CreateCelebrationActivity::class.java)
            startActivityForResult(startActivity, Constants.REQUEST_CODE_CREATE_CELEBRATION)
        } else {
            Intent(context, PaywallActivity::class.java)
                .apply { putExtra("mvrx:arg", PaywallArgs(PaywallType.CELEBRATION)) }
                .also { startActivity(it) }
        }
    }

    private fun navigateToEventDetailActivity(event: Event) {
        // The detail screen receives both the event id and the whole event wrapped by Parceler.
        val eventDetailIntent = Intent(activity, EventDetailActivity::class.java)
            .apply {
                putExtra("eventId", event.eventId)
                putExtra("event", Parcels.wrap(event))
            }
        (requireContext() as MainActivity).startActivityForResult(eventDetailIntent, Constants.REQUEST_CODE_UPDATE_EVENT)
    }

    /**
     * The start date is passed as epoch milliseconds: today's date from quick actions and the
     * today header, or the coming day's date from its header.
     */
    private fun navigateToCreateEventActivity(time: Long) {
        val startActivity = Intent(activity, CreateEventActivity::class.java).apply {
            putExtra("eventStartDate", time)
        }
        startActivityForResult(startActivity, Constants.REQUEST_CODE_CREATE_EVENT)
    }

    /**
     * Results are dropped when the fragment is no longer added or records is null. The records are
     * copied into a new list and cast unchecked, so every record must be a LoopingGroup. They are
     * sorted by GroupDataComparator and then reversed into the opposite order. Groups of type 1 or
     * 2 are removed, and personal is put first. For example, groups of types 0, 1 and 3 yield
     * personal plus the type 0 and type 3 groups.
     */
    override fun onJobCompleted(id: Int, tag: String, records: MutableList<Any?>?) {
        if (isAdded && records != null) {
            @Suppress("UNCHECKED_CAST")
            (ArrayList(records) as MutableList<LoopingGroup>).also { groups ->
                groups.sortWith(LoopingGroup.GroupDataComparator)
                groups.reverse()

                viewModel.updateGroups(
                    setOf(personal) + groups
                        .filter { it.type != 1 && it.type != 2 }
                        .map { it.asGroup() }
                )
            }
        }
    }

    override fun onJobFailure(id: Int, tag: String, message: String) {
        // The toast is shown only while the fragment is attached and has a context; timeouts take
        // this same path.
        if (isAdded && context != null) {
            Toast.makeText(
                context,
                getString(R.string.toast_failed_to_load_groups),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onJobTimedOut(id: Int, tag: String, message: String) = onJobFailure(id, tag, message)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The review flow starts whenever the create-event request returns, whatever its
        // resultCode, so a cancelled creation also triggers it.
        if (requestCode == Constants.REQUEST_CODE_CREATE_EVENT) {
            reviewManager.launchReviewFlow(requireActivity())
        }
    }

    /**
     * The value is initialized at construction, so it is set before the controller first builds
     * rows even though it is declared last.
     */
    private val shownEventCount = 3
}
