/*
 * Robolectric tests cover deep link handling. DeepLinkActivity passes a VIEW link on to the
 * welcome screen. MainActivity sends each link path to a fragment it shows, an activity it starts,
 * or a route pushed over a Flutter method channel; a link on another host goes to a web screen.
 * The main test keeps one MainActivity controller and delivers each link through newIntent. Each
 * step therefore sees the state the previous ones left: the registered user, the group created
 * before start, and the groups home has stored. HomeSession supplies registration, backend calls,
 * event saving and waits.
 */
package garsatra.de.src.main;

import static garsatra.de.src.main.HomeSession.legacy;
import static garsatra.de.src.main.HomeSession.register;
import static garsatra.de.src.main.HomeSession.saveEvent;
import static garsatra.de.src.main.HomeSession.shown;
import static garsatra.de.src.main.HomeSession.startHome;
import static garsatra.de.src.main.HomeSession.waitFor;
import static garsatra.de.src.main.HomeSession.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import garsatra.de.src.discover.DiscoverFragment;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.view.DeepLinkActivity;
import garsatra.de.src.legacy.view.WelcomeActivity;
import garsatra.de.src.legacy.view.events.CreateEventActivity;
import garsatra.de.src.legacy.view.help.HelpFragment;
import garsatra.de.src.legacy.view.home.calendarImport.CalendarImportFragment;
import garsatra.de.src.main.ui.MainActivity;
import garsatra.de.src.premium.SubscriptionDetailsFragment;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendServer;

/** Deep links: DeepLinkActivity hands the link on, and MainActivity routes each path to the screen the code names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest {

    /**
     * A field initializer, so each test has its own server, started before any activity.
     */
    private final BackendServer backend = BackendServer.start().pointAppHere();

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * An intent aimed at MainActivity with the link as its data, which is where the routing reads
     * the path.
     */
    private static Intent link(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.parse(url));
    }

    /**
     * Takes the next activity the home screen started. Each call consumes one entry, and a call
     * with none started throws.
     */
    private static String started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void deepLinkActivityHandsTheLinkToTheWelcomeScreen() {
        Uri uri = Uri.parse("https://links.example/help");
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // The welcome screen must get the link's Uri unchanged as its data, so it can route it
        // after start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uri, next.getData());
    }

    @Test
    public void eachPathEndsOnTheScreenTheCodeNames() {
        register("ada@test.example", "Ada", "Lovelace");
        // The group's id is read from the server's answer and is used in the viewGroup link later.
        String groupId = legacy("POST", "api/groups/create", "{\"name\": \"Chess club\", \"color\": \"#FF8800\", \"type\": 0}")
                .getAsJsonObject().get("id").getAsString();
        // The createEvent link is the launch intent, so home's first started activity must be the
        // create-event form.
        ActivityController<MainActivity> controller = startHome(link("https://links.example/createEvent"));
        MainActivity activity = controller.get();
        // The event saved there, three days on, is on the calendar page when the form closes.
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateEventActivity.class.getName(), create.getComponent().getClassName());
        // saveEvent fills in and saves the form started above and hands its result back to home.
        saveEvent(activity, create, "Dentist", LocalDate.now().plusDays(3));
        activity.showCalendarTab();
        waitForText(shown(activity).getView(), "Dentist");

        // newIntent delivers the link to the running activity as onNewIntent would. A screen that
        // is a fragment then shows as the current fragment.
        controller.newIntent(link("https://links.example/help"));
        assertTrue(shown(activity) instanceof HelpFragment);
        controller.newIntent(link("https://links.example/subscriptions"));
        assertTrue(shown(activity) instanceof SubscriptionDetailsFragment);
        controller.newIntent(link("https://links.example/discoverHome"));
        assertTrue(shown(activity) instanceof DiscoverFragment);
        controller.newIntent(link("https://links.example/elearning"));
        // E-learning is an activity, not a fragment, so it is checked by the started class name.
        assertEquals("garsatra.de.src.flutter.ELearningActivity", started(activity));
        controller.newIntent(link("https://links.example/importCal"));
        assertTrue(shown(activity) instanceof CalendarImportFragment);
        controller.newIntent(link("https://links.example/createGroup"));
        assertEquals("garsatra.de.src.legacy.view.groups.CreateGroupActivity", started(activity));

        // A course provider opens in the e-learning screen, whose Flutter side is sent the provider's route.
        List<String> routes = new ArrayList<>();
        // Records each call arriving on the cached engine's navigation channel as method and
        // arguments. This shows what route the provider link pushes.
        new MethodChannel(FlutterEngineCache.getInstance().get("my_engine_id").getDartExecutor().getBinaryMessenger(),
                "flutter/navigation").setMethodCallHandler((call, result) -> routes.add(call.method + " " + call.arguments));
        controller.newIntent(link("https://links.example/elearning/provider?id=7"));
        assertEquals("garsatra.de.src.flutter.ELearningActivity", started(activity));
        // The id 7 from the query must end up in the pushed route. A singleton list also proves
        // exactly one call came.
        assertEquals(Collections.singletonList("pushRoute /course_provider/7"), routes);

        // A group opens once the home screen has stored the user's groups.
        waitFor(() -> DatabaseUtil.getGroup(groupId) != null);
        // The groupId query parameter names the group to open. Before home stored the groups, the
        // lookup above returned null, which is why it was waited for.
        controller.newIntent(link("https://links.example/viewGroup?groupId=" + groupId));
        assertEquals("garsatra.de.src.group.GroupActivity", started(activity));

        // A link on a host other than the app's link host opens in WebActivity, with the full URL
        // in its webUrl extra.
        controller.newIntent(link("https://www.example.org/news"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("garsatra.de.src.legacy.view.about.WebActivity", web.getComponent().getClassName());
        assertEquals("https://www.example.org/news", web.getStringExtra("webUrl"));
    }
}
