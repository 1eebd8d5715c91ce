package garsatra.de.src.main;

import static garsatra.de.src.main.HomeSession.legacy;
import static garsatra.de.src.main.HomeSession.openDrawerItem;
import static garsatra.de.src.main.HomeSession.register;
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

import android.content.Intent;
import android.view.View;

import garsatra.de.src.R;
import garsatra.de.src.dashboard.DashboardFragment;
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment;
import garsatra.de.src.home.groups.di.GroupsFragment;
import garsatra.de.src.home.todo.ui.ToDoFragment;
import garsatra.de.src.legacy.view.WelcomeActivity;
import garsatra.de.src.legacy.view.events.EventDetailActivity;
import garsatra.de.src.legacy.view.profile.ProfileFragment;
import garsatra.de.src.main.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;

import stub.backend.BackendServer;

/** The home screens reached through MainActivity's drawer, with data made on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private final BackendServer backend = BackendServer.start().pointAppHere();

    @After
    public void tearDown() {
        backend.stop();
    }

    private static MainActivity home() {
        return startHome(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
    }

    private static void createEventToday(String title) {
        String noon = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString();
        String end = LocalDate.now().atTime(13, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString();
        legacy("POST", "api/events/create", "{\"title\":\"" + title + "\",\"appointment_start\":\"" + noon
                + "\",\"appointment_end\":\"" + end + "\",\"all_day\":false,\"type\":0}");
    }

    @Test
    public void agendaListsTheServersEventsAndOpensTheLegacyDetail() {
        register("ada@test.example", "Ada", "Lovelace");
        createEventToday("Chess practice");
        MainActivity activity = home();

        openDrawerItem(activity, R.id.nav_calendar);
        assertTrue(shown(activity) instanceof AgendaFragment);
        View root = activity.findViewById(R.id.main_container);
        waitForText(root, "Chess practice");

        tapText(root, "Chess practice");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void dashboardShowsTodaysEventsAndItsQuickActions() {
        register("ada@test.example", "Ada", "Lovelace");
        createEventToday("Piano lesson");
        MainActivity activity = home();
        assertTrue(shown(activity) instanceof DashboardFragment);
        // The calendar fetches the events into the app's database; the dashboard shows them on return.
        openDrawerItem(activity, R.id.nav_calendar);
        View root = activity.findViewById(R.id.main_container);
        waitForText(root, "Piano lesson");
        openDrawerItem(activity, R.id.nav_home);
        waitForText(root, "Piano lesson");
        waitFor(() -> activity.findViewById(R.id.quick_action_1) != null);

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

    @Test
    public void groupsListShowsTheUsersGroupsAndOpensOne() {
        register("ada@test.example", "Ada", "Lovelace");
        legacy("POST", "api/groups/create", "{\"name\": \"Chess club\", \"color\": \"#FF8800\", \"type\": 0}");
        MainActivity activity = home();

        openDrawerItem(activity, R.id.nav_groups);
        assertTrue(shown(activity) instanceof GroupsFragment);
        View root = activity.findViewById(R.id.main_container);
        // The list names each group with its member count.
        waitForText(root, "Chess club (1)");

        tapText(root, "Chess club (1)");
        assertEquals("garsatra.de.src.group.GroupActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toDoTabShowsTheUsersLists() {
        register("ada@test.example", "Ada", "Lovelace");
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
        WelcomeActivity welcome = org.robolectric.Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent homeIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), homeIntent.getComponent().getClassName());
        MainActivity activity = startHome(homeIntent).get();
        assertEquals("Ada Lovelace", ((android.widget.TextView) ((com.google.android.material.navigation.NavigationView)
                activity.findViewById(R.id.main_navigation_view)).getHeaderView(0).findViewById(R.id.main_drawer_user_name)).getText().toString());

        openDrawerItem(activity, R.id.nav_profile);
        assertTrue(shown(activity) instanceof ProfileFragment);
        assertEquals("Ada", ((android.widget.EditText) activity.findViewById(R.id.profile_firstname)).getText().toString());
        assertEquals("ada@test.example", ((android.widget.TextView) activity.findViewById(R.id.profile_email)).getText().toString());

        activity.findViewById(R.id.profile_logout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The welcome screen gets the result, ends the session and shows its welcome page.
        shadowOf(welcome).receiveResult(homeIntent, android.app.Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, garsatra.de.src.legacy.util.DataManager.getInstance().getUser());
        assertTrue(welcome.getSupportFragmentManager().findFragmentById(R.id.welcome_main_container)
                instanceof garsatra.de.src.legacy.view.register.WelcomeFragment);
    }

    @Test
    public void discoverHandsTheWebViewItsPageAndTheTokenCookieAndItsAdLeadsToThePaywall() {
        String token = register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();

        openDrawerItem(activity, R.id.nav_discover);
        assertTrue(shown(activity) instanceof garsatra.de.src.discover.DiscoverFragment);
        String url = "https://discover.example/discover/tree?treeId=2";
        assertEquals(url, shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("ApiToken=" + token));
        assertTrue(cookies, cookies.contains("DeviceType=android"));

        // Unpaid, the ad shows; dismissing it offers the ad-free subscription (App.adDismissed).
        View ad = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.findViewById(R.id.dismissButton).performClick();
        assertEquals("garsatra.de.src.premium.paywall.PaywallActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eLearningRunsOnTheCachedEngineWhoseConfigChannelAnswersTokenAndBaseUrl() {
        String token = register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();

        openDrawerItem(activity, R.id.nav_e_learning);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(garsatra.de.src.flutter.ELearningActivity.class.getName(), started.getComponent().getClassName());
        org.robolectric.Robolectric.buildActivity(garsatra.de.src.flutter.ELearningActivity.class, started).setup();

        io.flutter.plugin.common.MethodChannel config = new io.flutter.plugin.common.MethodChannel(
                io.flutter.embedding.engine.FlutterEngineCache.getInstance().get("my_engine_id").getDartExecutor().getBinaryMessenger(),
                "de.garsatra/config");
        java.util.List<Object> answers = new java.util.ArrayList<>();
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
        config.invokeMethod("getToken", null, result);
        config.invokeMethod("getBaseUrl", null, result);
        config.invokeMethod("getSomethingElse", null, result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(token, "learning-api.example", "not implemented"), answers);

        // Without a session the token is refused rather than answered empty.
        garsatra.de.src.legacy.util.DataManager.getInstance().setApiToken(null);
        config.invokeMethod("getToken", null, result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("error UNAVAILABLE", answers.get(3));
    }
    @Test
    public void calendarTabsSwitchBetweenAgendaMonthAndWeek() {
        register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();
        openDrawerItem(activity, R.id.nav_calendar);
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.main_calendar_tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());

        tabs.getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof garsatra.de.src.home.calendar.month.ui.MonthFragment);
        tabs.getTabAt(2).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof garsatra.de.src.home.calendar.week.ui.WeekFragment);
        assertNotNull(activity.findViewById(R.id.frag_cal_weekly_view));
    }

    @Test
    public void helpOpensTheFaqAndSupportMail() {
        register("ada@test.example", "Ada", "Lovelace");
        MainActivity activity = home();
        openDrawerItem(activity, R.id.nav_help);
        assertTrue(shown(activity) instanceof garsatra.de.src.legacy.view.help.HelpFragment);

        activity.findViewById(R.id.fragment_help_faq_btn).performClick();
        assertEquals("garsatra.de.src.legacy.view.help.FaqActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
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
        assertEquals(java.util.Arrays.asList("Something went wrong.", "Retry"), texts(activity.findViewById(R.id.main_container)));
    }
}
