package garsatra.de.src.legacy.view.events;

import static garsatra.de.src.legacy.view.events.EventsTestSupport.logIn;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logOut;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.serverEvent;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.serverEvents;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.premium.paywall.PaywallActivity;
import garsatra.de.src.premium.paywall.PaywallArgs;
import garsatra.de.src.premium.paywall.PaywallType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.parceler.Parcels;

import stub.backend.BackendServer;

/** Event screens with a logged-in user and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

    private final BackendServer backend = BackendServer.start().pointAppHere();

    @After
    public void tearDown() {
        logOut();
        backend.stop();
    }

    @Test
    public void createEventSavesTheTitledEventOnTheServer() {
        logIn("ada@test.example");
        CreateEventActivity activity = Robolectric.buildActivity(CreateEventActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.calendar_event_title_atv);

        shadowOf(activity).clickMenuItem(R.id.action_create_event);
        assertEquals(activity.getString(R.string.toast_missing_title_text), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        title.setText("Dentist");
        shadowOf(activity).clickMenuItem(R.id.action_create_event);
        waitFor("the event on the server", () -> serverEvents().getAsJsonArray().size() == 1);
        JsonArray events = serverEvents().getAsJsonArray();
        assertEquals("Dentist", events.get(0).getAsJsonObject().get("title").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void eventDetailShowsTheEventAndCancelsItOnTheServer() {
        logIn("bea@test.example");
        Event event = serverEvent("Team lunch");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("event", Parcels.wrap(event));
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Team lunch",
                ((TextView) activity.findViewById(R.id.calendar_event_title_atv)).getText().toString());

        activity.findViewById(R.id.event_detail_cancel_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the cancelled status on the server",
                () -> serverEvents().getAsJsonArray().get(0).getAsJsonObject().get("status").getAsInt() == 1);
        waitFor("the screen to close", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void celebrationButtonLeadsUnpaidUsersToThePaywall() {
        logIn("cleo@test.example");
        CreateEventActivity activity = Robolectric.buildActivity(CreateEventActivity.class).setup().get();

        activity.findViewById(R.id.frag_event_celebration_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PaywallType.CELEBRATION, ((PaywallArgs) next.getParcelableExtra("mvrx:arg")).getType());
    }
}
