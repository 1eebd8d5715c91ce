/*
 * Robolectric tests drive the screens that create and edit to-do lists, and the event picker on
 * the create screen. They then check the result through the HTTP API of a BackendServer. Each test
 * logs in a user through EventsTestSupport and seeds data with that user's token using call or
 * rawCall. It then builds the activity and works its views and menu items. Saving and loading run
 * as jobs that end off the main looper, so outcomes are polled with waitFor rather than asserted
 * at once. Each test gets its own server, and tearDown logs out and stops it, so no session or
 * data carries over.
 */
package garsatra.de.src.legacy.view.todolist;

import static garsatra.de.src.legacy.view.events.EventsTestSupport.call;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.clickRow;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logIn;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logOut;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.rawCall;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.texts;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.token;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import garsatra.de.src.R;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.model.ToDoListTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;

import stub.backend.BackendServer;

/** To-do lists made and changed on their screens reach the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListJobsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh server. It is
     * started in the field initializer, before any activity is built, so the app is already
     * pointed at it.
     */
    private final BackendServer backend = BackendServer.start().pointAppHere();

    @After
    public void tearDown() {
        // Logging out before stopping the server drops the session, so the next test's logIn
        // starts clean.
        logOut();
        backend.stop();
    }

    /**
     * Fetches the logged-in user's lists anew on every call. waitFor calls it repeatedly, and a
     * cached answer would never show the job's write.
     */
    private static JsonArray myLists() {
        return call("GET", "api/todolists/mine", token(), null).getAsJsonArray();
    }

    @Test
    public void createToDoListSavesTitleAndTaskOnTheServer() {
        logIn("ada@test.example");
        CreateToDoListActivity activity = Robolectric.buildActivity(CreateToDoListActivity.class).setup().get();

        // The first create runs with no title. The screen must answer with the missing-title toast
        // and stay open, so only the second click below can save.
        shadowOf(activity).clickMenuItem(R.id.action_create);
        assertEquals(activity.getString(R.string.text_missing_list_title), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((TextView) activity.findViewById(R.id.calendar_event_title_atv)).setText("Groceries");
        TextView addTask = activity.findViewById(R.id.todo_list_add_task_et);
        addTask.setText("Milk");
        // The screen takes a typed task on IME_ACTION_DONE. Idling the main looper runs whatever
        // that posted before the menu click saves.
        addTask.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_create);

        // The save reaches the server through a job, so this polls until a list exists. Exactly
        // one list also shows that the refused first click saved nothing.
        waitFor("the list on the server", () -> myLists().size() == 1);
        // With one list, get(0) is the saved one, and its first task is the one typed.
        JsonObject list = myLists().get(0).getAsJsonObject();
        assertEquals("Groceries", list.get("name").getAsString());
        assertEquals("Milk", list.getAsJsonArray("tasks").get(0).getAsJsonObject().get("name").getAsString());
        // The screen closes only once the save has gone through, so this is awaited, not asserted.
        waitFor("the screen to close", activity::isFinishing);
    }

    @Test
    public void editToDoListTicksATaskOnTheServer() {
        logIn("bea@test.example");
        // Seeds the server with a list holding one task of status 0, so the screen starts from the
        // server's own JSON shape.
        JsonObject made = call("POST", "api/todolists/create", token(),
                "{\"name\": \"Trip\", \"tasks\": [{\"name\": \"Tickets\", \"status\": 0}]}").getAsJsonObject();
        // Read as CreateTodoListJob reads the server's list.
        ToDoList toDoList = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(made, ToDoList.class);
        // Every task is given its list's id before the list is parcelled for the edit screen.
        for (ToDoListTask task : toDoList.getTasks()) {
            task.setListId(toDoList.getListId());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditToDoListActivity.class)
                .putExtra("toDoList", Parcels.wrap(toDoList));
        EditToDoListActivity activity = Robolectric.buildActivity(EditToDoListActivity.class, intent).setup().get();
        // Idling lets the adapter bind the task rows before the test looks for them.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView tasks = activity.findViewById(R.id.todo_task_list_rv);
        // findViewById finds the first task container. findContainingItemView climbs from it to
        // its row, whose click ticks the task; with one task, this is the only row.
        tasks.findContainingItemView(activity.findViewById(R.id.todo_task_cont)).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_save);

        // The ticked task's status goes from 0 to 1 on the server only after the save job runs, so
        // it is polled.
        waitFor("the ticked task on the server", () -> myLists().get(0).getAsJsonObject().getAsJsonArray("tasks")
                .get(0).getAsJsonObject().get("status").getAsInt() == 1);
        waitFor("the screen to close", activity::isFinishing);
    }

    @Test
    public void aNewListsEventIsPickedFromTheEventsItsSearchFinds() {
        logIn("cleo@test.example");
        // The events are set for tomorrow, so they lie ahead of now whatever the time of day the
        // test runs.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        for (String title : new String[]{"Dentist", "Team lunch"}) {
            call("POST", "api/events/create", token(), "{\"title\": \"" + title + "\", \"appointment_start\": \"" + tomorrow
                    + "T10:00:00+00:00\", \"appointment_end\": \"" + tomorrow + "T11:00:00+00:00\", \"all_day\": false}");
        }
        CreateToDoListActivity activity = Robolectric.buildActivity(CreateToDoListActivity.class).setup().get();

        // A click on the events container opens the picker dialog, and getLatestDialog fetches it.
        activity.findViewById(R.id.frag_events_cont).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.content_recycler_view_rv);
        // The rows fill from the server asynchronously. Waiting until a known title shows means
        // the search below filters loaded data.
        waitFor("the server's events", () -> texts(rows).contains("Team lunch"));
        ((EditText) picker.findViewById(R.id.content_search_et)).setText("lunch");
        shadowOf(Looper.getMainLooper()).idle();
        // After filtering by "lunch", clickRow picks the row by its text. The screen then shows
        // the picked event's title in its event description.
        clickRow(rows, "Team lunch");

        assertEquals("Team lunch", ((TextView) activity.findViewById(R.id.frag_events_desc_tv)).getText().toString());
    }

    /** An event picked from the stored events before the server's answer stays one row when that answer comes. */
    @Test
    public void anEventPickedOfflineIsListedOnceWhenTheServersEventsArrive() {
        logIn("dora@test.example");
        String tomorrow = LocalDate.now().plusDays(1).toString();
        String[] titles = {"Team lunch", "Dentist"};
        for (String title : titles) {
            // rawCall returns the response body as text, which parseEventData reads into event
            // models. Only "Team lunch" is saved locally; "Dentist" exists only on the server.
            String made = rawCall("POST", "api/events/create", token(), "{\"title\": \"" + title + "\", \"appointment_start\": \""
                    + tomorrow + "T10:00:00+00:00\", \"appointment_end\": \"" + tomorrow + "T11:00:00+00:00\", \"all_day\": false}");
            if (title.equals("Team lunch")) {
                // get(0) relies on the create response parsing to the single created event.
                JobUtil.parseEventData(made).get(0).save();
            }
        }
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored once the offline step is done.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the app sees no connection, so the picker can only list the event
        // stored above.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CreateToDoListActivity activity = Robolectric.buildActivity(CreateToDoListActivity.class).setup().get();
        activity.findViewById(R.id.frag_events_cont).performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.content_recycler_view_rv);
        waitFor("the stored event", () -> texts(rows).contains("Team lunch"));
        clickRow(rows, "Team lunch");

        // With the network back, reopening the picker fetches the server's events. Those include
        // the server's copy of the stored and already picked "Team lunch".
        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.findViewById(R.id.frag_events_cont).performClick();
        // "Dentist" exists only on the server, so seeing it proves the server's answer has
        // arrived.
        waitFor("the server's events", () -> texts(rows).contains("Dentist"));
        // A count of exactly one shows that the server's copy of the picked event merged with the
        // stored one instead of adding a second row.
        assertEquals(1, Collections.frequency(texts(rows), "Team lunch"));
    }
}
