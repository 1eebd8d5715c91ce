/*
 * Tests the event screens of a logged-in user against a BackendServer. It covers creating,
 * viewing, editing and cancelling events and celebrations, plus the offline queue, the paywall and
 * event messages. Users, groups and to-do lists are seeded through the server with
 * EventsTestSupport. The outcome is then checked in the server's JSON, the local database and the
 * reminder alarms. Activities started by a screen are built by hand from the captured intent, and
 * their results are handed back with receiveResult. Screens whose messages tab keeps polling are
 * paused at the end of their test. tearDown resets the premium flag, logs out and stops the
 * server, in that order.
 */
package garsatra.de.src.legacy.view.events;

import static garsatra.de.src.legacy.view.events.EventsTestSupport.call;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.click;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.clickRow;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.follow;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.isTicked;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.list;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logIn;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logOut;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.serverEvent;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.serverEvents;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.texts;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.token;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.lift.model.purchase.Purchase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import garsatra.de.src.R;
import garsatra.de.src.application.di.DatabaseModule;
import garsatra.de.src.legacy.model.BirthDate;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.notification.NotificationManagerUtil;
import garsatra.de.src.legacy.view.celebration.CelebrationDetailsActivity;
import garsatra.de.src.legacy.view.celebration.CreateCelebrationActivity;
import garsatra.de.src.legacy.view.todolist.ToDoListsActivity;
import garsatra.de.src.main.ui.MainActivity;
import garsatra.de.src.premium.paywall.PaywallActivity;
import garsatra.de.src.premium.paywall.PaywallArgs;
import garsatra.de.src.premium.paywall.PaywallType;
import garsatra.de.src.purchase.PurchaseController;
import garsatra.de.src.reminders.SelectReminderActivity;
import garsatra.de.src.select_group.SelectGroupActivity;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import org.parceler.Parcels;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

import stub.backend.BackendServer;

/** Event screens with a logged-in user and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

    /**
     * JUnit makes a new instance per test, so every test gets its own server, which tearDown
     * stops.
     */
    private final BackendServer backend = BackendServer.start().pointAppHere();

    @After
    public void tearDown() {
        // PurchaseController.INSTANCE is shared by the whole process, so a paid state set by one
        // test would otherwise carry over into the next.
        PurchaseController.INSTANCE.setPremium(false);
        logOut();
        backend.stop();
    }

    /** The legacy detail of the event, switched to edit mode from its menu. */
    private static ActivityController<EventDetailActivity> editScreen(Event event) {
        // The event is wrapped with Parceler under "event", the extra the detail screen is started
        // with.
        ActivityController<EventDetailActivity> screen = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                        .putExtra("event", Parcels.wrap(event))).setup();
        // The first idle lets the screen finish laying out before the menu is used, and the second
        // applies the switch to edit mode.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen.get()).clickMenuItem(R.id.action_edit_event);
        shadowOf(Looper.getMainLooper()).idle();
        // The controller is returned rather than the activity, so callers can pause, resume,
        // recreate or destroy the screen.
        return screen;
    }

    @Test
    public void createEventSavesTheTitledEventOnTheServer() {
        logIn("ada@test.example");
        CreateEventActivity activity = Robolectric.buildActivity(CreateEventActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.calendar_event_title_atv);

        // With an empty title, saving only shows the missing-title toast, and the screen stays
        // open.
        shadowOf(activity).clickMenuItem(R.id.action_create_event);
        assertEquals(activity.getString(R.string.toast_missing_title_text), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        title.setText("Dentist");
        shadowOf(activity).clickMenuItem(R.id.action_create_event);
        // The save runs in the background, so the server's event list is polled until it holds the
        // one event.
        waitFor("the event on the server", () -> serverEvents().getAsJsonArray().size() == 1);
        JsonArray events = serverEvents().getAsJsonArray();
        assertEquals("Dentist", events.get(0).getAsJsonObject().get("title").getAsString());
        // The screen closes on the main looper after the save, so the looper is idled before
        // checking that it is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * With no active network, events are kept on the device, and starting MainActivity later sends
     * them to the server.
     */
    @Test
    public void eventsMadeOfflineReachTheServerWhenHomeStarts() {
        logIn("otto@test.example");
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that the same value can be restored after the
        // offline part.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (String title : new String[] {"Piano", "Chess"}) {
            CreateEventActivity activity = Robolectric.buildActivity(CreateEventActivity.class).setup().get();
            ((TextView) activity.findViewById(R.id.calendar_event_title_atv)).setText(title);
            shadowOf(activity).clickMenuItem(R.id.action_create_event);
        }
        // Both creations happened while offline, so nothing has reached the server yet.
        assertEquals(0, serverEvents().getAsJsonArray().size());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Starting home is the only thing done after going back online, and the upload of both
        // queued events is expected from it.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("both events on the server", () -> serverEvents().getAsJsonArray().size() == 2);
    }

    @Test
    public void eventDetailShowsTheEventAndCancelsItOnTheServerAndHere() {
        logIn("bea@test.example");
        // The extra JSON asks the server for an event with one reminder, which is set to 10.
        Event event = serverEvent("Team lunch", ", \"reminders\": [10]");
        // Kept here with its reminder alarm, as the calendar's read keeps a new event.
        event.save();
        // The reminder alarm is scheduled here, so the test can later see that cancelling removes
        // it.
        NotificationManagerUtil.createNotification(event);
        assertTrue(NotificationManagerUtil.hasScheduledReminder(event));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("event", Parcels.wrap(event));
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Team lunch",
                ((TextView) activity.findViewById(R.id.calendar_event_title_atv)).getText().toString());

        // The cancel button opens a confirmation dialog, and its positive button confirms.
        activity.findViewById(R.id.event_detail_cancel_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the screen to close", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, serverEvents().getAsJsonArray().size());
        // Cancelling removes the event from the server, from the local database and from the alarm
        // schedule.
        assertNull(DatabaseUtil.getEvent(event.getEventId()));
        assertFalse(NotificationManagerUtil.hasScheduledReminder(event));
    }

    @Test
    public void celebrationButtonLeadsUnpaidUsersToThePaywall() {
        logIn("cleo@test.example");
        CreateEventActivity activity = Robolectric.buildActivity(CreateEventActivity.class).setup().get();

        activity.findViewById(R.id.frag_event_celebration_btn).performClick();
        // A user who has not paid is sent to the paywall rather than to the celebration form.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), next.getComponent().getClassName());
        // The paywall reads its PaywallArgs from the "mvrx:arg" extra, and its type must be
        // CELEBRATION.
        assertEquals(PaywallType.CELEBRATION, ((PaywallArgs) next.getParcelableExtra("mvrx:arg")).getType());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void celebrationDetailSharesWishesAndCancelsTheCelebrationOnTheServer() {
        logIn("dora@test.example");
        // The birthday is set to today in UTC, so the age shown is the current year minus 1950,
        // for example "Grandma (70)" when the year is 70 after 1950.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        Event celebration = serverEvent("Grandma", ", \"type\": 3, \"birth_date\": {\"year\": 1950, \"month\": "
                + today.getMonthValue() + ", \"day\": " + today.getDayOfMonth() + "}");
        // As the agenda starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CelebrationDetailsActivity.class)
                .putExtra("eventId", celebration.getEventId()).putExtra("event", Parcels.wrap(celebration));
        CelebrationDetailsActivity activity = Robolectric.buildActivity(CelebrationDetailsActivity.class, intent)
                .setup().get();
        View screen = activity.findViewById(R.id.fragment_container);
        waitFor("the celebration on screen", () -> texts(screen).contains("Grandma (" + (today.getYear() - 1950) + ")"));

        click(screen, activity.getString(R.string.send_regards));
        // Sending regards starts the system chooser, which wraps an ACTION_SEND intent holding the
        // greeting text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Happy birthday!"));

        // This confirmation is a framework android.app.AlertDialog, unlike the androidx dialogs
        // elsewhere in this class.
        click(screen, activity.getString(R.string.text_cancel_event));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        waitFor("the celebration gone from the server", () -> serverEvents().getAsJsonArray().size() == 0);
        waitFor("the screen to close", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The screen shows the state it is given before the stored celebration reaches it. */
    @Test
    public void aCelebrationNoLongerStoredClosesItsScreen() {
        logIn("emil@test.example");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CelebrationDetailsActivity.class)
                .putExtra("eventId", "gone-1");
        CelebrationDetailsActivity activity = Robolectric.buildActivity(CelebrationDetailsActivity.class, intent)
                .setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void cancellingAnUnsyncedCelebrationDeletesItHere() {
        logIn("emil@test.example");
        // A celebration kept here only, not yet on the server.
        Event celebration = new Event();
        celebration.setEventId("celebration-1");
        celebration.setType(3);
        celebration.setTitle("Uncle Bob");
        celebration.setBirthDate(new BirthDate(null, 5, 2));
        celebration.setStartDate(new Date());
        celebration.setEndDate(new Date());
        // Marked as not synced, so cancelling it has no server copy to delete.
        celebration.setSynced(false);
        celebration.save();
        // As the dashboard's carousel starts it: the id only.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CelebrationDetailsActivity.class)
                .putExtra("eventId", "celebration-1");
        CelebrationDetailsActivity activity = Robolectric.buildActivity(CelebrationDetailsActivity.class, intent)
                .setup().get();
        View screen = activity.findViewById(R.id.fragment_container);
        // Given only the id, the screen loads the stored celebration in the background, so the
        // title is polled for.
        waitFor("the celebration on screen", () -> texts(screen).contains("Uncle Bob"));

        click(screen, activity.getString(R.string.text_cancel_event));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        waitFor("the screen to close", activity::isFinishing);
        // Nothing remains either locally or on the server.
        assertNull(DatabaseUtil.getEvent("celebration-1"));
        assertEquals(0, serverEvents().getAsJsonArray().size());
    }

    @Test
    public void eventDetailEditSendsTitleRecurrenceAndGroupAndKeepsTheColourOfUnpaidUsers() {
        logIn("finn@test.example");
        // The group is created on the server before the screen opens, so the group picker can load
        // it.
        call("POST", "api/groups/create", token(), "{\"name\": \"Chess club\", \"color\": \"#FF8800\", \"type\": 0}");
        // The event starts with the colour "pumpkin", which the save must keep.
        Event event = serverEvent("Team lunch", ", \"color\": \"pumpkin\"");
        ActivityController<EventDetailActivity> screen = editScreen(event);
        EventDetailActivity activity = screen.get();
        ((TextView) activity.findViewById(R.id.calendar_event_title_atv)).setText("Team dinner");
        activity.findViewById(R.id.frag_event_sel_recur_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(activity.findViewById(R.id.frag_event_recur_rv), activity.getString(R.string.text_weekly_recurrence));
        ((RadioGroup) activity.findViewById(R.id.radioGroup)).getChildAt(1).performClick();
        // Picking the radio group's second option opens a dialog, and the test only checks that it
        // shows before dismissing it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.frag_event_sel_grp_btn).performClick();
        // follow builds the picker from the intent the detail screen started.
        SelectGroupActivity picker = follow(activity, SelectGroupActivity.class);
        RecyclerView rows = list(picker.getWindow().getDecorView());
        waitFor("the group from the server", () -> texts(rows).contains("Chess club"));
        clickRow(rows, "Chess club");
        // The tick appears asynchronously after the row click, so it is polled for before saving.
        waitFor("the group ticked", () -> isTicked(rows, "Chess club"));
        shadowOf(picker).clickMenuItem(R.id.save);
        // The detail screen shows the picked group only after a pause and resume, which stand for
        // coming back from the picker.
        screen.pause().resume();
        assertEquals("Chess club", ((TextView) activity.findViewById(R.id.frag_event_sel_grp_btn)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_edit_event_save);
        waitFor("the screen to close", activity::isFinishing);
        JsonObject saved = serverEvents().getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Team dinner", saved.get("title").getAsString());
        // The weekly row is saved as the rule "FREQ=WEEKLY".
        assertEquals("FREQ=WEEKLY", saved.get("rrule").getAsString());
        assertEquals("Chess club", saved.getAsJsonObject("group").get("name").getAsString());
        assertEquals("pumpkin", saved.get("color").getAsString());
        // Stops the messages tab's polling.
        screen.pause();
    }

    /** An all-day event whose times are not whole days is edited as whole days, and a paid user's colour outlives a recreation. */
    @Test
    public void eventDetailEditOfAnAllDayEventSendsWholeDaysAndKeepsItsColourWhenRecreated() {
        logIn("hugo@test.example");
        // Paid only through a purchase stored here; unpaid users keep the first colour in the picker.
        new DatabaseModule().provideDatabase(RuntimeEnvironment.getApplication()).purchaseDao()
                .insert(new Purchase("co.garsatra.new.premium", true, "", -1, -1L, -1L, ""));
        // The event is all-day and has the colour "coral".
        Event event = serverEvent("Holiday", ", \"all_day\": true, \"color\": \"coral\"");
        // This first screen is needed only to let PurchaseController read the stored purchase, and
        // it is destroyed once the user counts as paid.
        ActivityController<EventDetailActivity> unread = editScreen(event);
        waitFor("the purchase read", () -> PurchaseController.INSTANCE.isPremium());
        unread.pause().stop().destroy();

        // recreate runs the configuration-change path, so the colour must come back after the
        // activity is rebuilt.
        ActivityController<EventDetailActivity> screen = editScreen(event).recreate();
        EventDetailActivity activity = screen.get();
        ((TextView) activity.findViewById(R.id.calendar_event_title_atv)).setText("Holidays");
        shadowOf(activity).clickMenuItem(R.id.action_edit_event_save);
        waitFor("the screen to close", activity::isFinishing);
        JsonObject saved = serverEvents().getAsJsonArray().get(0).getAsJsonObject();
        // The title and colour are joined with a space, so one assertion checks both.
        assertEquals("Holidays coral", saved.get("title").getAsString() + " " + saved.get("color").getAsString());
        // An all-day event is sent as the same day from 00:00 to 23:59 at offset +00:00, whatever
        // its stored times were.
        assertEquals("2030-05-02T00:00:00+00:00 2030-05-02T23:59:00+00:00",
                saved.get("appointment_start").getAsString() + " " + saved.get("appointment_end").getAsString());
        // Also ends its recurrence subscription, which the recreated screen's pager cannot serve.
        screen.pause().stop().destroy();
    }

    @Test
    public void eventDetailMessagesTabSendsAMessage() {
        logIn("gina@test.example");
        // serverEvent is used here without extra JSON.
        Event event = serverEvent("Book swap");
        // As a message notification opens it: on the messages tab.
        ActivityController<EventDetailActivity> screen = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                        .putExtra("event", Parcels.wrap(event)).putExtra("viewIndex", 1)).setup();
        // The "viewIndex" extra set to 1 opens the screen on its messages tab.
        EventDetailActivity activity = screen.get();

        ((TextView) activity.findViewById(R.id.event_msg_input_et)).setText("Bring two books");
        activity.findViewById(R.id.event_msg_submit_btn).performClick();
        // The message is sent in the background, so the server's messages for the event are polled
        // until there is one.
        waitFor("the message on the server", () -> call("GET", "api/messages/get_event_messages/"
                + event.getEventId(), token(), null).getAsJsonArray().size() == 1);
        assertEquals("Bring two books", call("GET", "api/messages/get_event_messages/" + event.getEventId(), token(),
                null).getAsJsonArray().get(0).getAsJsonObject().get("message").getAsString());
        // The sent message also appears in the screen's own message list.
        assertTrue(texts(activity.findViewById(R.id.fragment_list_lv)).contains("Bring two books"));
        // Stops the tab's polling.
        screen.pause();
    }

    @Test
    public void createEventSendsTypedLocationRecurrenceToDoListAndMessage() {
        logIn("hana@test.example");
        call("POST", "api/todolists/create", token(), "{\"name\": \"Packing\", \"tasks\": []}");
        CreateEventActivity activity = Robolectric.buildActivity(CreateEventActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.calendar_event_title_atv)).setText("Trip");

        // Google Places can't be reached: the search logs the failure and offers no suggestions.
        activity.findViewById(R.id.frag_event_sel_location_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The location dialog is found by its fragment tag once the looper has shown it.
        View search = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationDialogFragment"))
                .getView();
        ((TextView) search.findViewById(R.id.event_location_dialog_location_et)).setText("Town hall");
        // The failed search is seen only through its log line under the app's tag, which is polled
        // for.
        waitFor("the failed search", () -> ShadowLog.getLogsForTag("garsatra").stream()
                .anyMatch(log -> log.msg.startsWith("Failed to perform location search")));
        // A failed search leaves the suggestions list empty, and the typed text is submitted as it
        // stands.
        assertEquals(0, list(search).getChildCount());
        search.findViewById(R.id.event_location_dialog_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Town hall", ((TextView) activity.findViewById(R.id.frag_event_sel_location_btn)).getText().toString());

        activity.findViewById(R.id.frag_event_sel_recur_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(activity.findViewById(R.id.frag_event_recur_rv), activity.getString(R.string.text_weekly_recurrence));

        activity.findViewById(R.id.frag_todo_lists_sel_grp_btn).performClick();
        // The to-do list screen is started as a plain intent, which is taken from the queue and
        // built by hand.
        Intent request = shadowOf(activity).getNextStartedActivity();
        ToDoListsActivity lists = Robolectric.buildActivity(ToDoListsActivity.class, request).setup().get();
        waitFor("the list from the server", () -> texts(lists.findViewById(R.id.activity_todo_lists_lv)).contains("Packing"));
        click(lists.findViewById(R.id.activity_todo_lists_lv), "Packing");
        // Clicking a list finishes that screen with its result, which is then delivered to the
        // event screen for the same request.
        assertTrue(lists.isFinishing());
        shadowOf(activity).receiveResult(request, shadowOf(lists).getResultCode(), shadowOf(lists).getResultIntent());
        assertEquals("Packing", ((TextView) activity.findViewById(R.id.frag_todo_lists_sel_grp_btn)).getText().toString());

        ((TextView) activity.findViewById(R.id.event_add_message_et)).setText("Bring a map");
        shadowOf(activity).clickMenuItem(R.id.action_create_event);
        // The test waits for any event at all, since the create also sends a message.
        waitFor("the event on the server", () -> serverEvents().getAsJsonArray().size() > 0);
        JsonObject saved = serverEvents().getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Town hall", saved.get("location").getAsString());
        assertEquals("FREQ=WEEKLY", saved.get("rrule").getAsString());
        assertEquals("Packing", saved.getAsJsonObject("to_do_list").get("name").getAsString());
        // The message is sent only after the event exists, so it is looked up by the id the server
        // gave the event.
        waitFor("the message on the server", () -> call("GET", "api/messages/get_event_messages/"
                + saved.get("id").getAsString(), token(), null).getAsJsonArray().size() == 1);
    }

    @Test
    public void celebrationButtonOfPaidUsersCreatesTheCelebrationOnTheServer() {
        logIn("ivo@test.example");
        // Paid only through a purchase stored here.
        new DatabaseModule().provideDatabase(RuntimeEnvironment.getApplication()).purchaseDao()
                .insert(new Purchase("co.garsatra.new.premium", true, "", -1, -1L, -1L, ""));
        CreateEventActivity activity = Robolectric.buildActivity(CreateEventActivity.class).setup().get();
        // Until the stored purchase is read, the button still counts the user as unpaid, so the
        // test waits for premium.
        waitFor("the purchase read", () -> PurchaseController.INSTANCE.isPremium());

        activity.findViewById(R.id.frag_event_celebration_btn).performClick();
        // peek leaves the intent in the queue so follow can still take it, and the request is kept
        // for receiveResult.
        Intent request = shadowOf(activity).peekNextStartedActivity();
        CreateCelebrationActivity celebration = follow(activity, CreateCelebrationActivity.class);
        View form = celebration.findViewById(R.id.fragment_container);
        ((TextView) list(form).getChildAt(0).findViewById(R.id.title)).setText("Aunt Mia");
        // The date row is labelled with today's date in the locale's medium format, and clicking
        // it opens a DatePickerDialog.
        click(form, DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(LocalDate.now()));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero.
        date.updateDate(1960, 4, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(celebration).clickMenuItem(R.id.action_create_event);

        waitFor("the celebration on the server", () -> serverEvents().getAsJsonArray().size() == 1);
        JsonObject saved = serverEvents().getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Aunt Mia", saved.get("title").getAsString());
        assertEquals(3, saved.get("type").getAsInt());
        assertEquals(1960, saved.getAsJsonObject("birth_date").get("year").getAsInt());
        assertTrue(celebration.isFinishing());
        // The form's result closes the event screen too.
        shadowOf(activity).receiveResult(request, shadowOf(celebration).getResultCode(), null);
        // Receiving the form's result makes the event screen finish too.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingAllEventsOfARecurringEventCancelsTheSeriesOnTheServer() {
        logIn("jon@test.example");
        // The extra JSON gives the event a weekly recurrence rule.
        Event event = serverEvent("Yoga", ", \"rrule\": \"FREQ=WEEKLY\"");
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                        .putExtra("event", Parcels.wrap(event))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.event_detail_cancel_btn).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // For a recurring event, cancel first asks which occurrences to cancel, and the second
        // entry is the one for all events.
        assertEquals(activity.getString(R.string.text_all_events), options.getListView().getAdapter().getItem(1).toString());
        // The item click at position 1 picks all events, and a confirmation dialog follows.
        options.getListView().performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the series gone from the server", () -> serverEvents().getAsJsonArray().size() == 0);
        waitFor("the screen to close", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void eventDetailEditSendsTheChosenReminderAndToDoList() {
        logIn("kim@test.example");
        call("POST", "api/todolists/create", token(), "{\"name\": \"Shopping\", \"tasks\": []}");
        Event event = serverEvent("Party");
        ActivityController<EventDetailActivity> screen = editScreen(event);
        EventDetailActivity activity = screen.get();

        activity.findViewById(R.id.frag_event_sel_notify_btn).performClick();
        // follow builds the reminder picker from the intent the detail screen started.
        SelectReminderActivity reminders = follow(activity, SelectReminderActivity.class);
        RecyclerView rows = list(reminders.getWindow().getDecorView());
        // The row is found by its label from the resources, not by its position.
        String tenMinutes = reminders.getString(R.string.event_reminder_10_min);
        clickRow(rows, tenMinutes);
        waitFor("the reminder ticked", () -> isTicked(rows, tenMinutes));
        shadowOf(reminders).clickMenuItem(R.id.save);
        // Pausing and resuming lets the detail screen take up the saved reminder, as after
        // returning from the picker.
        screen.pause().resume();

        activity.findViewById(R.id.frag_todo_lists_sel_grp_btn).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        ToDoListsActivity lists = Robolectric.buildActivity(ToDoListsActivity.class, request).setup().get();
        waitFor("the list from the server", () -> texts(lists.findViewById(R.id.activity_todo_lists_lv)).contains("Shopping"));
        click(lists.findViewById(R.id.activity_todo_lists_lv), "Shopping");
        // The list screen's result code and intent are passed to the event screen for the same
        // request.
        shadowOf(activity).receiveResult(request, shadowOf(lists).getResultCode(), shadowOf(lists).getResultIntent());

        shadowOf(activity).clickMenuItem(R.id.action_edit_event_save);
        waitFor("the screen to close", activity::isFinishing);
        JsonObject saved = serverEvents().getAsJsonArray().get(0).getAsJsonObject();
        // The saved JSON is the failure message, so a missing reminder shows what the server
        // stored.
        assertTrue(saved.toString(), saved.getAsJsonArray("reminders").contains(new JsonPrimitive(10)));
        assertEquals("Shopping", saved.getAsJsonObject("to_do_list").get("name").getAsString());
        // Stops the messages tab's polling.
        screen.pause();
    }
}
