/*
 * Shows one event in a two-tab screen (details and messages), with the toolbar and tab strip
 * tinted by the event's group colour. onCreate takes the event from the intent, or failing that
 * from the database. It links the TabLayout and ViewPager in both directions and subscribes to the
 * recurrence bus and to app state changes; onDestroy undoes both subscriptions. Selections from
 * child pickers (group, all-day, recurrence, to-do list) are forwarded to the EventDetailFragment
 * held by the pager adapter. Edits and status changes come back through the listener callbacks,
 * which write to the database, return the event to the caller with RESULT_OK and finish.
 */
package garsatra.de.src.legacy.view.events;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.garsatra.track.util.firebase.FirebaseEventProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.OnAppStateChangeListener;
import garsatra.de.src.legacy.eventbus.Optional;
import garsatra.de.src.legacy.eventbus.RxRecurEventBus;
import garsatra.de.src.legacy.job.client.user.CreateLogJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.util.notification.NotificationManagerUtil;
import garsatra.de.src.legacy.view.DaggerBaseActivity;
import garsatra.de.src.legacy.view.events.messaging.EventPagerAdapter;
import garsatra.de.src.legacy.view.events.participant.EventParticipantsFragment;
import garsatra.de.src.legacy.view.events.recurrence.OnEventRecurrenceSelectListener;
import garsatra.de.src.legacy.view.groups.EventGroupsFragment;
import garsatra.de.src.legacy.view.todolist.OnToDoListSelectListener;
import garsatra.de.src.select_group.EventGroupsController;
import garsatra.de.src.select_group.Group;
import garsatra.de.src.select_group.GroupKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.parceler.Parcels;

/**
 * <b>An activity used to contain the {@link EventDetailFragment}s.</b>
 */
public class EventDetailActivity extends DaggerBaseActivity implements EventDetailFragment.OnEventModifiedListener,
        EventGroupsFragment.OnEventGroupSelectListener, OnEventRecurrenceSelectListener, OnToDoListSelectListener,
        EventDateTimeFragment.OnAllDaySelectListener {
    private Toolbar myToolbar;
    private TabLayout myTabLayout;
    private ViewPager myViewPager;
    private EventPagerAdapter myEventPagerAdapter;
    /**
     * The event on screen, set from the "event" extra or loaded by id; once the pager has been
     * built it is not null.
     */
    private Event myEvent;
    /**
     * Subscription to the recurrence bus; disposed and cleared in onDestroy.
     */
    private Disposable myRecDisposable;
    /**
     * Registered with App only when an event was found, so null here means there is nothing to
     * unregister.
     */
    private EventDetailOnAppStateChangeListener myEventDetailOnAppStateChangeListener;

    /**
     * The members injector assigns this field directly, so it must stay visible within the package
     * and cannot be made private.
     */
    @Inject
    FirebaseEventProvider firebaseEventProvider;

    @Override
    protected void onCreate(final Bundle intent) {
        super.onCreate(intent);
        TrackingUtil.trackGAScreen("Screen_Event_Details");
        // Logged only when the screen was opened from a notification and a user is signed in.
        if (getIntent().getBooleanExtra("fromNotification", false) && DataManager.getInstance().getUser() != null) {
            firebaseEventProvider.logId("not_cli", DataManager.getInstance().getUser().getUserId());
        }

        // Declared outside the try so the database fallback and the starting page still work if
        // any step inside the try throws.
        String eventId = "";
        int eventDetailViewIndex = 0;
        try {
            eventDetailViewIndex = getIntent().getIntExtra("viewIndex", 0);
            // track messaging source
            int source = getIntent().getIntExtra("requestCode", 0);
            // When the request code is 25001 and a user is signed in, a CreateLogJob(2) is queued
            // in the app's job client.
            if (source == 25001 && DataManager.getInstance().getUser() != null) {
                App.getInstance().getJobClientManager().addJob(new CreateLogJob(2));
            }

            // Set-up the view
            setContentView(R.layout.activity_event_detail);
            // Set-up the toolbar
            myToolbar = (Toolbar) findViewById(R.id.event_toolbar);

            setSupportActionBar(myToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }

            // Set-up the tab layout
            myTabLayout = (TabLayout) findViewById(R.id.event_detail_tab_layout);
            // Tab order must match the pager pages (position 0 details, 1 messages), and both
            // tracking listeners rely on that order.
            myTabLayout.addTab(myTabLayout.newTab().setText(R.string.text_details));
            myTabLayout.addTab(myTabLayout.newTab().setText(R.string.text_messages));
            myTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            myTabLayout.addOnTabSelectedListener(new EventDetailTabSelectListener());

            // Get event data
            eventId = getIntent().getStringExtra("eventId");
            myEvent = (Event) Parcels.unwrap(getIntent().getParcelableExtra("event"));
            // A group passed in the intent takes precedence; otherwise the event's own group is
            // used.
            LoopingGroup group = (LoopingGroup) Parcels.unwrap(getIntent().getParcelableExtra("group"));
            //try and get the group from the event if we weren't passed the group object
            if (group == null && myEvent != null && (myEvent.getGroup() != null || myEvent.getGroupId() != null)) {
                group = myEvent.getGroup();
            }
            //set the toolbar + tab background depending on the event's group
            if (group != null) {
                // Color.parseColor throws on a colour string it cannot read. The catch below then
                // stores the selected group as if none had been passed.
                myToolbar.setBackgroundColor(Color.parseColor(group.getColour()));
                myTabLayout.setBackgroundColor(Color.parseColor(group.getColour()));
            }
            // This also runs when there is no group, so the shared controller always receives a
            // value for this screen.
            EventGroupsController.INSTANCE.setSelectedGroup(GroupKt.asGroup(group));


        } catch (Throwable t) {
            // Any failure above, for example in setContentView or when reading a colour, lands
            // here; fields set before the failure keep their values and the steps after the catch
            // still run.
            Log.e("EventDetailActivity", String.valueOf(t));
            EventGroupsController.INSTANCE.setSelectedGroup(GroupKt.asGroup(null));
        }

        // Get event from database if not found in params
        if (myEvent == null) {
            // Fallback when no event was parcelled: the event is looked up by the "eventId" extra.
            myEvent = DatabaseUtil.getEvent(eventId);
        }

        if (myEvent != null) {
            // The adapter receives this activity as its listener, which is how the
            // OnEventModifiedListener callbacks below are reached.
            myEventPagerAdapter = new EventPagerAdapter(getSupportFragmentManager(), myEvent, this);
            myViewPager = (ViewPager) findViewById(R.id.event_detail_view_pager);
            myViewPager.setAdapter(myEventPagerAdapter);
            // Keeps the tabs in step with swipes; EventDetailTabSelectListener covers the opposite
            // direction.
            myViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(myTabLayout));
            // The pager starts on page 0, so only a positive "viewIndex" needs a jump; for
            // example, 1 opens the messages tab.
            if (eventDetailViewIndex > 0) {
                myViewPager.setCurrentItem(eventDetailViewIndex);
            }

            //listen for updates to the selected recurrence rule
            myRecDisposable = RxRecurEventBus.getInstance().getBusObservable().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Optional<RecurrenceRule>>() {
                        @Override
                        public void accept(Optional<RecurrenceRule> o) throws Exception {
                            // An empty Optional clears the rule on the event and sends null to the
                            // fragment; a present rule goes to the fragment only and is not set on
                            // myEvent here.
                            RecurrenceRule r = null;
                            if (o.isPresent()) {
                                r = o.get();
                            } else {
                                myEvent.setRecurrenceRule(null);
                            }
                            myEventPagerAdapter.getEventDetailFragment().eventRecurrenceUpdate(r);
                        }
                    });

            //track the selected tab whenever the app comes back from the background
            myEventDetailOnAppStateChangeListener = new EventDetailOnAppStateChangeListener();
            // Paired with the removal in onDestroy, so App stops calling into this activity once
            // it is destroyed.
            App.getInstance().addOnAppStateChangeListener(myEventDetailOnAppStateChangeListener);
        } else {
            Toast.makeText(this, "An error occurred, could not find event to display",
                    Toast.LENGTH_SHORT).show();
            // Calling finish() inside onCreate means onResume, which needs the adapter, does not
            // run; onDestroy still runs and finds both subscription fields null.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate ended early without an event.
        if (myRecDisposable != null) {
            myRecDisposable.dispose();
            myRecDisposable = null;
        }
        if (myEventDetailOnAppStateChangeListener != null) {
            App.getInstance().removeOnAppStateChangeListener(myEventDetailOnAppStateChangeListener);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key and the toolbar's up arrow both go through handleBackPressed.
        handleBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        analytics.setCurrentScreen(this, this.getClass().getSimpleName(), this.getClass().getSimpleName());
        // Re-applies the controller's selected group every time the screen resumes, recolouring
        // both bars and updating the preselected participants.
        updateUiForGroup(EventGroupsController.INSTANCE.getSelectedGroup());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                handleBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEventGroupChange(Group group) {
        // Compared by reference: only the exact personal instance from GroupKt gets the brand
        // colour resource, and every other group has its colour string parsed.
        if (group == GroupKt.getPersonal()) {
            myToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.content_primary_brand));
            myTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.content_primary_brand));

        } else {
            myToolbar.setBackgroundColor(Color.parseColor(group.getColor()));
            myTabLayout.setBackgroundColor(Color.parseColor(group.getColor()));
        }
    }

    @Override
    public void onEventUpdate(List<Event> events, Event previousEvent) {
        //send the updated events back to the caller
        Intent intent = new Intent();
        // A null or empty list still finishes with RESULT_OK and an intent without extras.
        if (events != null && events.size() > 0) {
            Bundle bundle = new Bundle();
            //several edited events may be returned
            Event cur = events.get(0);
            // Only the first event goes back to the caller, even when several were edited.
            bundle.putParcelable("event", Parcels.wrap(cur));
            if (previousEvent != null) {
                bundle.putParcelable("previousEvent", Parcels.wrap(previousEvent));
            }
            intent.putExtras(bundle);
            // For one unsynced event, the stored copy's message note is first copied onto cur, so
            // root.update(cur) keeps the note already in the database.
            if (events.size() == 1 && !cur.isSynced()) {
                Event root = DatabaseUtil.getEvent(cur.getEventId());
                if (root != null) {
                    cur.setMessageNote(root.getMessageNote());
                    root.update(cur);
                }
            } else if (events.size() == 1) {
                // For one synced event, the stored copy is updated and its notification refreshed.
                Event root = DatabaseUtil.getEvent(cur.getEventId());
                if (root != null) {
                    root.update(cur);
                    NotificationManagerUtil.updateNotification(cur);
                }
            } else {
                // Several events are written in one background batch instead of one at a time.
                DatabaseUtil.updateEventsInBackground(events);
            }
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onEventStatusUpdate(List<Event> events) {

        //send the event back to the caller
        Intent intent = new Intent();
        if (events != null && events.size() > 0) {
            // Only the first event is returned to the caller, but every event in the list is
            // deleted from the database.
            intent.putExtra("event", Parcels.wrap(events.get(0)));
            DatabaseUtil.deleteEvents(events);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onEventUpdateFailure(String message) {
        // The message argument is not shown; a fixed string is displayed and the activity stays
        // open.
        Toast.makeText(this, getString(R.string.toast_failed_to_update_event), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEventStatusUpdateFailure(String message) {
        Toast.makeText(this, getString(R.string.toast_failed_to_cancel_event), Toast.LENGTH_SHORT).show();

    }

    /**
     * Adapter index 0 is the details page. If that fragment is in edit mode, back is handed to it
     * instead of closing the activity; in every other case the activity finishes.
     */
    private void handleBackPressed() {
        //trigger the onBackPressed of the EventDetailFragment if edit mode is currently shown
        Fragment fragment = myEventPagerAdapter.getItem(0);
        if (fragment != null && fragment instanceof EventDetailFragment) {
            EventDetailFragment eventDetailFragment = (EventDetailFragment) fragment;
            if (eventDetailFragment.isEditMode()) {
                eventDetailFragment.onBackPressed();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * This and the three selection callbacks below fetch the details fragment from the adapter and
     * forward the value, doing nothing when that fragment is absent.
     */
    @Override
    public void onEventGroupSelect(final LoopingGroup group) {
        EventDetailFragment fragment = myEventPagerAdapter.getEventDetailFragment();
        if (fragment != null) {
            fragment.eventGroupSelected(group);
        }
    }

    @Override
    public void onAllDaySelect(final boolean allDay) {
        EventDetailFragment fragment = myEventPagerAdapter.getEventDetailFragment();
        if (fragment != null) {
            fragment.eventAllDaySelect(allDay);
        }

    }

    @Override
    public void onEventRecurrenceSelect(final RecurrenceRule rr) {
        EventDetailFragment fragment = myEventPagerAdapter.getEventDetailFragment();

        if (fragment != null) {
            fragment.eventRecurrenceSelect(rr);
        }
    }

    @Override
    public void onTodoListSelect(final ToDoList tl) {
        EventDetailFragment fragment = myEventPagerAdapter.getEventDetailFragment();
        if (fragment != null) {
            fragment.eventToDoListSelected(tl);
        }
    }

    /**
     * Returns early when the adapter holds no details fragment; otherwise it tints both bars from
     * the group's colour string and preselects the group's members as participants.
     */
    private void updateUiForGroup(Group group) {
        if (myEventPagerAdapter.getEventDetailFragment() == null) {
            return;
        }

        myToolbar.setBackgroundColor(Color.parseColor(group.getColor()));
        myTabLayout.setBackgroundColor(Color.parseColor(group.getColor()));

        EventParticipantsFragment fragment = myEventPagerAdapter.getEventDetailFragment().getParticipantFragment();

        //preselect the members of the group as participants
        if (fragment != null) {
            fragment.setSelectedParticipants(group.getMembers());

        }
    }

    /**
     * Re-tracks the visible page when the app returns to the foreground; myViewPager is set
     * because this listener is only registered after the pager is built.
     */
    class EventDetailOnAppStateChangeListener implements OnAppStateChangeListener {

        @Override
        public void onAppResumedFromBackground(Activity activity) {
            // App reports every resumed activity, so the instanceof check limits tracking to this
            // screen.
            if (activity instanceof EventDetailActivity) {
                if (myViewPager.getCurrentItem() == 0) {
                    TrackingUtil.trackGAScreen("Screen_Event_Details");
                } else if (myViewPager.getCurrentItem() == 1) {
                    TrackingUtil.trackGAScreen("Screen_Event_messages");
                }
            }
        }

        @Override
        public void onAppGoneToBackground(Activity activity) {

        }
    }

    /**
     * Drives the pager from the tabs and tracks the selected page as a screen; pages other than 0
     * and 1 are not tracked.
     */
    class EventDetailTabSelectListener implements TabLayout.OnTabSelectedListener {


        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            myViewPager.setCurrentItem(tab.getPosition());
            if (tab.getPosition() == 0) {
                TrackingUtil.trackGAScreen("Screen_Event_Details");
            } else if (tab.getPosition() == 1) {
                TrackingUtil.trackGAScreen("Screen_Event_messages");
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
