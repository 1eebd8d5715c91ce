/*
 * Robolectric tests start MainActivity against one BackendServer shared by the whole class. They
 * seed each user's events, groups and lists through HomeSession.legacy, then open drawer items and
 * check what each home screen shows and where its taps lead. HomeSession.register makes a user and
 * session before home is built. The waits poll because jobs, Flutter channels and Play calls
 * finish off the main looper. The event helpers write create-event JSON with the device zone's
 * offset, so the times the screens show match the local times asked for.
 */
package garsatra.de.src.main;

import static garsatra.de.src.main.HomeSession.legacy;
import static garsatra.de.src.main.HomeSession.openDrawerItem;
import static garsatra.de.src.main.HomeSession.register;
import static garsatra.de.src.main.HomeSession.saveEvent;
import static garsatra.de.src.main.HomeSession.shown;
import static garsatra.de.src.main.HomeSession.startHome;
import static garsatra.de.src.main.HomeSession.tapText;
import static garsatra.de.src.main.HomeSession.texts;
import static garsatra.de.src.main.HomeSession.waitFor;
import static garsatra.de.src.main.HomeSession.waitForText;
import static garsatra.de.src.main.HomeSession.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.api.services.calendar.model.CalendarListEntry;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.dashboard.DashboardFragment;
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment;
import garsatra.de.src.home.groups.di.GroupsFragment;
import garsatra.de.src.home.todo.ui.ToDoFragment;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.events.ImportEventsJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.GoogleEvent;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.view.WelcomeActivity;
import garsatra.de.src.legacy.view.events.EventDetailActivity;
import garsatra.de.src.legacy.view.home.calendarImport.CalendarImportFragment;
import garsatra.de.src.legacy.view.home.calendarImport.GoogleCalServiceMgr;
import garsatra.de.src.legacy.view.onboarding.OnboardingActivity;
import garsatra.de.src.legacy.view.profile.ProfileFragment;
import garsatra.de.src.main.ui.MainActivity;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/** The home screens reached through MainActivity's drawer, with data made on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** Started before the app is built, so that the app's Retrofit (promo trees) reads the stand-in's address. */
    private static BackendServer backend;

    /**
     * Runs once for the class, so every test talks to the same server instance. stopBackend stops
     * it after the last test.
     */
    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start().pointAppHere();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * A plain launch intent, with no link data, so home opens on its default screen.
     */
    private static MainActivity home() {
        return startHome(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
    }

    /**
     * An empty extra part adds no members to the JSON.
     */
    private static void createEventToday(String title) {
        createEventToday(title, "");
    }

    /** The same with more fields (JSON members after a comma). */
    private static void createEventToday(String title, String more) {
        // Later today: the agenda lists the events from now on.
        createEvent(title, LocalDateTime.now().plusMinutes(1).truncatedTo(ChronoUnit.MINUTES), more);
    }

    /**
     * Noon local time on the given day, with no extra members.
     */
    private static void createEvent(String title, LocalDate day) {
        createEvent(title, day.atTime(12, 0), "");
    }

    /**
     * The local time goes through the system zone to an ISO offset string. For example, 12:00 in a
     * +01:00 zone gives "…T12:00+01:00", since seconds of zero are left out, and the end is 13:00.
     * The title and more go in verbatim, so they must already be valid JSON text, and more must
     * start with a comma.
     */
    private static void createEvent(String title, LocalDateTime start, String more) {
        String noon = start.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString();
        String end = start.plusHours(1).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString();
        legacy("POST", "api/events/create", "{\"title\":\"" + title + "\",\"appointment_start\":\"" + noon
                + "\",\"appointment_end\":\"" + end + "\",\"all_day\":false,\"type\":0" + more + "}");
    }

    /** A new user's agenda ends its first load on its empty image, and lists an event saved from its add button. */
    @Test
    @Config(qualifiers = "h4000dp")
    public void aNewUsersAgendaEndsItsFirstLoadEmptyAndListsAnEventSavedFromItsAddButton() {
        // Clears DataManager's state, so the welcome screen starts with no session and offers
        // registration.
        DataManager.getInstance().clearDataManagerState();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idling a full second lets the welcome screen's delayed posts run before its register
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        welcome.findViewById(R.id.welcome_register_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) welcome.findViewById(R.id.register_first_name_et)).setText("Grace");
        ((TextView) welcome.findViewById(R.id.register_last_name_et)).setText("Hopper");
        ((TextView) welcome.findViewById(R.id.register_email_et)).setText(System.nanoTime() + ".grace@test.example");
        ((TextView) welcome.findViewById(R.id.register_password_et)).setText("cobol59");
        // The checkbox is ticked before submitting. The e-mail typed above is prefixed with
        // nanoTime, so every run registers a new address.
        welcome.findViewById(R.id.checkbox_register).performClick();
        welcome.findViewById(R.id.register_submit_button).performClick();
        // Registration answers asynchronously; the next started activity appears only once it has
        // succeeded.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // Onboarding is built from the intent the welcome screen started. Its skip button then
        // starts home.
        OnboardingActivity intro = Robolectric.buildActivity(OnboardingActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        MainActivity activity = startHome(shadowOf(intro).getNextStartedActivity()).get();

        openDrawerItem(activity, R.id.nav_calendar);
        View agenda = shown(activity).getView();
        // Both must hold: the loading view gone and the empty image shown. The image alone could
        // show before the first load ends.
        waitFor(() -> agenda.findViewById(R.id.calendar_event_loading_container).getVisibility() == View.GONE
                && agenda.findViewById(R.id.calendar_events_empty_img).isShown());
        // The add button starts the create-event form. saveEvent fills and saves it for two days
        // on, so the event lies ahead of now.
        agenda.findViewById(R.id.new_event_btn).performClick();
        saveEvent(activity, shadowOf(activity).getNextStartedActivity(), "Dentist", LocalDate.now().plusDays(2));
        waitForText(agenda, "Dentist");
    }

    /** The legacy detail opens from the agenda; a series cancelled there with "All events" leaves it when it closes. */
    @Test
    @Config(qualifiers = "h4000dp")
    public void agendaListsTheServersEventsAndOpensTheLegacyDetail() {
        register("ada@test.example", "Ada", "Lovelace");
        createEventToday("Chess practice");
        // A weekly rule with COUNT=5 gives five occurrences. The first is today, the others one
        // week apart.
        createEventToday("Swimming", ",\"rrule\":\"FREQ=WEEKLY;COUNT=5\"");
        MainActivity activity = home();

        openDrawerItem(activity, R.id.nav_calendar);
        assertTrue(shown(activity) instanceof AgendaFragment);
        View root = shown(activity).getView();
        waitForText(root, "Chess practice");
        // The configured 4000dp height lets the RecyclerView lay out all five weekly rows at once,
        // so texts can count them.
        waitFor(() -> Collections.frequency(texts(root), "Swimming") == 5);

        // Tapping any "Swimming" row opens the legacy event detail screen.
        tapText(root, "Swimming");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        EventDetailActivity screen = Robolectric.buildActivity(EventDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel asks which events to cancel. The list item at position 1 is picked, then the
        // positive button confirms.
        screen.findViewById(R.id.event_detail_cancel_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes only after the cancellation has gone through.
        waitFor(screen::isFinishing);
        // Robolectric does not pass results between activities built on their own. The detail
        // screen's result code and intent are handed to home by hand, which makes the agenda
        // reload.
        shadowOf(activity).receiveResult(detail, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Every occurrence of the cancelled series must leave, while the single event stays.
        waitFor(() -> !texts(root).contains("Swimming"));
        assertTrue(texts(root).contains("Chess practice"));
    }

    /**
     * A weekly rule with COUNT=4 starting today gives four rows across four weeks. The tall screen
     * keeps all four laid out at once.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    public void agendaShowsAWeeklyEventEndingAfterFourOnFourWeeks() {
        register("ada@test.example", "Ada", "Lovelace");
        createEventToday("Swimming", ",\"rrule\":\"FREQ=WEEKLY;COUNT=4\"");
        MainActivity activity = home();

        openDrawerItem(activity, R.id.nav_calendar);
        View agenda = shown(activity).getView();
        waitFor(() -> Collections.frequency(texts(agenda), "Swimming") == 4);
    }

    @Test
    public void dashboardShowsTodaysEventsAndItsQuickActions() {
        register("ada@test.example", "Ada", "Lovelace");
        createEventToday("Piano lesson");
        MainActivity activity = home();
        // With a plain launch intent, home opens on the dashboard.
        assertTrue(shown(activity) instanceof DashboardFragment);
        // The calendar fetches the events into the app's database; the dashboard shows them on return.
        openDrawerItem(activity, R.id.nav_calendar);
        // The main container holds whichever fragment is current, so the same root works after
        // switching screens.
        View root = activity.findViewById(R.id.main_container);
        waitForText(root, "Piano lesson");
        openDrawerItem(activity, R.id.nav_home);
        waitForText(root, "Piano lesson");
        // The quick actions show only after the dashboard has built them, so they are waited for
        // before clicking.
        waitFor(() -> activity.findViewById(R.id.quick_action_1) != null);

        // The first quick action opens the create-event screen, and the second the
        // create-to-do-list screen.
        activity.findViewById(R.id.quick_action_1).performClick();
        assertEquals("garsatra.de.src.legacy.view.events.CreateEventActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.quick_action_2).performClick();
        assertEquals("garsatra.de.src.legacy.view.todolist.CreateToDoListActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Celebrations are a premium feature: unpaid, the paywall opens instead.
        activity.findViewById(R.id.quick_action_3).performClick();
        assertEquals("garsatra.de.src.premium.paywall.PaywallActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The agenda beside the dashboard reads the server's events at home's start, and fills the dashboard too. */
    @Test
    public void dashboardShowsTodaysEventsFromTheServerRightAfterLogIn() {
        register("ada@test.example", "Ada", "Lovelace");
        createEventToday("Piano lesson");
        createEventToday("Chess practice");
        MainActivity activity = home();
        // Unlike the test above, no calendar screen is opened. The dashboard alone must end up
        // showing both of today's events.
        View dashboard = shown(activity).getView();
        waitForText(dashboard, "Piano lesson");
        waitForText(dashboard, "Chess practice");
    }

    /** A day with events tapped in the month view, and in the week view, shows the agenda at that day. */
    @Test
    public void aDayTappedInTheMonthOrWeekViewShowsTheAgendaAtThatDay() {
        register("ada@test.example", "Ada", "Lovelace");
        // Takes the 8th of next month and moves it to the first Wednesday on or after it. If the
        // 8th is a Friday, for example, this gives the 13th. The concert always falls on the 8th
        // to 14th, and the Thursday rehearsal on the 9th to 15th, so both share one month and one
        // week.
        LocalDate concert = LocalDate.now().plusMonths(1).withDayOfMonth(8).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY));
        createEvent("Concert", concert);
        createEvent("Rehearsal", concert.plusDays(1));
        MainActivity activity = home();
        openDrawerItem(activity, R.id.nav_calendar);
        TabLayout tabs = activity.findViewById(R.id.main_calendar_tabs);
        // Tab 1 is the month view. Idling runs the fragment switch before the pager is looked up.
        tabs.getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager months = activity.findViewById(R.id.frag_event_monthly_view_pager);
        // Pages one month forward. The title check then proves the pager is on the concert's
        // month.
        months.setCurrentItem(months.getCurrentItem() + 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The action bar names the shown month in "MMMM, yyyy" form.
        assertEquals(concert.format(DateTimeFormatter.ofPattern("MMMM, yyyy")), activity.getSupportActionBar().getTitle());
        waitForText(months, "Concert");
        tapText(months, "Concert");
        assertAgendaAt(activity, concert, "Concert");

        // Tab 2 is the week view.
        tabs.getTabAt(2).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View weeks = activity.findViewById(R.id.frag_event_weekly_view_pager);
        waitForText(weeks, "Rehearsal");
        tapText(weeks, "Rehearsal");
        assertAgendaAt(activity, concert.plusDays(1), "Rehearsal");
    }

    /** The calendar shows the agenda, whose list starts at this day and its event. */
    private static void assertAgendaAt(MainActivity activity, LocalDate day, String title) {
        // A tapped day switches the calendar to the agenda fragment.
        assertTrue(shown(activity) instanceof AgendaFragment);
        View list = shown(activity).getView().findViewById(R.id.calender_events_rv);
        // The agenda's list starts with the day of the month and a dot, for example "13." for the
        // 13th. It is polled because the list scrolls to the day after loading.
        waitFor(() -> texts(list).get(0).equals(day.getDayOfMonth() + "."));
        // Index 2 must be the tapped day's first event title; index 1 is another text of the day's
        // header.
        assertEquals(title, texts(list).get(2));
    }

    @Test
    public void groupsListShowsTheUsersGroupsAndOpensOne() {
        register("ada@test.example", "Ada", "Lovelace");
        // The group is created on the server before home starts, so the groups screen loads it
        // from there.
        legacy("POST", "api/groups/create", "{\"name\": \"Chess club\", \"color\": \"#FF8800\", \"type\": 0}");
        MainActivity activity = home();

        openDrawerItem(activity, R.id.nav_groups);
        assertTrue(shown(activity) instanceof GroupsFragment);
        View root = activity.findViewById(R.id.main_container);
        // The list names each group with its member count.
        waitForText(root, "Chess club (1)");

        // A tap on the group's row opens GroupActivity.
        tapText(root, "Chess club (1)");
        assertEquals("garsatra.de.src.group.GroupActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toDoTabShowsTheUsersLists() {
        register("ada@test.example", "Ada", "Lovelace");
        // The list is created on the server before home starts, so the to-do screen must fetch it
        // to show it.
        legacy("POST", "api/todolists/create", "{\"name\": \"Groceries\", \"color\": \"#00AA00\"}");
        MainActivity activity = home();

        openDrawerItem(activity, R.id.nav_todo);
        assertTrue(shown(activity) instanceof ToDoFragment);
        View root = activity.findViewById(R.id.main_container);
        waitForText(root, "Groceries");
    }

    @Test
    public void profileShowsTheNameAndLogOutReturnsToTheWelcomeScreen() {
        register("ada@test.example", "Ada", "Lovelace");
        // A started app with a stored session goes from the welcome screen straight to home.
        garsatra.de.src.legacy.util.SharedPrefUtil.setFirstAppLoad(RuntimeEnvironment.getApplication(), false);
        // setFirstAppLoad(false) and the stored session make the welcome screen start home at
        // once. The intent it started is taken to build home.
        WelcomeActivity welcome = org.robolectric.Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent homeIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), homeIntent.getComponent().getClassName());
        // Home is built from the welcome screen's own intent, so home's result can later be given
        // back to the welcome screen with that intent.
        MainActivity activity = startHome(homeIntent).get();
        // The drawer header shows the first and last names joined by a space.
        assertEquals("Ada Lovelace", ((android.widget.TextView) ((com.google.android.material.navigation.NavigationView)
                activity.findViewById(R.id.main_navigation_view)).getHeaderView(0).findViewById(R.id.main_drawer_user_name)).getText().toString());

        openDrawerItem(activity, R.id.nav_profile);
        assertTrue(shown(activity) instanceof ProfileFragment);
        assertEquals("Ada", ((android.widget.EditText) activity.findViewById(R.id.profile_firstname)).getText().toString());
        // Only the end of the address is checked, since the shown address is the one register
        // made.
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.profile_email)).getText().toString().endsWith(".ada@test.example"));

        activity.findViewById(R.id.profile_logout).performClick();
        // Idling shows the logout confirmation dialog, whose positive button confirms.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        // Home ends with RESULT_OK, which tells the welcome screen to end the session.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The welcome screen gets the result, ends the session and shows its welcome page.
        shadowOf(welcome).receiveResult(homeIntent, android.app.Activity.RESULT_OK, null);
        // Idling lets the welcome screen act on the result. It then clears the user and shows its
        // welcome fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, garsatra.de.src.legacy.util.DataManager.getInstance().getUser());
        assertTrue(welcome.getSupportFragmentManager().findFragmentById(R.id.welcome_main_container)
                instanceof garsatra.de.src.legacy.view.register.WelcomeFragment);
    }

    @Test
    public void aNameSavedInTheProfileShowsInTheDrawersHeader() {
        register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();
        openDrawerItem(activity, R.id.nav_profile);
        // Edit mode must be entered from the menu before the first-name field can be changed and
        // saved.
        shadowOf(activity).clickMenuItem(R.id.action_profile_edit);
        ((android.widget.EditText) activity.findViewById(R.id.profile_firstname)).setText("Augusta");
        shadowOf(activity).clickMenuItem(R.id.action_profile_save);
        // The header updates after the save completes, showing the new first name beside the
        // unchanged last name.
        waitForText(((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.main_navigation_view))
                .getHeaderView(0), "Augusta Lovelace");
    }

    @Test
    public void drawerOpensInviteFriendsAndTheArticlesPageAndLogsTheirEvents() {
        register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();
        // Invite friends and articles both open as fragments in home.
        openDrawerItem(activity, R.id.nav_invite);
        assertTrue(shown(activity) instanceof garsatra.de.src.legacy.view.about.InviteFriendsFragment);
        openDrawerItem(activity, R.id.nav_articles);
        assertTrue(shown(activity) instanceof garsatra.de.src.looping_now.LoopingNowFragment);
        // The articles WebView loads its page asynchronously, so the last loaded URL is polled.
        waitFor(() -> "https://www.articles.example/#articles".equals(shadowOf((WebView) shown(activity).getView().findViewById(R.id.webView)).getLastLoadedUrl()));
        // The app's analytics event names appear as log messages, so ShadowLog shows that both
        // drawer clicks were logged.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("app_hom_dra_inv")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("looping_now_drawer_click")));
    }

    @Test
    public void discoverHandsTheWebViewItsPageAndTheTokenCookieAndItsAdLeadsToThePaywall() {
        // register returns the session's API token, which the cookie must carry.
        String token = register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();

        openDrawerItem(activity, R.id.nav_discover);
        assertTrue(shown(activity) instanceof garsatra.de.src.discover.DiscoverFragment);
        String url = "https://discover.example/discover/tree?treeId=2";
        // The discover WebView must load the tree page at once on opening.
        assertEquals(url, shadowOf((android.webkit.WebView) shown(activity).getView().findViewById(R.id.webView)).getLastLoadedUrl());
        // Cookies are read for that same URL, so they must be set for its domain. The cookie
        // string is passed as the message, so a failure shows what was set.
        String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("ApiToken=" + token));
        assertTrue(cookies, cookies.contains("DeviceType=android"));

        // Unpaid, the ad shows; dismissing it offers the ad-free subscription (App.adDismissed).
        View ad = shown(activity).getView().findViewById(R.id.adView);
        // The ad for unpaid users shows only after loading, so its visibility is polled before
        // dismissing.
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        ad.findViewById(R.id.dismissButton).performClick();
        assertEquals("garsatra.de.src.premium.paywall.PaywallActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eLearningRunsOnTheCachedEngineWhoseConfigAndAnalyticsChannelsAnswer() {
        String token = register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();

        openDrawerItem(activity, R.id.nav_e_learning);
        // The e-learning drawer item starts an activity rather than showing a fragment.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(garsatra.de.src.flutter.ELearningActivity.class.getName(), started.getComponent().getClassName());
        // Running the activity's setup registers its channel handlers on the cached engine, which
        // the invocations below rely on.
        org.robolectric.Robolectric.buildActivity(garsatra.de.src.flutter.ELearningActivity.class, started).setup();

        io.flutter.plugin.common.MethodChannel config = new io.flutter.plugin.common.MethodChannel(
                io.flutter.embedding.engine.FlutterEngineCache.getInstance().get("my_engine_id").getDartExecutor().getBinaryMessenger(),
                "de.garsatra/config");
        java.util.List<Object> answers = new java.util.ArrayList<>();
        // Collects every answer in the order the replies arrive. An error becomes "error " plus
        // its code, and a missing method becomes "not implemented".
        io.flutter.plugin.common.MethodChannel.Result result = new io.flutter.plugin.common.MethodChannel.Result() {
            @Override
            public void success(Object value) {
                answers.add(value);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add("error " + code);
            }

            @Override
            public void notImplemented() {
                answers.add("not implemented");
            }
        };
        // getToken and getBaseUrl are answered; any other method name must be answered as not
        // implemented.
        config.invokeMethod("getToken", null, result);
        config.invokeMethod("getBaseUrl", null, result);
        config.invokeMethod("getSomethingElse", null, result);
        // Replies come back through the main looper, so it is idled before the answers are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The token must be the one register returned.
        assertEquals(java.util.Arrays.asList(token, "learning-api.example", "not implemented"), answers);

        // Without a session the token is refused rather than answered empty.
        garsatra.de.src.legacy.util.DataManager.getInstance().setApiToken(null);
        // With the token set to null just above, this fourth call must be refused with
        // UNAVAILABLE.
        config.invokeMethod("getToken", null, result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Index 3 is the answer to that fourth call.
        assertEquals("error UNAVAILABLE", answers.get(3));

        // The analytics channel logs an event with its parameters, and refuses arguments of another shape.
        MethodChannel analytics = new MethodChannel(
                FlutterEngineCache.getInstance().get("my_engine_id").getDartExecutor().getBinaryMessenger(), "de.garsatra/analytics");
        // The argument is a map with eventName and a parameters map, the shape the analytics
        // channel accepts.
        java.util.Map<String, Object> event = new java.util.HashMap<>();
        event.put("eventName", "ele_course_open");
        event.put("parameters", Collections.singletonMap("course", 3));
        analytics.invokeMethod("sendEvent", event, result);
        // A plain string is not that shape, so it must be refused with INVALID ARGUMENTS.
        analytics.invokeMethod("sendEvent", "ele_course_open", result);
        analytics.invokeMethod("sendSomethingElse", null, result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Answers 4 to 6 are the three analytics calls. A successful sendEvent answers with null.
        assertEquals(Arrays.asList(null, "error INVALID ARGUMENTS", "not implemented"), answers.subList(4, 7));
    }
    @Test
    public void calendarTabsSwitchBetweenAgendaMonthAndWeek() {
        register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();
        openDrawerItem(activity, R.id.nav_calendar);
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.main_calendar_tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // Tab 1 is the month fragment and tab 2 the week fragment. Each switch is idled so the new
        // fragment is current before checking.
        tabs.getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof garsatra.de.src.home.calendar.month.ui.MonthFragment);
        tabs.getTabAt(2).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof garsatra.de.src.home.calendar.week.ui.WeekFragment);
        // The week fragment's view must contain the weekly calendar view.
        assertNotNull(activity.findViewById(R.id.frag_cal_weekly_view));
    }

    @Test
    public void helpOpensTheFaqAndSupportMail() {
        register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();
        openDrawerItem(activity, R.id.nav_help);
        assertTrue(shown(activity) instanceof garsatra.de.src.legacy.view.help.HelpFragment);

        // The FAQ button starts FaqActivity.
        activity.findViewById(R.id.fragment_help_faq_btn).performClick();
        assertEquals("garsatra.de.src.legacy.view.help.FaqActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The mail button starts an intent whose data is a mailto link to the support address.
        activity.findViewById(R.id.fragment_help_send_email_btn).performClick();
        assertEquals("mailto:support@app.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void subscriptionScreenAnswersTheUnreachableStoreWithItsRetryScreen() {
        register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();
        openDrawerItem(activity, R.id.nav_purchase);
        assertTrue(shown(activity) instanceof garsatra.de.src.premium.SubscriptionDetailsFragment);
        // Play billing cannot be reached here: once the query fails, the screen offers a retry instead of plans.
        waitForText(activity.findViewById(R.id.main_container), "Retry");
        // Exactly two texts remain on the screen, the error message and the retry button, so no
        // plans are listed.
        assertEquals(java.util.Arrays.asList("Something went wrong.", "Retry"), texts(activity.findViewById(R.id.main_container)));
    }

    /** The import reaches Google only through Play services and the account's calendars; here each answers with a failure. */
    @Test
    public void calendarImportAnswersEachUnreachableGoogleServiceAndReportsTheFailedImport() {
        register("ada@test.example", "Ada", "Lovelace");
        legacy("POST", "api/groups/create", "{\"name\": \"Chess club\", \"color\": \"#FF8800\", \"type\": 0}");
        MainActivity activity = home();
        openDrawerItem(activity, R.id.nav_import);
        // The cast holds because the import drawer item shows CalendarImportFragment. Its request
        // handlers are called on it directly below.
        CalendarImportFragment importer = (CalendarImportFragment) shown(activity);
        View root = activity.findViewById(R.id.main_container);

        // No valid Play services on this device: the app offers their error dialog instead of the account picker.
        tapText(root, "Import from Google Calendar");
        // With no valid Play services, the latest dialog is the platform's error dialog, checked
        // by the first text of its window.
        android.app.AlertDialog playServices = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(playServices.isShowing());
        assertTrue(texts(playServices.getWindow().getDecorView()).get(0).contains("Google Play services"));
        // The dialog's answer comes back to home, which hands it to the import page: without Play services it says so.
        playServices.dismiss();
        // Delivers to home a cancelled result for request code 30100, as the dismissed dialog's
        // answer.
        shadowOf(activity).callOnActivityResult(30100, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This app requires Google Play Services."));
        // Clearing toasts makes the next poll wait for a new toast instead of seeing this one.
        ShadowToast.reset();

        // With an account chosen (as the picker's answer stores it), reading its calendars fails and is told.
        // The credential looks accounts up through the context the Facebook SDK keeps (the first app of the run).
        shadowOf(AccountManager.get(com.facebook.FacebookSdk.getApplicationContext())).addAccount(new Account("ada@mail.example", "com.google"));
        // Stores the account name as the picker would, then asks for the calendars directly.
        GoogleCalServiceMgr.getInstance().setSelectedGoogleAccountName("ada@mail.example");
        importer.onGoogleCalendarImportRequest();
        // The calendar request fails asynchronously and reports it in a toast, which is polled.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The screen now shows only the chosen account's name and the import button.
        assertEquals(Arrays.asList("ada@mail.example", "Import"), texts(root));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Get Calendars request was cancelled due to error: "));

        // A calendar handed on as the list screen does: the user's groups come from the stand-in, and the
        // confirmed import fails at reading the calendar's events; the import screen says so.
        importer.onGoogleCalendarImportToGroupRequest(Collections.singletonList(
                new CalendarListEntry().setId("work@calendar.example").setSummary("Work")));
        // The user's groups load from the server; the created group is waited for before it is
        // picked.
        waitForText(root, "Chess club");
        // The handed-on calendar's summary is the first text on the screen.
        assertEquals("Work", texts(root).get(0));
        // Picking the group and then Import opens the confirmation dialog fragment under its tag.
        tapText(root, "Chess club");
        tapText(root, "Import");
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CalendarImportAlertFragment");
        confirm.getDialog().findViewById(R.id.frag_cal_import_alert_import_btn).performClick();
        // After the failed import, the screen has three texts, and the third reports the last
        // import. It is polled until that report appears.
        waitFor(() -> texts(root).size() == 3 && texts(root).get(2).startsWith("The last import on "));
        assertTrue(texts(root).get(2).endsWith(" failed."));
        // The button to import from Google Calendar is offered again as the second text.
        assertEquals("Import from Google Calendar", texts(root).get(1));
    }

    /** Events already read from a calendar go to the server through ImportEventsJob and then show in the agenda. */
    @Test
    public void readCalendarEventsAreImportedThroughImportEventsJob() {
        register("ada@test.example", "Ada", "Lovelace");
        String groupId = legacy("POST", "api/groups/create", "{\"name\": \"Chess club\", \"color\": \"#FF8800\", \"type\": 0}")
                .getAsJsonObject().get("id").getAsString();
        // As GoogleEventConverter makes it from a calendar event.
        GoogleEvent read = new GoogleEvent();
        // The event id and the Google event id are the same. The job's answer is checked by the
        // Google id.
        read.setEventId("google-1");
        read.setGoogleEventId("google-1");
        read.setTitle("Board meeting");
        read.setGroupId(groupId);
        // Tomorrow: the agenda counts the events from now on, and shows none when no later one is stored.
        read.setStartDate(java.util.Date.from(LocalDate.now().plusDays(1).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant()));
        read.setEndDate(java.util.Date.from(LocalDate.now().plusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant()));
        // Success adds the job's data, while failure or timeout adds the message string. A failed
        // job then breaks the cast below instead of leaving the wait to time out.
        List<Object> imported = new ArrayList<>();
        // The job is queued on the app's job client manager. The listener is called when it ends.
        App.getInstance().getJobClientManager().addJob(new ImportEventsJob(
                JobUtil.getImportEventsPayload(Collections.singletonList(read)), new OnJobCompletionListener() {
                    @Override
                    public void onJobCompleted(int jobId, String tag, List data) {
                        imported.addAll(data);
                    }

                    @Override
                    public void onJobFailure(int jobId, String tag, String message) {
                        imported.add(message);
                    }

                    @Override
                    public void onJobTimedOut(int jobId, String tag, String message) {
                        imported.add(message);
                    }
                }));
        // Polls until any answer, success or failure, has arrived.
        waitFor(() -> !imported.isEmpty());
        // The first returned item must be the imported event, matched by its Google id.
        assertEquals("google-1", ((GoogleEvent) imported.get(0)).getGoogleEventId());

        // Home is built only after the import, so the calendar must find the event on the server.
        MainActivity activity = home();
        openDrawerItem(activity, R.id.nav_calendar);
        waitForText(activity.findViewById(R.id.main_container), "Board meeting");
    }

    /** The promo trees the stand-in names, the celebrations carousel and the e-learning row, each leading where it says. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void dashboardShowsPromoTreesCelebrationsAndTheELearningRowAndEachLeadsOn() {
        register("ada@test.example", "Ada", "Lovelace");
        String groupId = legacy("POST", "api/groups/create", "{\"name\": \"Chess club\", \"color\": \"#FF8800\", \"type\": 0}")
                .getAsJsonObject().get("id").getAsString();
        // As CreateCelebrationViewModel sends a birthday in three days, year unknown: a placeholder start and the birth date.
        LocalDate birthday = LocalDate.now().plusDays(3);
        // The start and end are a fixed placeholder, and only birth_date carries the month and day
        // three days on. A year of null means the year is unknown.
        legacy("POST", "api/events/create", "{\"title\":\"Grace's birthday\",\"appointment_start\":\"2000-02-01T12:00:00.UTC\","
                + "\"appointment_end\":\"2000-02-01T12:00:00.UTC\",\"all_day\":true,\"type\":3,\"birth_date\":{\"year\":null,"
                + "\"month\":" + birthday.getMonthValue() + ",\"day\":" + birthday.getDayOfMonth() + "}}");
        // The root is taken once. It is the main container, which holds whichever fragment is
        // current.
        MainActivity activity = home();
        View root = activity.findViewById(R.id.main_container);
        // The calendar fetches the celebration into the app's database; the dashboard shows it on return.
        openDrawerItem(activity, R.id.nav_calendar);
        // Visiting the calendar loads the celebration into the app's database, and returning home
        // shows it on the dashboard.
        waitForText(root, "Grace's birthday");
        openDrawerItem(activity, R.id.nav_home);

        waitForText(root, "Grace's birthday");
        // Tapping the celebration opens its details activity.
        tapText(root, "Grace's birthday");
        assertEquals("garsatra.de.src.legacy.view.celebration.CelebrationDetailsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The e-learning row opens the e-learning screen and asks its provider list to reload.
        List<String> toFlutter = new ArrayList<>();
        // Records each method that home sends to Flutter on the native-to-flutter channel.
        new MethodChannel(FlutterEngineCache.getInstance().get("my_engine_id").getDartExecutor().getBinaryMessenger(),
                "de.garsatra/native-to-flutter").setMethodCallHandler((call, result) -> toFlutter.add(call.method));
        tapText(root, "E-learning");
        assertEquals("garsatra.de.src.flutter.ELearningActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A singleton list proves the e-learning row sent exactly one reloadProviderList call.
        assertEquals(Collections.singletonList("reloadProviderList"), toFlutter);

        // The first promo tree loads in its row (with the language added); a tapped discover link there opens Discover.
        waitFor(() -> activity.findViewById(R.id.webView) != null);
        // The first WebView found under home is the promo tree's row.
        WebView promo = activity.findViewById(R.id.webView);
        String promoUrl = shadowOf(promo).getLastLoadedUrl();
        // The promo URL must start with the server's base URL and the tree path, and end with the
        // language parameter.
        assertTrue(promoUrl, promoUrl.startsWith(backend.getBaseUrl() + "discover/tree?treeId=") && promoUrl.endsWith("&lang=en"));
        // Any discover tree link works here; the group's id only fills the treeId parameter.
        String link = "https://portal.example/discover/tree?treeId=" + groupId;
        // true means the app handles the tapped link itself instead of letting the WebView load
        // it.
        assertTrue(shadowOf(promo).getWebViewClient().shouldOverrideUrlLoading(promo, tap(link)));
        // Idling runs the fragment switch to Discover that the handled link triggered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof garsatra.de.src.discover.DiscoverFragment);
        // Discover must load exactly the tapped link.
        assertEquals(link, shadowOf((WebView) shown(activity).getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** A link in a web page, followed by a tap. */
    private static WebResourceRequest tap(String url) {
        // A main-frame GET with a user gesture, no redirect and no headers, like a link the user
        // taps.
        return new WebResourceRequest() {
            @Override
            public android.net.Uri getUrl() {
                return android.net.Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public java.util.Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** How often the review info was requested from Play (its library logs each request). */
    private static long reviewRequests() {
        // Counts every PlayCore log line that mentions requestInAppReview, so repeated requests
        // can be seen.
        return ShadowLog.getLogsForTag("PlayCore").stream().filter(log -> log.msg.contains("requestInAppReview")).count();
    }

    /**
     * Back from creating an event, a user with more than four events and an account older than ten days is asked
     * for a review; Play's review service cannot be bound here, so its info is requested again until it comes, and
     * nothing opens.
     */
    @Test
    public void reviewIsWantedAfterCreatingAnEventAndTheUnboundReviewServiceIsAskedAgain() {
        register("ada@test.example", "Ada", "Lovelace");
        // Five events are more than the four the prompt needs.
        for (int i = 1; i <= 5; i++) {
            createEventToday("Lesson " + i);
        }
        // Binding the review service's action fails, so Play never delivers review info and each
        // request is refused.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        MainActivity activity = home();
        View root = activity.findViewById(R.id.main_container);
        openDrawerItem(activity, R.id.nav_calendar);
        // The calendar visit loads the events into the app's database, where the review check
        // counts them.
        waitForText(root, "Lesson 1");
        openDrawerItem(activity, R.id.nav_home);
        waitFor(() -> activity.findViewById(R.id.quick_action_1) != null);
        // An account made eleven days ago (set once home's start has stored the user as the server sends it).
        User.executeQuery("UPDATE USER SET CREATED = ?", String.valueOf(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(11)));
        // DataManager is reloaded with the stored user, so it sees the backdated creation time
        // written just above.
        DataManager.getInstance().updateUser(User.first(User.class));

        // The review info is asked for from the app's start, and asked again after each refusal.
        waitFor(() -> reviewRequests() > 2);
        // Clears the started activities, so the next one read is the create-event form from the
        // quick action.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.quick_action_1).performClick();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals("garsatra.de.src.legacy.view.events.CreateEventActivity", create.getComponent().getClassName());
        // Hands back RESULT_OK as if an event had been created, which is what prompts the review
        // check.
        shadowOf(activity).receiveResult(create, android.app.Activity.RESULT_OK, null);
        // Waits half a second past now, giving anything that result would start time to do so.
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later);
        // No activity must have been started, since the review info never came.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Home must still show the dashboard after the review attempt.
        assertTrue(shown(activity) instanceof DashboardFragment);
    }
}
