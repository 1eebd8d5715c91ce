/*
 * Reuses the event creation screen for an event that belongs to one group, passed in the intent
 * extra group. onCreate reads the group before the base setup runs and then colours the toolbar
 * with the group colour. addEventContentFragments builds the form from tagged fragments, reusing
 * any the fragment manager already holds, and fills the participants from the group's users. Both
 * getNewEvent variants stamp the group id on the event. finishEventCreation returns the event to
 * the caller and, when offline, also broadcasts it within the app.
 */
package garsatra.de.src.legacy.view.groups;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.add_color.EventColorFragment;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.view.SeparatorFragment;
import garsatra.de.src.legacy.view.celebration.EventCelebrationFragment;
import garsatra.de.src.legacy.view.events.CreateEventActivity;
import garsatra.de.src.legacy.view.events.EventDateTimeFragment;
import garsatra.de.src.legacy.view.events.EventTitleFragment;
import garsatra.de.src.legacy.view.events.location.EventLocationFragment;
import garsatra.de.src.legacy.view.events.messaging.EventAddMessageFragment;
import garsatra.de.src.legacy.view.events.notifications.EventNotificationsFragment;
import garsatra.de.src.legacy.view.events.participant.EventParticipantsFragment;
import garsatra.de.src.legacy.view.events.recurrence.EventRecurrenceFragment;
import garsatra.de.src.legacy.view.events.recurrence.EventRecurrenceOptsFragment;
import garsatra.de.src.legacy.view.todolist.EventToDoListFragment;

import org.parceler.Parcels;

public class CreateGroupEventActivity
        extends CreateEventActivity
{

    /**
     * Group unwrapped from the intent. It is read by the fragment setup, the toolbar colour and
     * both getNewEvent variants.
     */
    protected LoopingGroup myGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Intent receivedIntent = getIntent();
        // Read before super.onCreate, so the group is in place for any base-class setup that calls
        // the overridden methods here. The group extra is required, since the toolbar line below
        // dereferences it.
        myGroup = Parcels.unwrap(
                receivedIntent.getParcelableExtra("group"));
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the base class has set up myToolbar. The group colour
        // must be a string that Color.parseColor accepts.
        myToolbar.setBackgroundColor(Color.parseColor(myGroup.getColour()));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(
                this);
        mFirebaseAnalytics.setCurrentScreen(this,
                this.getClass().getSimpleName(),
                this.getClass().getSimpleName());
    }

    @Override
    protected void addEventContentFragments()
    {
        // Each section is looked up by tag first and added only if absent, so after recreation the
        // existing fragments are reused and nothing is doubled. All adds go into one container in
        // call order, which sets the on-screen order: title, celebration, colour, date and time,
        // recurrence, recurrence options, notifications, participants, to-do lists, location,
        // message, with separators between some.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        myTitleFragment = (EventTitleFragment) fragmentManager
                .findFragmentByTag("title");
        if (myTitleFragment == null)
        {
            myTitleFragment = EventTitleFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container,
                    myTitleFragment,
                    "title");
        }

        // Separators have no field; their tag alone shows whether they already exist.
        SeparatorFragment separatorFragment = (SeparatorFragment) fragmentManager
                .findFragmentByTag("titlesep");
        if (separatorFragment == null)
        {
            transaction.add(R.id.create_event_fragment_container,
                    SeparatorFragment.newInstance(), "titlesep");
        }

        myEventCelebrationFragment =
                (EventCelebrationFragment) fragmentManager
                .findFragmentByTag("celebration");
        if (myEventCelebrationFragment == null)
        {
            myEventCelebrationFragment = new EventCelebrationFragment();
            transaction.add(R.id.create_event_fragment_container,
                    myEventCelebrationFragment, "celebration");
        }

        SeparatorFragment celebrationSeperator = (SeparatorFragment)
                fragmentManager.findFragmentByTag("celebrationsep");
        if (celebrationSeperator == null)
        {
            transaction.add(R.id.create_event_fragment_container,
                    SeparatorFragment.newInstance(), "celebrationsep");
        }

        myEventColorFragment =
                (EventColorFragment) fragmentManager.
                        findFragmentByTag("event_color");
        if(myEventColorFragment == null)
        {
            myEventColorFragment = new EventColorFragment();

            transaction.add(R.id.create_event_fragment_container,
                    myEventColorFragment,
                    "event_color");
        }
        myDateTimeFragment = (EventDateTimeFragment) fragmentManager
                .findFragmentByTag("datetime");
        if (myDateTimeFragment == null)
        {
            myDateTimeFragment = EventDateTimeFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container,
                    myDateTimeFragment,
                    "datetime");
        }

        myRecurrenceFragment = (EventRecurrenceFragment) fragmentManager
                .findFragmentByTag("recurrence");
        if (myRecurrenceFragment == null)
        {
            myRecurrenceFragment = EventRecurrenceFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container,
                    myRecurrenceFragment,
                    "recurrence");
        }

        // Recurrence options start hidden only when they are first added; a reused instance keeps
        // whatever visibility it had.
        myRecurrenceOptsFragment = (EventRecurrenceOptsFragment)
                fragmentManager.findFragmentByTag("recurrenceOpts");
        if (myRecurrenceOptsFragment == null)
        {
            myRecurrenceOptsFragment = EventRecurrenceOptsFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container,
                    myRecurrenceOptsFragment,
                    "recurrenceOpts");
            transaction.hide(myRecurrenceOptsFragment);
        }

        myNotificationFragment = (EventNotificationsFragment) fragmentManager
                .findFragmentByTag("notifications");
        if (myNotificationFragment == null)
        {
            myNotificationFragment = EventNotificationsFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container,
                    myNotificationFragment,
                    "notifications");
        }

        myParticipantFragment = (EventParticipantsFragment) fragmentManager
                .findFragmentByTag("participants");
        if (myParticipantFragment == null)
        {
            // Participants are seeded with the group's users from GroupUtil.
            myParticipantFragment = EventParticipantsFragment.newInstance(
                    GroupUtil.getGroupUsers(myGroup));
            transaction.add(R.id.create_event_fragment_container,
                    myParticipantFragment,
                    "participants");
        }

        SeparatorFragment todoListSeperator = (SeparatorFragment)
                fragmentManager.findFragmentByTag("todolistsep");
        if (todoListSeperator == null)
        {
            transaction.add(R.id.create_event_fragment_container,
                    SeparatorFragment.newInstance(), "todolistsep");
        }

        myEventToDoListFragment = (EventToDoListFragment) fragmentManager
                .findFragmentByTag("todolists");
        if (myEventToDoListFragment == null)
        {
            myEventToDoListFragment = EventToDoListFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container,
                    myEventToDoListFragment,
                    "todolists");
        }

        myLocationFragment = (EventLocationFragment) fragmentManager
                .findFragmentByTag("location");
        if (myLocationFragment == null)
        {
            myLocationFragment = EventLocationFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container,
                    myLocationFragment,
                    "location");
        }

        myMessageFragment = (EventAddMessageFragment) fragmentManager
                .findFragmentByTag("message");
        if (myMessageFragment == null)
        {
            myMessageFragment = EventAddMessageFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container,
                    myMessageFragment,
                    "message");
        }
        // commit schedules the transaction. The participants fragment is then disabled, so users
        // cannot edit the participant list taken from the group.
        transaction.commit();
        myParticipantFragment.setEnabled(false);
    }

    @Override
    protected Event getNewEvent()
    {
        // Both overloads take the event from the base class and only add the group id, which ties
        // the event to myGroup.
        Event newEvent = super.getNewEvent();
        newEvent.setGroupId(myGroup.getGroupId());
        return newEvent;
    }

    @Override
    protected Event getNewEvent(String description)
    {
        Event newEvent = super.getNewEvent(description);
        newEvent.setGroupId(myGroup.getGroupId());
        return newEvent;
    }

    @Override
    protected void finishEventCreation(Event createdEvent)
    {
        // The result is always RESULT_OK, but the event extra is added only when an event exists,
        // so the caller must handle a missing extra.
        Intent returnIntent = new Intent();
        Bundle returnBundle = new Bundle();
        if (createdEvent != null)
        {
            returnBundle.putParcelable("event", Parcels.wrap(createdEvent));
        }
        returnIntent.putExtras(returnBundle);
        setResult(RESULT_OK, returnIntent);

        // Offline, the event is also sent as a LocalBroadcastManager broadcast with the action
        // NEW_EVENT_UPDATE, which reaches receivers within this app.
        if (!NetworkConnectionManager.hasNetworkConnection())
        {
            // Broadcast the new event to local listeners
            Intent calNotifier = new Intent(
                    "garsatra.de.src.action.NEW_EVENT_UPDATE");
            calNotifier.putExtra("event", Parcels.wrap(createdEvent));
            LocalBroadcastManager.getInstance(this).sendBroadcast(calNotifier);

        }
        // The base class's progress dialog is hidden before the screen finishes.
        myProgressDialog.hide();
        finish();
    }
}
