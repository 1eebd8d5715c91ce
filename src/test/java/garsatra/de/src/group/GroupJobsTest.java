/*
 * Runs the group screens end to end under Robolectric against a local BackendServer that is
 * started once before the class and stopped after it. Each test prepares users, groups and events
 * over HTTP with GroupSession. It then builds the activity that starts a group job, drives its
 * views and menu items, and checks both the screen and what GroupSession reads back from the
 * server. Results that arrive later are waited for with await and shows. Results of screens
 * started for a result are handed back by hand with receiveResult. The private helpers search and
 * click the view tree.
 */
package garsatra.de.src.group;

import static garsatra.de.src.group.GroupSession.await;
import static garsatra.de.src.group.GroupSession.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.group.agenda.ui.GroupAgendaFragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.wagon.ui.landing.GroupLandingFragment;

import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.view.WelcomeActivity;
import garsatra.de.src.legacy.view.about.WebActivity;
import garsatra.de.src.legacy.view.classes.ColourPickerFragment;
import garsatra.de.src.legacy.view.classes.CreateClassActivity;
import garsatra.de.src.legacy.view.classes.EditClassActivity;
import garsatra.de.src.legacy.view.events.EventDetailActivity;
import garsatra.de.src.legacy.view.groups.AddGroupMembersActivity;
import garsatra.de.src.legacy.view.groups.CreateGroupActivity;
import garsatra.de.src.legacy.view.groups.EditGroupActivity;
import garsatra.de.src.legacy.view.groups.ExportActivity;
import garsatra.de.src.legacy.view.groups.GroupMembersActivity;
import garsatra.de.src.main.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.branch.referral.Branch;

import java.util.Arrays;

import stub.backend.BackendServer;

/** The group jobs from where the app starts them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /** Started before the app is built, so that the app's Retrofit already reads the stand-in's address. */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start().pointAppHere();
    }

    @AfterClass
    public static void stopBackend() {
        // All tests share the one server, so it is stopped only after the last of them.
        backend.stop();
    }

    /** The group screen shows the group's events, read through GroupEventsDataJob, and a timetable tab. */
    @Test
    public void theGroupScreenShowsTheGroupsEventsAndItsTimetableTab() throws Exception {
        // The token from logging in authorises the setup calls that follow.
        String token = GroupSession.logIn("ada@test.example", "Ada");
        JsonObject group = GroupSession.createGroup(token, "Class 5b", 1);
        GroupSession.createGroupEvent(token, group.get("id").getAsString(), "Maths test");

        // The group screen takes its group as a Parceler-wrapped LoopingGroup under the "group"
        // extra, converted from the server's JSON.
        Intent intent = new Intent(App.getInstance(), GroupActivity.class)
                .putExtra("group", Parcels.wrap(GroupSession.asLoopingGroup(group)));
        // setup() takes the activity through create, start and resume, so its fragments and first
        // loads have begun.
        Activity activity = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();

        // The events arrive after the screen is up, so the test waits for the title instead of
        // asserting at once.
        await(() -> shows(activity.getWindow().getDecorView(), "Maths test"));
        TabLayout tabs = activity.findViewById(R.id.group_tab_layout);
        // Of the two tabs, the second is the timetable, checked by its localised title.
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.text_student_timetable), tabs.getTabAt(1).getText().toString());
    }

    /** An agenda event with an image opens the new detail over the group's pages, any other the legacy detail. */
    @Test
    public void anAgendaEventOpensTheNewDetailWhenItHasAnImageElseTheLegacyOne() throws Exception {
        String token = GroupSession.logIn("ada@test.example", "Ada");
        // This group goes through the legacy create endpoint because it carries an image; the
        // plain group below has none, and that difference decides which detail opens.
        JsonObject pictured = GroupSession.legacy("POST", "api/groups/create", token,
                "{\"name\":\"Choir\",\"color\":\"#3366CC\",\"type\":0,\"image\":{\"file\":\"iVBORw0KGgo=\"}}");
        GroupSession.createGroupEvent(token, pictured.get("id").getAsString(), "Concert");
        JsonObject plain = GroupSession.createGroup(token, "Chess club", 0);
        GroupSession.createGroupEvent(token, plain.get("id").getAsString(), "Tournament");
        // Home stores the session the new detail's Retrofit call carries.
        Robolectric.buildActivity(MainActivity.class).setup();

        GroupActivity activity = open(pictured);
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "Concert"));
        // clickRow clicks the nearest ancestor of the title that has a click listener, that is,
        // the row.
        clickRow(root, "Concert");
        View content = activity.findViewById(R.id.group_content);
        // The new detail opens in place: group_content is hidden and the detail container shows
        // the event.
        await(() -> content.getVisibility() == View.GONE && shows(activity.findViewById(R.id.group_detail_container), "Concert"));
        // Back closes the detail, and idling lets the pending work run before the pages are
        // checked visible again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, content.getVisibility());

        GroupActivity other = open(plain);
        await(() -> shows(other.getWindow().getDecorView(), "Tournament"));
        clickRow(other.getWindow().getDecorView(), "Tournament");
        // The plain group's event leaves the screen for EventDetailActivity, carrying the event as
        // a parcel under "event".
        Intent detail = shadowOf(other).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Tournament", Parcels.<Event>unwrap(detail.getParcelableExtra("event")).getTitle());
    }

    /** On the timetable tab a free slot opens the class creation and a class its editing; the timetable shows both results. */
    @Test
    public void theTimetableTabCreatesAClassInAFreeSlotAndRenamesIt() throws Exception {
        String token = GroupSession.logIn("ada@test.example", "Ada");
        GroupActivity activity = open(GroupSession.createGroup(token, "Class 5b", 1));
        ((TabLayout) activity.findViewById(R.id.group_tab_layout)).getTabAt(1).select();
        // The view exists once the tab is selected, but its cells are filled later, hence the wait
        // for a free slot.
        View timetable = activity.findViewById(R.id.frag_student_timetable_view);
        await(() -> freeSlot(timetable) != null);

        // The free slot's click starts CreateClassActivity. Its intent is built into a controller
        // that is kept so the screen can be recreated.
        freeSlot(timetable).performClick();
        Intent create = shadowOf(activity).getNextStartedActivity();
        ActivityController<CreateClassActivity> classScreen = Robolectric.buildActivity(CreateClassActivity.class, create).setup();
        // A colour tapped in the colour dialog is kept when the screen is recreated (say, turned) before OK.
        String[] colours = activity.getResources().getStringArray(R.array.group_colours);
        String first = ((ColourPickerFragment) classScreen.get().getSupportFragmentManager().findFragmentByTag("colour")).getSelectedColour();
        // A colour other than the preselected one is chosen so that keeping it is observable. If
        // the preselected colour is colours[1], the test takes colours[2]; otherwise it takes
        // colours[1].
        String colour = colours[1].equals(first) ? colours[2] : colours[1];
        // Opens the colour dialog; idling lets the DialogFragment commit and build its grid.
        classScreen.get().findViewById(R.id.frag_colour_picker_cont).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = colourDialog(classScreen).findViewById(R.id.content_grp_colour_picker_rv);
        // The grid's child at the colour's index in the array is taken as that colour's cell,
        // which holds while the grid lays out the colours in array order.
        grid.getChildAt(Arrays.asList(colours).indexOf(colour)).findViewById(R.id.list_item_group_colour_icon_img).performClick();
        // Recreation builds a new activity and dialog from saved state, so both are looked up
        // again afterwards.
        classScreen.recreate();
        // OK is tapped only on the restored dialog, so the chosen colour reaches the class only if
        // the earlier tap survived recreation.
        colourDialog(classScreen).findViewById(R.id.content_grp_colour_picker_btn_ok).performClick();
        CreateClassActivity creating = classScreen.get();
        ((TextView) creating.findViewById(R.id.calendar_event_title_atv)).setText("Maths");
        // Creating the class saves it and finishes the screen with a result.
        shadowOf(creating).clickMenuItem(R.id.action_create_event);
        await(creating::isFinishing);
        // The class screen's result code and intent are handed to the group screen as
        // onActivityResult would receive them; the timetable is then expected to show the class.
        shadowOf(activity).receiveResult(create, shadowOf(creating).getResultCode(), shadowOf(creating).getResultIntent());
        await(() -> shows(timetable, "Maths"));

        // Tapping the class cell starts EditClassActivity.
        click(timetable, "Maths");
        Intent edit = shadowOf(activity).getNextStartedActivity();
        EditClassActivity editing = Robolectric.buildActivity(EditClassActivity.class, edit).setup().get();
        // The title is changed between the edit and the save menu items, in that order.
        shadowOf(editing).clickMenuItem(R.id.action_edit_event);
        ((TextView) editing.findViewById(R.id.calendar_event_title_atv)).setText("Physics");
        shadowOf(editing).clickMenuItem(R.id.action_edit_event_save);
        await(editing::isFinishing);
        shadowOf(activity).receiveResult(edit, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());
        await(() -> shows(timetable, "Physics") && !shows(timetable, "Maths"));
        // The date range is wide enough that every event of the user is returned.
        JsonArray events = GroupSession.call("GET", "api/events/get_user_events/2000-01-01/2100-01-01",
                token, null).getAsJsonArray();
        // Exactly one event shows that the edit changed the class rather than adding a second one.
        // Title and colour are joined so that one comparison checks both.
        assertEquals(1, events.size());
        assertEquals("Physics " + colour, events.get(0).getAsJsonObject().get("title").getAsString() + " "
                + events.get(0).getAsJsonObject().get("color").getAsString());
        // The event stays linked to the group it was created in.
        assertEquals("Class 5b", events.get(0).getAsJsonObject().getAsJsonObject("group").get("name").getAsString());
    }

    /** A named group is created on the stand-in (CreateGroupJob) and the members screen opens with it. */
    @Test
    public void creatingAGroupSavesItOnTheServerAndOpensItsMembersScreen() throws Exception {
        GroupSession.logIn("ada@test.example", "Ada");
        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.event_title_group)).setText(" Choir ");
        // The name was typed with surrounding spaces; both the parcel and the server must hold it
        // trimmed.
        shadowOf(activity).clickMenuItem(R.id.action_create);

        // Creation completes asynchronously. The next activity is peeked without being consumed
        // and only then taken.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddGroupMembersActivity.class.getName(), next.getComponent().getClassName());
        LoopingGroup group = Parcels.unwrap(next.getParcelableExtra("group"));
        assertEquals("Choir", group.getName());
        // restGroup reads the group back from the server, so the check covers what was stored, not
        // only the parcel.
        JsonObject stored = GroupSession.restGroup(group.getGroupId());
        assertEquals("Choir", stored.get("name").getAsString());
    }

    /** Inviting runs up to the Branch link; without a connection the app answers with its warning. */
    @Test
    public void invitingWithoutAConnectionShowsTheInviteWarning() throws Exception {
        String token = GroupSession.logIn("ada@test.example", "Ada");
        LoopingGroup group = GroupSession.asLoopingGroup(GroupSession.createGroup(token, "Choir", 0));
        Intent intent = new Intent(App.getInstance(), AddGroupMembersActivity.class)
                .putExtra("group", Parcels.wrap(group)).putExtra("requestCode", 21000);
        AddGroupMembersActivity activity = Robolectric.buildActivity(AddGroupMembersActivity.class, intent).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the first option shows the warning toast instead of producing a
        // link.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ListView options = activity.findViewById(R.id.add_group_member_options_lv);
        // getChildAt works here because setup has laid out the option rows; child 0 is the first
        // option.
        options.getChildAt(0).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.text_invite_members_warning), ShadowToast.getTextOfLatestToast());
    }

    /** After creating a group, WhatsApp and e-mail invitations carry the link the stand-in's link service made for it. */
    @Test
    public void invitingToANewGroupSharesTheLinkMadeForIt() throws Exception {
        // register answers with the new user's JSON, and its email is then used to log in through
        // the welcome screen.
        String email = GroupSession.register("ada@test.example", "Ada").get("email").getAsString();
        // Granted at install on a device; home starts the Branch session (and asks for other permissions).
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.INTERNET);
        // Branch keeps the App of the first test that used it in this process: bound to this test's App (and
        // pointed at the stand-in again, which its shutDown forgets) as on a device, where there is one App.
        java.lang.reflect.Method shutDown = Branch.class.getDeclaredMethod("shutDown");
        shutDown.setAccessible(true);
        shutDown.invoke(null);
        // The API URL comes from the backend.branch.url system property. It is set after shutDown
        // and before getInstance, so the SDK built for this App uses it.
        Branch.setAPIUrl(System.getProperty("backend.branch.url"));
        Branch.getInstance(App.getInstance());
        // The welcome screen's log-in sets the user's identity in the SDK, queued before the link request.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idling a second lets the welcome screen's delayed posts run before its views are
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // This view leads to the log-in form whose fields are filled next.
        welcome.findViewById(R.id.frag_welcome_account_desc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) welcome.findViewById(R.id.login_email_et)).setText(email);
        ((TextView) welcome.findViewById(R.id.login_password_et)).setText("secret");
        welcome.findViewById(R.id.login_button).performClick();
        // Log-in completes asynchronously. Home is then built from the intent it started, as on a
        // device.
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        // Forgets the intents started so far, so the waits below can only be met by intents
        // started afterwards.
        shadowOf(App.getInstance()).clearNextStartedActivities();
        CreateGroupActivity creating = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ((TextView) creating.findViewById(R.id.event_title_group)).setText("Choir");
        shadowOf(creating).clickMenuItem(R.id.action_create);
        await(() -> shadowOf(creating).peekNextStartedActivity() != null);
        Intent next = shadowOf(creating).getNextStartedActivity();
        // The expected link is the Branch URL followed by l/group/ and the new group's id.
        String link = System.getProperty("backend.branch.url") + "l/group/"
                + Parcels.<LoopingGroup>unwrap(next.getParcelableExtra("group")).getGroupId();
        AddGroupMembersActivity activity = Robolectric.buildActivity(AddGroupMembersActivity.class, next).setup().get();
        ListView options = activity.findViewById(R.id.add_group_member_options_lv);

        // The first option starts an ACTION_SEND intent for one package, with the link after a
        // space at the end of its text.
        options.getChildAt(0).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + link));
        // The second option opens a mailto URI whose data ends with the encoded link. Uri.encode
        // turns the leading space into %20.
        options.getChildAt(1).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getDataString().endsWith(android.net.Uri.encode(" " + link)));
    }

    /** The landing shows a group read from api/v2/groups/{id}; join and leave reach the server. */
    @Test
    public void theGroupLandingShowsTheGroupAndJoinsAndLeavesIt() throws Exception {
        // The group belongs to a separately registered owner, so the user who logs in next starts
        // as a non-member and is offered Join.
        String ownerToken = GroupSession.register("owner@test.example", "Olga").get("api_token").getAsString();
        String groupId = GroupSession.createGroup(ownerToken, "Chess club", 0).get("id").getAsString();
        GroupSession.logIn("ada@test.example", "Ada");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The landing receives only the id under "id" and loads the rest itself, hence the wait
        // for the group's name.
        GroupLandingFragment landing = new GroupLandingFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", groupId);
        landing.setArguments(arguments);
        activity.navigateToGroupLanding(landing);

        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "Chess club") && shows(root, activity.getString(R.string.all_join)));
        // Each tap is followed by a wait for the opposite button before the server's membership is
        // checked.
        click(root, activity.getString(R.string.all_join));
        await(() -> shows(root, activity.getString(R.string.all_leave)));
        assertTrue(GroupSession.restGroup(groupId).get("isMember").getAsBoolean());
        click(root, activity.getString(R.string.all_leave));
        await(() -> shows(root, activity.getString(R.string.all_join)));
        assertFalse(GroupSession.restGroup(groupId).get("isMember").getAsBoolean());
    }

    /** The export screen shows that no calendar link is published, publishes one, withdraws it, opens the tutorial. */
    @Test
    public void theExportScreenPublishesAndWithdrawsTheCalendarLinkAndOpensTheTutorial() throws Exception {
        String token = GroupSession.logIn("ada@test.example", "Ada");
        String groupId = GroupSession.createGroup(token, "Choir", 0).get("id").getAsString();
        // Home stores the session the Retrofit calls carry.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The export screen takes id, colour and name as plain string extras.
        Intent intent = new Intent(App.getInstance(), ExportActivity.class)
                .putExtra("id", groupId).putExtra("color", "#3366CC").putExtra("name", "Choir");
        ExportActivity activity = Robolectric.buildActivity(ExportActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // The switch shows before the read ends; ExportRepository drops a tap made while it loads.
        await(() -> find(root, SwitchCompat.class) != null && find(root, ProgressBar.class) == null);
        // A new group has no published link, so the switch starts off.
        assertFalse(find(root, SwitchCompat.class).isChecked());
        find(root, SwitchCompat.class).performClick();
        // Publishing is confirmed on both sides: the server holds a non-empty link and the screen
        // shows that same text.
        await(() -> !GroupSession.restExportLink(groupId).isEmpty()
                && shows(root, GroupSession.restExportLink(groupId)));
        assertTrue(find(root, SwitchCompat.class).isChecked());
        // The switch and the link text must both lie within the window once the link is shown.
        assertTrue(insideWindow(root, find(root, SwitchCompat.class)));
        assertTrue(insideWindow(root, GroupSession.findText(root, GroupSession.restExportLink(groupId))));

        // The second tap also waits for loading to end.
        await(() -> find(root, ProgressBar.class) == null);
        find(root, SwitchCompat.class).performClick();
        // Withdrawal is detected by the link title disappearing, after which the server's link is
        // empty.
        await(() -> !shows(root, activity.getString(R.string.export_link_title)));
        assertEquals("", GroupSession.restExportLink(groupId));
        assertFalse(find(root, SwitchCompat.class).isChecked());

        // The tutorial opens WebActivity with the URL and the fragment name it should show.
        click(root, activity.getString(R.string.export_tutorial_text));
        Intent tutorial = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals(activity.getString(R.string.export_tutorial_url), tutorial.getStringExtra("webUrl"));
        assertEquals("ExportTutorial", tutorial.getStringExtra("fragment"));
    }

    /** The group screen's menu renames the group (UpdateGroupJob) on screen, page and stand-in, and opens members and export. */
    @Test
    public void theGroupScreensMenuRenamesTheGroupAndOpensItsMembersAndExport() throws Exception {
        String token = GroupSession.logIn("ada@test.example", "Ada");
        // The controller is kept so the screen can be recreated at the end.
        ActivityController<GroupActivity> screen = screen(GroupSession.createGroup(token, "Choir", 0));
        GroupActivity activity = screen.get();
        shadowOf(activity).clickMenuItem(R.id.action_edit_group);
        // The edit screen is started for a result with request code 27000, and that same intent is
        // used to build the edit screen.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(27000, edit.requestCode);
        EditGroupActivity editing = Robolectric.buildActivity(EditGroupActivity.class, edit.intent).setup().get();
        ((TextView) editing.findViewById(R.id.event_title_group)).setText("Chamber choir");
        shadowOf(editing).clickMenuItem(R.id.action_create);
        await(editing::isFinishing);
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());

        // The rename must reach three places: the action bar title, the group held by the agenda
        // fragment, and the server.
        assertEquals("Chamber choir", activity.getSupportActionBar().getTitle().toString());
        // The first fragment in the manager is taken to be the agenda fragment holding the group.
        LoopingGroup group = ((GroupAgendaFragment) activity.getSupportFragmentManager().getFragments().get(0)).getGroup();
        assertEquals("Chamber choir", group.getName());
        assertEquals("Chamber choir", GroupSession.restGroup(group.getGroupId()).get("name").getAsString());

        shadowOf(activity).clickMenuItem(R.id.action_group_members);
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupMembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(group.getGroupId(), Parcels.<LoopingGroup>unwrap(members.getParcelableExtra("group")).getGroupId());
        shadowOf(activity).clickMenuItem(R.id.action_export);
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExportActivity.class.getName(), export.getComponent().getClassName());
        // The three extras are compared joined in one string: the id, then #3366CC, then the new
        // name.
        assertEquals(group.getGroupId() + " #3366CC Chamber choir", export.getStringExtra("id") + " "
                + export.getStringExtra("color") + " " + export.getStringExtra("name"));

        // Recreated (say, turned), the screen keeps the edited group rather than its intent's.
        assertEquals("Chamber choir", screen.recreate().get().getSupportActionBar().getTitle().toString());
    }

    /** The owner removes a member from the members screen (RemoveGroupMemberJob). */
    @Test
    public void theOwnerRemovesAMemberFromTheMembersScreen() throws Exception {
        // A second user is registered first so that its id can be added to the group.
        String bobId = GroupSession.register("bob@test.example", "Bob").get("id").getAsString();
        String token = GroupSession.logIn("ada@test.example", "Ada");
        String groupId = GroupSession.createGroup(token, "Choir", 0).get("id").getAsString();
        // The legacy add_member answer is the group with its members, and it becomes the screen's
        // parcel.
        JsonObject withBob = GroupSession.legacy("POST", "api/groups/add_member", token,
                "{\"group_id\":\"" + groupId + "\",\"invited_user_id\":\"" + bobId + "\"}");
        Intent intent = new Intent(App.getInstance(), GroupMembersActivity.class)
                .putExtra("group", Parcels.wrap(GroupSession.asLoopingGroup(withBob)));
        GroupMembersActivity activity = Robolectric.buildActivity(GroupMembersActivity.class, intent).setup().get();
        RecyclerView members = activity.findViewById(R.id.group_members_rv);
        // Two members: the owner and the added user.
        assertEquals(2, members.getAdapter().getItemCount());

        // Only the added member's row is expected to show the options icon; the loop keeps the
        // last visible one it meets.
        View bobsOptions = null;
        for (int i = 0; i < members.getChildCount(); i++) {
            View options = members.getChildAt(i).findViewById(R.id.group_member_options_img);
            if (options.getVisibility() == View.VISIBLE) {
                bobsOptions = options;
            }
        }
        bobsOptions.performClick();
        // The options icon opens a popup, whose ListView is found in the latest popup window's
        // content.
        ListView menu = GroupSession.find(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView(),
                ListView.class);
        // Taps the popup's first entry, passing the view the adapter builds for position 0.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, menu.getAdapter().getItemId(0));

        // The success toast marks the end of the removal; after it, both the screen and the server
        // hold one member.
        await(() -> activity.getString(R.string.toast_success_remove_member).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals(1, GroupSession.call("GET", "api/groups/mine", token, null).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonArray("members").size());
    }

    /** A group needs a name: without one the create screen says so and nothing is sent. */
    @Test
    public void aGroupWithoutANameIsRefusedBeforeTheServer() throws Exception {
        String token = GroupSession.logIn("ada@test.example", "Ada");
        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // No name was typed, so the create item is tapped with the field empty.
        shadowOf(activity).clickMenuItem(R.id.action_create);

        // Checked right after the tap without waiting, because the refusal happens during the
        // click itself.
        assertEquals(activity.getString(R.string.create_group_enter_group_name), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The server lists no groups for the user, so no create request reached it.
        assertEquals(0, GroupSession.call("GET", "api/groups/mine", token, null).getAsJsonArray().size());
    }

    private static Dialog colourDialog(ActivityController<CreateClassActivity> screen) {
        // Idling first lets a pending dialog fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("ClassColourPickerDialogFragment")).getDialog();
    }

    private static GroupActivity open(JsonObject group) {
        return screen(group).get();
    }

    private static ActivityController<GroupActivity> screen(JsonObject group) {
        // Builds and sets up the group screen for the group given as server JSON.
        Intent intent = new Intent(App.getInstance(), GroupActivity.class)
                .putExtra("group", Parcels.wrap(GroupSession.asLoopingGroup(group)));
        return Robolectric.buildActivity(GroupActivity.class, intent).setup();
    }

    /** Clicks the list row that holds this text. */
    private static void clickRow(View root, String text) {
        // Starts from the view showing the text and climbs to the first ancestor with a click
        // listener, so the text must sit inside such a view.
        View view = GroupSession.findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A shown free slot of the timetable: a clickable cell without a title, or null. */
    private static View freeSlot(View root) {
        // A free slot is a shown TextView with a click listener and no text. The search is depth
        // first, so the first such cell in child order wins.
        if (root instanceof TextView && root.isShown() && root.hasOnClickListeners()
                && ((TextView) root).getText().length() == 0) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = freeSlot(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View root, String text) {
        GroupSession.findText(root, text).performClick();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        return GroupSession.find(root, type);
    }

    private static boolean insideWindow(View root, View view) {
        // The location is relative to the window, and the view fits when its far edges stay within
        // the root's size. For example, at x 880 a 200-wide view ends at 1080 and fits a 1080-wide
        // root; at x 881 it would not.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth()
                && at[1] + view.getHeight() <= root.getHeight();
    }
}
