/*
 * Robolectric tests that create a group through the API and read it into a LoopingGroup with a
 * Gson that keeps only @Expose fields, just as the group jobs do. Each test passes that group to a
 * group screen through a Parceler-wrapped "group" extra. It then types a title, presses the
 * screen's menu action and polls the server's event list until the background job has posted. Each
 * test ends by waiting for the screen to finish, so it covers both the request and the screen's
 * reaction to the answer.
 */
package garsatra.de.src.legacy.view.groups;

import static garsatra.de.src.legacy.view.events.EventsTestSupport.call;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logIn;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.logOut;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.serverEvents;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.token;
import static garsatra.de.src.legacy.view.events.EventsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.view.classes.CreateClassActivity;
import garsatra.de.src.legacy.view.classes.EditClassActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** Events made on a group's create screens (agenda event, timetable class) belong to that group on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupEventJobsTest {

    /**
     * A new server per test instance, so every test starts with an empty event list.
     */
    private final BackendServer backend = BackendServer.start().pointAppHere();

    @After
    public void tearDown() {
        logOut();
        backend.stop();
    }

    @Test
    public void createGroupEventSavesTheEventInTheGroup() {
        logIn("ada@test.example");
        // call returns the answer's "data" member, which here is the created group object.
        JsonObject made = call("POST", "api/groups/create", token(),
                "{\"name\": \"Choir\", \"color\": \"#3366CC\", \"type\": 0}").getAsJsonObject();
        // Read as the group jobs read the server's group.
        LoopingGroup group = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .fromJson(made, LoopingGroup.class);
        // Built by hand as a caller would, with the group under the "group" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGroupEventActivity.class)
                .putExtra("group", Parcels.wrap(group));
        CreateGroupEventActivity activity = Robolectric.buildActivity(CreateGroupEventActivity.class, intent)
                .setup().get();

        ((TextView) activity.findViewById(R.id.calendar_event_title_atv)).setText("Rehearsal");
        // The event is posted by a job on a background thread, so nothing can be asserted right
        // after the click.
        shadowOf(activity).clickMenuItem(R.id.action_create_event);

        // Each poll is a real GET for 2000-01-01 to 2100-01-01. Waiting for exactly one event also
        // means the index 0 read below is the new one.
        waitFor("the event on the server", () -> serverEvents().getAsJsonArray().size() == 1);
        JsonObject event = serverEvents().getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Rehearsal", event.get("title").getAsString());
        // Ownership is checked through the nested "group" object of the server's event.
        assertEquals("Choir", event.getAsJsonObject("group").get("name").getAsString());
        // Closing happens after the job's answer comes back, so it needs its own wait.
        waitFor("the screen to close", activity::isFinishing);
    }

    @Test
    public void createClassSavesTheTimetableSlotInTheGroup() {
        logIn("bea@test.example");
        LoopingGroup group = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(
                call("POST", "api/groups/create", token(), "{\"name\": \"Class 7b\", \"color\": \"#3366CC\", \"type\": 1}"),
                LoopingGroup.class);
        // Local time in the default zone: 6 May 2030, 08:00. The end adds 45 × 60 × 1000 =
        // 2,700,000 ms, which gives 08:45.
        long start = new GregorianCalendar(2030, Calendar.MAY, 6, 8, 0).getTimeInMillis();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateClassActivity.class)
                .putExtra("group", Parcels.wrap(group))
                .putExtra("classStartDayTime", start)
                .putExtra("classEndDayTime", start + 45 * 60 * 1000);
        CreateClassActivity activity = Robolectric.buildActivity(CreateClassActivity.class, intent).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_create_event);
        // The first press, made before any title is typed, is answered with this toast.
        assertEquals(activity.getString(R.string.text_missing_time_slot_desc), ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.calendar_event_title_atv)).setText("Maths");
        shadowOf(activity).clickMenuItem(R.id.action_create_event);
        waitFor("the class on the server", () -> serverEvents().getAsJsonArray().size() == 1);
        JsonObject slot = serverEvents().getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Maths", slot.get("title").getAsString());
        assertEquals("Class 7b", slot.getAsJsonObject("group").get("name").getAsString());
        waitFor("the screen to close", activity::isFinishing);
    }

    @Test
    public void editClassSendsTheChangedTitle() {
        logIn("cai@test.example");
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Here the API answer's "data" is an array; its first element is the created class.
        LoopingGroup group = gson.fromJson(call("POST", "api/groups/create", token(),
                "{\"name\": \"Class 8a\", \"color\": \"#3366CC\", \"type\": 1}"), LoopingGroup.class);
        // Read as GroupClassesDataJob reads the group's classes.
        TimeTableClass slot = gson.fromJson(call("POST", "api/events/create", token(), "{\"title\": \"Maths\", "
                + "\"group_id\": \"" + group.getGroupId() + "\", \"type\": 1, \"color\": \"#3366CC\", "
                + "\"appointment_start\": \"2030-05-06T08:00:00+00:00\", \"appointment_end\": \"2030-05-06T08:45:00+00:00\"}")
                .getAsJsonArray().get(0), TimeTableClass.class);
        // As the timetable starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditClassActivity.class)
                .putExtra("group", Parcels.wrap(group))
                .putExtra("timeTableClass", Parcels.wrap(slot));
        EditClassActivity activity = Robolectric.buildActivity(EditClassActivity.class, intent).setup().get();

        // The first menu action switches the screen into editing, and only then does the title
        // field get changed and saved.
        shadowOf(activity).clickMenuItem(R.id.action_edit_event);
        ((TextView) activity.findViewById(R.id.calendar_event_title_atv)).setText("Physics");
        shadowOf(activity).clickMenuItem(R.id.action_edit_event_save);
        // Only one event exists for this user, so index 0 is the edited class; polling stops once
        // its title reads Physics.
        waitFor("the title on the server",
                () -> serverEvents().getAsJsonArray().get(0).getAsJsonObject().get("title").getAsString().equals("Physics"));
        waitFor("the screen to close", activity::isFinishing);
    }
}
