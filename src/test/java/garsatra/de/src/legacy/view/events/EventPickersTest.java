/*
 * Robolectric tests that log a user in, open CreateEventActivity, press the button for each picker
 * and follow the started intent into that picker activity. Each test then checks which row or menu
 * action sends the user to PaywallActivity, and with which PaywallType. It also checks what the
 * save action leaves in the shared controller singletons. JUnit makes a new instance per test, so
 * every test gets its own BackendServer, and tearDown clears the logged-in state after it.
 */
package garsatra.de.src.legacy.view.events;

import static garsatra.de.src.legacy.view.events.EventsTestSupport.call;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.clickRow;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.follow;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.isTicked;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.list;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logIn;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logOut;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.texts;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.token;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.R;
import garsatra.de.src.add_color.EventColor;
import garsatra.de.src.add_color.EventColorController;
import garsatra.de.src.add_color.SelectEventColorActivity;
import garsatra.de.src.premium.paywall.PaywallActivity;
import garsatra.de.src.premium.paywall.PaywallArgs;
import garsatra.de.src.premium.paywall.PaywallType;
import garsatra.de.src.reminders.EventRemindersController;
import garsatra.de.src.reminders.SelectReminderActivity;
import garsatra.de.src.select_group.EventGroupsController;
import garsatra.de.src.select_group.SelectGroupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

/** The pickers the create-event screen opens: their choices, what they hand back, and their premium gates. */
@RunWith(RobolectricTestRunner.class)
public class EventPickersTest {

    /**
     * The field initializer runs before each test body, so the app is pointed at this server
     * before logIn first creates the application.
     */
    private final BackendServer backend = BackendServer.start().pointAppHere();

    @After
    public void tearDown() {
        // Clears DataManager's user and token so the next test in this process starts logged out.
        logOut();
        backend.stop();
    }

    /**
     * The user and API token are stored before the activity is built; setup() drives the activity
     * through creation to a resumed, visible state.
     */
    private static CreateEventActivity createEventScreen() {
        logIn("ada@test.example");
        return Robolectric.buildActivity(CreateEventActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity takes the queued intent off the shadow, so each call checks exactly
     * one start. The PaywallArgs ride in the "mvrx:arg" extra.
     */
    private static void assertPaywall(Activity from, PaywallType type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, ((PaywallArgs) intent.getParcelableExtra("mvrx:arg")).getType());
    }

    @Test
    public void reminderPickerHandsTheChosenReminderBack() {
        CreateEventActivity screen = createEventScreen();
        screen.findViewById(R.id.frag_event_sel_notify_btn).performClick();
        // follow asserts the next started intent targets the picker class and builds the picker
        // from that same intent.
        SelectReminderActivity picker = follow(screen, SelectReminderActivity.class);
        RecyclerView rows = list(picker.getWindow().getDecorView());
        String tenMinutes = picker.getString(R.string.event_reminder_10_min);

        // For this user the default-reminder row is gated, so clicking it starts the paywall
        // rather than ticking anything.
        clickRow(rows, picker.getString(R.string.default_select_instruction));
        assertPaywall(picker, PaywallType.DEFAULT_REMINDERS);

        clickRow(rows, tenMinutes);
        // The tick can land after the click, so waitFor idles the main looper and re-checks the
        // row's CheckBox for up to 15 seconds.
        waitFor("the reminder ticked", () -> isTicked(rows, tenMinutes));
        shadowOf(picker).clickMenuItem(R.id.save);
        assertTrue(picker.isFinishing());
        // The choice is read back from the EventRemindersController singleton as the reminder's
        // label string.
        assertTrue(EventRemindersController.INSTANCE.getSelectedReminders().contains(tenMinutes));
    }

    @Test
    public void groupPickerListsTheServersGroupsAndHandsTheChoiceBack() {
        CreateEventActivity screen = createEventScreen();
        // The group is made on the server with the user's token before the picker opens, so the
        // picker's load includes it.
        call("POST", "api/groups/create", token(), "{\"name\": \"Chess club\", \"color\": \"#FF8800\", \"type\": 0}");
        screen.findViewById(R.id.frag_event_sel_grp_btn).performClick();
        SelectGroupActivity picker = follow(screen, SelectGroupActivity.class);
        RecyclerView rows = list(picker.getWindow().getDecorView());
        // The list is filled from a background job, hence the polling.
        waitFor("the group from the server", () -> texts(rows).contains("Chess club"));

        clickRow(rows, picker.getString(R.string.tap_to_save_default_group));
        assertPaywall(picker, PaywallType.DEFAULT_GROUPS);

        clickRow(rows, "Chess club");
        waitFor("the group ticked", () -> isTicked(rows, "Chess club"));
        shadowOf(picker).clickMenuItem(R.id.save);
        assertTrue(picker.isFinishing());
        assertEquals("Chess club", EventGroupsController.INSTANCE.getSelectedGroup().getName());
    }

    @Test
    public void colourPickerSendsUnpaidUsersToThePaywallWithoutSaving() {
        CreateEventActivity screen = createEventScreen();
        // Kept to show below that a blocked save leaves the selection unchanged.
        EventColor before = EventColorController.INSTANCE.getSelectedEventColor();
        screen.findViewById(R.id.moreButton).performClick();
        SelectEventColorActivity picker = follow(screen, SelectEventColorActivity.class);

        shadowOf(picker).clickMenuItem(R.id.save);
        assertPaywall(picker, PaywallType.EVENT_COLORS);
        // The picker stays open: save started the paywall instead of finishing.
        assertFalse(picker.isFinishing());
        assertEquals(before, EventColorController.INSTANCE.getSelectedEventColor());
    }
}
