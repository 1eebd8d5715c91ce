/*
 * Drives the event detail end to end against a local backend. An owner account creates a group and
 * an event over the API, and a second account logs in and joins the group. MainActivity then shows
 * an EventDetailFragment for that event. The test taps join and polls the server until the event
 * is no longer joinable, then taps the call-to-action text and checks the WebActivity intent it
 * starts.
 */
package co.garsatra.brake.ui.detail;

import static garsatra.de.src.legacy.view.events.EventsTestSupport.call;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.click;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logIn;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logOut;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.rawCall;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.register;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.texts;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.token;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import garsatra.de.src.R;
import garsatra.de.src.legacy.view.about.WebActivity;
import garsatra.de.src.main.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import stub.backend.BackendServer;

/** The new event detail, pushed by the home screen, reads its event from api/v2/events/{id}, joins it and opens its link. */
@RunWith(RobolectricTestRunner.class)
// The app is made on first use, after the test has pointed the Retrofit base URL at the stand-in.
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EventDetailJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own backend before any app
     * code runs.
     */
    private final BackendServer backend = BackendServer.start().pointAppHere();

    @After
    public void tearDown() {
        logOut();
        backend.stop();
    }

    @Test
    public void detailShowsTheServersEventJoinsItAndOpensItsLink() {
        String owner = register("owner@test.example").get("api_token").getAsString();
        String groupId = call("POST", "api/groups/create", owner,
                "{\"name\": \"Book club\", \"color\": \"#3366CC\", \"type\": 2}").getAsJsonObject().get("id").getAsString();
        // The create call answers with an array, and the first element's id is the new event's id.
        String eventId = call("POST", "api/events/create", owner, "{\"title\": \"Reading night\", \"group_id\": \""
                + groupId + "\", \"appointment_start\": \"2030-05-02T18:00:00+00:00\", "
                + "\"appointment_end\": \"2030-05-02T20:00:00+00:00\", \"cta_link\": \"https://books.example/night\", "
                + "\"cta_text\": \"Get tickets\"}").getAsJsonArray().get(0).getAsJsonObject()
                .get("id").getAsString();
        // The reader is a second account; the calls below pass token() rather than the owner's
        // token.
        logIn("reader@test.example");
        rawCall("POST", "api/v2/groups/" + groupId + "/join", token(), "{}");

        // setup() takes the activity through create, start and resume before the fragment is
        // pushed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventDetailFragment fragment = new EventDetailFragment();
        Bundle arguments = new Bundle();
        // The event id travels in the fragment's "id" argument.
        arguments.putString("id", eventId);
        fragment.setArguments(arguments);
        activity.navigateToEventDetail(fragment);
        // The load is asynchronous, so the test polls until the view exists and shows the title
        // instead of asserting once.
        waitFor("the event on screen", () -> fragment.getView() != null && texts(fragment.getView()).contains("Reading night"));

        ((View) fragment.getView().findViewById(R.id.event_detail_text_view_add).getParent()).performClick();
        // Matching "joinable":false relies on the server writing JSON with no spaces around the
        // colon.
        waitFor("the join on the server", () -> rawCall("GET", "api/v2/events/" + eventId, token(), null)
                .contains("\"joinable\":false"));
        assertTrue(rawCall("GET", "api/v2/events/" + eventId, token(), null).contains("Reading night"));

        click(fragment.getView(), "Get tickets");
        // Robolectric records the started intent instead of launching WebActivity, so the test
        // reads its target and its "webUrl" extra directly.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://books.example/night", link.getStringExtra("webUrl"));
    }
}
