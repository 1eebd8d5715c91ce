/*
 * Hosts the home screen: a ViewPager with the dashboard at page 0 and the calendar at page 1, plus
 * a container whose screens replace the pager. show clears the back stack and puts a top-level
 * screen in the container, push stacks a detail screen, and showPage clears both and brings the
 * pager back. A back-stack listener and the page listener call showPager whenever the container is
 * empty. showPager, showPeriodTitle and tabView keep the calendar tabs, the adapter's current
 * event view and the action bar title in step. Startup jobs, deep links and profile updates are
 * delegated to MainActivityController.
 */
package garsatra.de.src.main.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import co.garsatra.brake.ui.detail.EventDetailFragment
import co.garsatra.lift.model.group.Group
import co.garsatra.lift.service.application.home.HomeService
import co.garsatra.station.usecase.purchase.PurchaseManager
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider
import co.garsatra.wagon.ui.landing.GroupLandingFragment

import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso

import dagger.android.support.DaggerAppCompatActivity

import garsatra.de.src.R
import garsatra.de.src.application.util.FirebaseEvents.Home
import garsatra.de.src.application.util.FirebaseEvents.Home.Navigation
import garsatra.de.src.application.util.config.RemoteConfig
import garsatra.de.src.application.util.property.PropertyManager
import garsatra.de.src.discover.DiscoverFragment
import garsatra.de.src.flutter.ELearningActivity
import garsatra.de.src.group.GroupActivity
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment
import garsatra.de.src.home.groups.di.GroupsFragment
import garsatra.de.src.home.todo.ui.ToDoFragment
import garsatra.de.src.legacy.Constants
import garsatra.de.src.legacy.model.LoopingGroup
import garsatra.de.src.legacy.model.User
import garsatra.de.src.legacy.sync.DataSyncMgr
import garsatra.de.src.legacy.util.DataManager
import garsatra.de.src.legacy.util.ImageProcessingUtil
import garsatra.de.src.legacy.view.about.InviteFriendsFragment
import garsatra.de.src.legacy.view.about.WebActivity
import garsatra.de.src.legacy.view.events.CreateEventActivity
import garsatra.de.src.legacy.view.groups.CreateGroupActivity
import garsatra.de.src.legacy.view.groups.CreateGroupEventActivity
import garsatra.de.src.legacy.view.help.HelpFragment
import garsatra.de.src.legacy.view.home.MainActivityController
import garsatra.de.src.legacy.view.home.MainPagerAdapter
import garsatra.de.src.legacy.view.home.OnRequestStartActivityCallback
import garsatra.de.src.legacy.view.home.calendarImport.CalendarImportFragment
import garsatra.de.src.legacy.view.home.eventsCalendar.BaseEventViewFragment
import garsatra.de.src.legacy.view.home.eventsCalendar.EventViewsFragment
import garsatra.de.src.legacy.view.home.eventsCalendar.OnCalendarViewSelectListener
import garsatra.de.src.legacy.view.profile.OnLogoutListener
import garsatra.de.src.legacy.view.profile.OnProfileUpdateListener
import garsatra.de.src.legacy.view.profile.ProfileFragment
import garsatra.de.src.looping_now.LoopingNowFragment
import garsatra.de.src.main.navigation.IHomeNavigator
import garsatra.de.src.premium.SubscriptionDetailsFragment

import org.parceler.Parcels

import java.util.Date

import javax.inject.Inject

/**
 * The home shell: a pager holds the dashboard and the calendar (agenda, month and week); a drawer
 * leads to them, groups, to-do lists, profile, discover, articles, calendar import, subscriptions,
 * invite friends and help; deep links, the
 * dashboard and the calendar open the rest of the app from here.
 */
class MainActivity : DaggerAppCompatActivity(), IHomeNavigator, OnLogoutListener, OnProfileUpdateListener,
    OnRequestStartActivityCallback, OnCalendarViewSelectListener, BaseEventViewFragment.OnDatePeriodChangeListener,
    AgendaFragment.OnEventListScrollListener {

    @Inject
    lateinit var firebaseEventProvider: FirebaseEventProvider

    @Inject
    lateinit var firebaseScreenTrackProvider: FirebaseScreenTrackProvider

    @Inject
    lateinit var propertyManager: PropertyManager

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var homeService: HomeService

    @Inject
    lateinit var purchaseManager: PurchaseManager

    /**
     * Created in onCreate before deep links are handled; onStart and the profile callbacks rely on
     * it being set.
     */
    private lateinit var controller: MainActivityController
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    private lateinit var calendarTabs: TabLayout
    private lateinit var pager: ViewPager
    private lateinit var pagerAdapter: MainPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.main_toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.main_drawer_layout)
        // Registering the toggle as a drawer listener animates its icon, and syncState draws it to
        // match the drawer's current state.
        ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
            .also { drawerLayout.addDrawerListener(it) }
            .syncState()
        navigationView = findViewById(R.id.main_navigation_view)
        navigationView.setNavigationItemSelectedListener { onDrawerItemSelected(it) }
        calendarTabs = findViewById(R.id.main_calendar_tabs)
        calendarTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Switching tabs carries over the current view's selected date, so the new view
                // opens on the same day; tabView turns the tab position into the view id.
                pagerAdapter.showEventViewFragment(tabView(tab.position), pagerAdapter.currentEventViewFragment?.selectedDate)
                showPeriodTitle()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // A positive value, in epoch milliseconds, makes the calendar start at that date; 0 means
        // none was given.
        val calendarDate = intent.getLongExtra("calendarDate", 0)
        pagerAdapter = MainPagerAdapter(supportFragmentManager, if (calendarDate > 0) Date(calendarDate) else null)
        pager = findViewById(R.id.main_pager)
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Page 0 is the dashboard and any other page is the calendar, each tracked as its
                // own screen.
                if (position == 0) pagerAdapter.dashboardFragment?.trackDashboardTabScreen()
                else pagerAdapter.eventListFragment?.trackEventCalendarTabScreen()
                // Tabs and title are updated only when no screen covers the pager.
                if (currentFragment() == null) showPager()
            }
        })
        // When the last pushed screen is popped and the container is empty, the pager is shown
        // again.
        supportFragmentManager.addOnBackStackChangedListener { if (currentFragment() == null) showPager() }

        val user = DataManager.getInstance().user
        user?.let {
            // The service gets the stored API token and the user id converted to Int.
            homeService.setSession(DataManager.getInstance().apiToken, it.userId.toInt())
            updateProfileDetails(it)
            updateProfilePicture()
        }
        propertyManager.setRegistered(user != null)
        controller = MainActivityController(this)
        controller.runInitialisationJobs(user)
        // The event sync is requested whether or not a user is stored.
        DataSyncMgr.getInstance().requestEventDataSync()
        user?.let { controller.initDeviceToken(it) }

        // Only on a fresh start. After recreation the fragment manager restores the shown screens,
        // and handling the links again would repeat their navigation.
        if (savedInstanceState == null) {
            if (calendarDate > 0) showCalendarTab() else showHome()
            controller.handleDeepLinks(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start with the current intent, which onNewIntent replaces.
        controller.initBranchSession(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent lets onStart and later reads see it instead of the one that first
        // started the activity.
        setIntent(intent)
        controller.handleDeepLinks(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dashboard starts the event detail screen through this activity.
        if (requestCode == Constants.REQUEST_CODE_UPDATE_EVENT) refreshDashboardEvents()
        // An event made through home's own create start (its links) is handed to the agenda, once the calendar page exists.
        if (requestCode == Constants.REQUEST_CODE_CREATE_EVENT && resultCode == RESULT_OK) pagerAdapter.eventListFragment?.showNewEventData(data)
        // The calendar import starts Google's requests through this activity; its pages handle their answers.
        if (requestCode == Constants.REQUEST_CODE_GOOGLE_PLAY_SERVICES || requestCode == Constants.REQUEST_CODE_GOOGLE_CAL_API_AUTHORIZATION) supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onBackPressed() {
        when {
            drawerLayout.isDrawerOpen(GravityCompat.START) -> drawerLayout.closeDrawer(GravityCompat.START)
            supportFragmentManager.backStackEntryCount > 0 -> {
                firebaseEventProvider.log(FirebaseEvents.BACK)
                supportFragmentManager.popBackStack()
            }
            // A top-level drawer screen has no back stack entry, and the calendar page is not the
            // first page, so back from either returns to the dashboard before it can close the
            // app.
            currentFragment() != null || pager.currentItem != 0 -> {
                firebaseEventProvider.log(FirebaseEvents.HOME)
                showHome()
            }
            else -> {
                firebaseEventProvider.log(FirebaseEvents.APP_CLOSE)
                super.onBackPressed()
            }
        }
    }

    /**
     * An unknown id changes nothing, but the drawer still closes and true marks the item as
     * selected.
     */
    private fun onDrawerItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> showHome()
            R.id.nav_calendar -> showCalendarTab()
            R.id.nav_groups -> show(GroupsFragment.newInstance(), Navigation.GROUPS, R.string.text_your_groups)
            R.id.nav_todo -> show(ToDoFragment.newInstance(), Navigation.TODO, R.string.text_your_lists)
            // The profile screen reports picture and detail changes back here, and they are
            // forwarded to the controller.
            R.id.nav_profile -> show(ProfileFragment.newInstance().apply { setOnProfileUpdateListener(this@MainActivity) }, Navigation.PROFILE, R.string.menu_profile)
            R.id.nav_discover -> showDiscoverFragment()
            R.id.nav_e_learning -> navigateToELearning()
            R.id.nav_import -> showImportCalendarFragment()
            R.id.nav_purchase -> showPurchaseFragment()
            R.id.nav_help -> showHelpFragment()
            R.id.nav_invite -> show(InviteFriendsFragment.newInstance(), Navigation.INVITE, R.string.text_invite_friends)
            R.id.nav_articles -> show(LoopingNowFragment(), Navigation.LOOPING_NOW, R.string.menu_articles)
        }
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * null means nothing covers the pager.
     */
    private fun currentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_container)

    /**
     * Replaces the content with a top-level screen; the back stack of detail screens is cleared.
     */
    private fun show(fragment: Fragment, event: String, title: Int, backStack: Boolean = false) {
        firebaseEventProvider.log(event)
        // A null name with INCLUSIVE pops every entry, and doing it immediately leaves the stack
        // empty before the replace below.
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The container takes the pager's place, so the pager and tabs are hidden until showPager
        // runs.
        calendarTabs.visibility = View.GONE
        pager.visibility = View.GONE
        supportActionBar?.setTitle(title)
        // commitAllowingStateLoss lets this run even after state is saved, for example from a deep
        // link, at the cost that the change may be lost if the activity is restored.
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment)
            .apply { if (backStack) addToBackStack(null) }.commitAllowingStateLoss()
    }

    /**
     * Shows a screen above the current one; back returns to it.
     */
    private fun push(fragment: Fragment) {
        calendarTabs.visibility = View.GONE
        pager.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Turns home's pager to the dashboard (0) or the calendar (1); a screen shown in its place is closed.
     */
    private fun showPage(position: Int, event: String) {
        firebaseEventProvider.log(event)
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // A screen added by show has no back stack entry, so popping does not remove it. commitNow
        // makes currentFragment null before showPager runs.
        currentFragment()?.let { supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        pager.currentItem = position
        showPager()
    }

    /**
     * Shows home's pager: the title names its page, and on the calendar page the tabs mark the event view shown.
     */
    private fun showPager() {
        pager.visibility = View.VISIBLE
        // The tabs belong to the calendar page only.
        calendarTabs.visibility = if (pager.currentItem == 1) View.VISIBLE else View.GONE
        supportActionBar?.title = pagerAdapter.getPageTitle(pager.currentItem)
        // The tab for the view already shown is selected. For example, week view id 1 selects tab
        // 2.
        pagerAdapter.currentEventViewFragment?.takeIf { it.isAdded }?.let { calendarTabs.getTabAt(tabView(it.viewId))?.select() }
        showPeriodTitle()
    }

    /**
     * The tabs are agenda, month and week; the event views are numbered agenda, week and month.
     */
    private fun tabView(position: Int) = intArrayOf(0, 2, 1)[position]

    /**
     * On the calendar page the title names the period the current event view shows.
     */
    private fun showPeriodTitle() {
        // On the dashboard, or while another screen covers the pager, that screen's title is left
        // unchanged.
        if (pager.visibility != View.VISIBLE || pager.currentItem != 1) return
        pagerAdapter.currentEventViewFragment?.takeIf { it.isAdded }?.let { supportActionBar?.title = it.eventViewDesc }
    }

    /**
     * Each calendar callback only refreshes the title, because the event view already holds the
     * new period.
     */
    override fun onDatePeriodChange(date: Date) = showPeriodTitle()

    override fun onScrollToEventMonth(eventMonth: Date) = showPeriodTitle()

    override fun onScrollSettledOnMonth(eventMonth: Date) = showPeriodTitle()

    private fun showHome() = showPage(0, Home.HOME)

    fun showCalendarTab() = showPage(1, Navigation.CALENDAR)

    /**
     * A day chosen in the month or week view shows the agenda at that day.
     */
    override fun onCalendarDateSelect(selectedDate: Date) {
        pagerAdapter.showEventViewFragment(EventViewsFragment.EVENT_SCHEDULE_CALENDAR_VIEW, selectedDate)
        val agenda = pagerAdapter.eventListFragment
        // If events for that day are already loaded, the agenda scrolls straight to it; otherwise
        // it scrolls only to that month.
        if (agenda.eventsLoadedForDate(selectedDate)) agenda.scrollToCalendarDate(selectedDate) else agenda.scrollToCalendarMonth(selectedDate)
        // Tab 0 is the agenda, so the tabs match the view just shown.
        calendarTabs.getTabAt(0)?.select()
        showPeriodTitle()
    }

    fun showDiscoverFragment() = showDiscoverFragment(null)

    fun showDiscoverFragment(url: String?) {
        // The webUrl argument is set only when a url is given.
        val fragment = DiscoverFragment().apply { url?.let { arguments = Bundle().apply { putString("webUrl", it) } } }
        show(fragment, Navigation.DISCOVER, R.string.all_discover)
    }

    override fun navigateToDiscover(discoverFragment: DiscoverFragment) = push(discoverFragment)

    fun showHelpFragment() = show(HelpFragment.newInstance(), Navigation.HELP, R.string.menu_help)

    fun showImportCalendarFragment() =
        // The import screen keeps its own back stack entry below its pages (see CalendarImportFragment).
        show(CalendarImportFragment.newInstance(), Navigation.IMPORT, R.string.import_from_google_calendar, backStack = true)

    fun showPurchaseFragment() = show(SubscriptionDetailsFragment(), Navigation.PURCHASE, R.string.subscription_manage)

    fun navigateToELearning() = startActivity(Intent(this, ELearningActivity::class.java))

    fun handleDeepLink(intent: Intent) = controller.handleDeepLinks(intent)

    fun refreshDashboardEvents() {
        // Calling onResume directly re-runs the dashboard's loading, but only while it is resumed.
        pagerAdapter.dashboardFragment?.takeIf { it.isResumed }?.onResume()
    }

    fun startWebActivity(url: String) = startActivity(Intent(this, WebActivity::class.java).putExtra("webUrl", url))

    /**
     * onActivityResult matches this request code and passes a successful result to the agenda.
     */
    fun startCreateEventActivity() = startActivityForResult(Intent(this, CreateEventActivity::class.java), Constants.REQUEST_CODE_CREATE_EVENT)

    /**
     * Uses the same request code as the plain create start, so a group event made here also
     * reaches the agenda.
     */
    fun startCreateGroupEventActivity(group: LoopingGroup) = startActivityForResult(
        Intent(this, CreateGroupEventActivity::class.java).putExtra("group", Parcels.wrap(group)), Constants.REQUEST_CODE_CREATE_EVENT
    )

    fun startCreateGroupActivity() = startActivity(Intent(this, CreateGroupActivity::class.java))

    fun startGroupActivity(group: LoopingGroup) =
        startActivity(Intent(this, GroupActivity::class.java).putExtra("group", Parcels.wrap(group)))

    override fun navigateToEventDetail(eventDetailFragment: EventDetailFragment) = push(eventDetailFragment)

    override fun navigateToEventLink(url: String) = startWebActivity(url)

    override fun navigateToGroupLanding(groupLandingFragment: GroupLandingFragment) = push(groupLandingFragment)

    /**
     * Pops one entry, leaving the group landing screen.
     */
    override fun navigateToGroupOverview() {
        supportFragmentManager.popBackStack()
    }

    override fun share(group: Group) {
        // Name and link go on separate lines and a null one is skipped, so a group with no link
        // shares just its name.
        val text = listOfNotNull(group.name, group.ctaLink).joinToString("\n")
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), group.name))
    }

    /**
     * 1 creates a group, 2 opens a group, 4 is the personal calendar's entry.
     */
    override fun onRequestStartActivityCallback(activityId: Int, data: Any?) {
        // Other ids are ignored. For id 2, data must be a LoopingGroup.
        when (activityId) {
            1 -> startCreateGroupActivity()
            2 -> startGroupActivity(data as LoopingGroup)
            4 -> showCalendarTab()
        }
    }

    /**
     * The drawer's header shows the user's picture and name.
     */
    fun updateProfilePicture() {
        val user = DataManager.getInstance().user ?: return
        // Header view 0 holds the picture and the name.
        Picasso.with(this).load(ImageProcessingUtil.getUserAvatarUrl(user))
            .into(navigationView.getHeaderView(0).findViewById<ImageView>(R.id.main_drawer_user_image))
    }

    fun updateProfileDetails(user: User) {
        navigationView.getHeaderView(0).findViewById<TextView>(R.id.main_drawer_user_name).text =
            listOfNotNull(user.firstName, user.lastName).joinToString(" ")
    }

    override fun onProfilePictureUpdate() = controller.onProfilePictureUpdate()

    override fun onProfileDetailsUpdate(user: User) = controller.onProfileDetailsUpdate(user)

    /**
     * The welcome screen started this one for a result and logs the user out on RESULT_OK.
     */
    override fun onLogoutSuccess() {
        // The session is deleted before the result is set and the activity finishes.
        homeService.deleteSession()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onLogoutFailure(errorMessage: String) {
        // The message is shown as a long snackbar over the drawer layout.
        com.google.android.material.snackbar.Snackbar.make(drawerLayout, errorMessage, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
    }
}
