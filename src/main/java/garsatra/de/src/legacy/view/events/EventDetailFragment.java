/*
 * Shows one event as a stack of child fragments (title, group, color, date and time, recurrence,
 * reminders, participants, to-do list, location) in a single container, and switches them between
 * read-only and editable through the options menu. Saving builds a new Event from the child
 * fragments' current values, checks the title and dates, then queues an update job for synced
 * events. Cancelling sets a status and queues a status job in the same way. Job callbacks return
 * to this fragment, which hides the progress dialog and passes each outcome to the host activity
 * through OnEventModifiedListener. The host must implement that listener, and myCurrentEvent must
 * be set by newInstance or restored state before onCreateView runs.
 */
package garsatra.de.src.legacy.view.events;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import dagger.android.support.DaggerFragment;

import garsatra.de.src.R;
import garsatra.de.src.add_color.EventColorController;
import garsatra.de.src.add_color.EventColorFragment;
import garsatra.de.src.add_color.EventColorKt;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.events.UpdateEventJob;
import garsatra.de.src.legacy.job.client.events.UpdateEventStatusJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.SeparatorFragment;
import garsatra.de.src.legacy.view.events.location.EventLocationFragment;
import garsatra.de.src.legacy.view.events.notifications.EventNotificationsFragment;
import garsatra.de.src.legacy.view.events.participant.EventParticipantsFragment;
import garsatra.de.src.legacy.view.events.recurrence.EventRecurrenceFragment;
import garsatra.de.src.legacy.view.events.recurrence.EventRecurrenceOptsFragment;
import garsatra.de.src.legacy.view.groups.EventGroupsFragment;
import garsatra.de.src.legacy.view.todolist.EventToDoListFragment;
import garsatra.de.src.purchase.PurchaseController;
import garsatra.de.src.reminders.ReminderKt;
import garsatra.de.src.reminders.RemindersType;
import garsatra.de.src.select_group.EventGroupsController;
import garsatra.de.src.select_group.Group;
import garsatra.de.src.select_group.GroupKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.parceler.Parcels;

/**
 * Displays details of an event
 */
public class EventDetailFragment extends DaggerFragment implements OnJobCompletionListener {
    /**
     * The saved version of the event: child fragments are filled from it, edits are compared
     * against it, and discardEditChanges reverts to it. It is set by newInstance or restored from
     * the "event" key of the saved state.
     */
    private Event myCurrentEvent;
    /**
     * References to the child fragments that addEventContentChildFragments adds. After recreation
     * they are re-bound by tag, so they point at the instances the child FragmentManager restored
     * rather than at new copies.
     */
    private EventTitleFragment myTitleFragment;
    private EventGroupsFragment myEventGroupsFragment;
    /**
     * Stays null for public-group events, because the color fragment is only added when
     * isPublicEvent is false.
     */
    private EventColorFragment myEventColorFragment;
    private EventDateTimeFragment myDateTimeFragment;
    private EventRecurrenceFragment myRecurrenceFragment;
    private EventRecurrenceOptsFragment myRecurrenceOptsFragment;
    private EventNotificationsFragment myNotificationFragment;
    private EventParticipantsFragment myParticipantFragment;
    private EventToDoListFragment myEventToDoListFragment;
    private EventLocationFragment myLocationFragment;
    /**
     * Created in onCreateView and shown while a cancel or update is in progress. The job callbacks
     * hide it, and onStop and onDetach cancel it.
     */
    private ProgressDialog myProgressDialog;
    /**
     * Set in onAttach and cleared in onDetach, which is why every use checks it for null first.
     */
    private OnEventModifiedListener myOnEventModifiedListener;
    /**
     * Controls which menu item (edit or save) is visible and whether the child fragments accept
     * input. It is saved under "isEditMode" so edit mode survives recreation.
     */
    private boolean myIsEditMode = false;

    /**
     * Computed in onCreateView before the child fragments are added. It decides whether the cancel
     * button and the color picker appear.
     */
    private boolean isPublicEvent;

    /**
     * Returns a new instance of a {@code EventDetailFragment} with a selected event
     *
     * @param eventSelected displays details of this event
     */
    public static EventDetailFragment newInstance(Event eventSelected) {

        // The event goes straight into the field rather than into arguments. It is kept across
        // recreation by setRetainInstance and by the "event" entry written in onSaveInstanceState.
        EventDetailFragment fragment = new EventDetailFragment();
        fragment.myCurrentEvent = eventSelected;
        return fragment;
    }

    /**
     * Retaining the instance keeps myCurrentEvent and the other fields when the activity is
     * recreated for a configuration change.
     */
    public EventDetailFragment() {
        // Required empty public constructor
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_event_detail, container, false);

        // Restores the event and edit mode when saved state exists. The menu is invalidated so
        // onPrepareOptionsMenu runs again and shows the save item if the restored mode is edit.
        if (savedInstanceState != null) {
            Parcelable event = savedInstanceState.getParcelable("event");
            if (event != null) {
                myCurrentEvent = Parcels.unwrap(event);
            }
            myIsEditMode = savedInstanceState.getBoolean("isEditMode", false);
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }

        // Rebuilt on each view creation with the cancel message as default. cancelEvent and
        // updateEvent set their own message before showing it.
        myProgressDialog = new ProgressDialog(getContext(), R.style.ProgressDialogTheme);
        myProgressDialog.setMessage(getString(R.string.dialog_cancel_event_please_wait));
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCanceledOnTouchOutside(false);

        Button cancelButton = view.findViewById(R.id.event_detail_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A recurring event, meaning one with either a rule string or a recurrence object,
                // first asks whether to cancel only this occurrence or all of them. A single event
                // goes straight to the confirmation dialog with cancelRecurrences false.
                if (myCurrentEvent.getRecurrenceRule() != null || myCurrentEvent.getRecurrence() != null) {
                    showEventCancellationOptions();
                } else {
                    displayCancelEventDialog(false);
                }
            }
        });

        // Events of a public group cannot be cancelled here, so the button is hidden. The flag
        // must be set before addEventContentChildFragments, which reads it to skip the color
        // picker.
        if (myCurrentEvent.getGroup() != null && myCurrentEvent.getGroup().getType() == LoopingGroup.GROUP_TYPE_PUBLIC) {
            isPublicEvent = true;
            cancelButton.setVisibility(View.GONE);
        } else {
            isPublicEvent = false;
            cancelButton.setVisibility(View.VISIBLE);
        }

        addEventContentChildFragments();
        // The animation is set on the parent container passed in, so it applies to the children
        // laid out in that container.
        addViewLayoutAnimation(container);

        // Registers for options-menu callbacks. initLiveData then starts observing the premium
        // state that getModifiedEvent reads.
        setHasOptionsMenu(true);
        initLiveData();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host context must implement OnEventModifiedListener. Otherwise
        // attaching fails with a RuntimeException.
        if (context instanceof OnEventModifiedListener) {
            myOnEventModifiedListener = (OnEventModifiedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnEventModifiedListener");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the progress dialog when the fragment stops, so it is not left showing over
        // another screen.
        myProgressDialog.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        myOnEventModifiedListener = null;

        if (myProgressDialog != null) {
            myProgressDialog.cancel();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_edit_event_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // In view mode only edit is shown, and in edit mode only save. For a public group both are
        // hidden. For example, a private-group event that is not being edited shows edit=true and
        // save=false.
        LoopingGroup group = myCurrentEvent.getGroup();
        if (group != null) {
            final boolean isPublicGroup = myCurrentEvent.getGroup().getType() == LoopingGroup.GROUP_TYPE_PUBLIC;
            menu.findItem(R.id.action_edit_event).setVisible(!myIsEditMode && !isPublicGroup);
            menu.findItem(R.id.action_edit_event_save).setVisible(myIsEditMode && !isPublicGroup);
        } else {
            menu.findItem(R.id.action_edit_event).setVisible(!myIsEditMode);
            menu.findItem(R.id.action_edit_event_save).setVisible(myIsEditMode);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The edit item logs a tracking screen and enters edit mode. The save item goes through
        // finishEventEdit(true), which asks about recurrence scope before updating.
        switch (menuItem.getItemId()) {
        case R.id.action_edit_event:
            TrackingUtil.trackGAScreen("Screen_Edit_event");
            toggleEditMode(true);
            return true;
        case R.id.action_edit_event_save:
            finishEventEdit(true);
            return true;
        default:
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wraps the event with Parceler under "event", the same key onCreateView reads back with
        // Parcels.unwrap.
        if (outState != null) {
            outState.putBoolean("isEditMode", myIsEditMode);
            if (myCurrentEvent != null) {
                outState.putParcelable("event", Parcels.wrap(myCurrentEvent));
            }
        }

    }

    @Override
    public void onJobCompleted(int type, String jobTag, List results) {
        // The dialog is hidden before the isAdded check, so it goes away even when the result
        // arrives after the fragment was removed.
        myProgressDialog.hide();

        if (isAdded()) {
            // The job tag picks the listener method, and any other tag is ignored. An empty or
            // null result is only logged and is still passed on, so the listener must accept null.
            if (jobTag.equals("UPDATE_EVENT_JOB")) {
                if (results == null || results.size() == 0) {
                    Log.e("Calendar Event", "Successful response trying to update event, but no event was returned");
                }

                if (myOnEventModifiedListener != null) {
                    myOnEventModifiedListener.onEventUpdate(results, myCurrentEvent);
                }
            } else if (jobTag.equals("UPD_EVENT_STATUS_JOB")) {
                if (results == null || results.size() == 0) {
                    Log.e("Calendar Event", "Successful response trying to update event status, but no event was " +
                            "returned");
                }

                if (myOnEventModifiedListener != null) {
                    myOnEventModifiedListener.onEventStatusUpdate(results);
                }
            }
        }
    }

    @Override
    public void onJobFailure(int type, String jobTag, String responseMessage) {
        // Failures are sent, with the server's message, to the failure method that matches the job
        // tag.
        myProgressDialog.hide();

        if (isAdded()) {
            if (jobTag.equals("UPDATE_EVENT_JOB")) {
                // display error
                if (myOnEventModifiedListener != null) {
                    myOnEventModifiedListener.onEventUpdateFailure(responseMessage);
                }
            } else if (jobTag.equals("UPD_EVENT_STATUS_JOB")) {
                if (myOnEventModifiedListener != null) {
                    myOnEventModifiedListener.onEventStatusUpdateFailure(responseMessage);
                }
            }
        }
    }

    @Override
    public void onJobTimedOut(int type, String jobTag, String responseMessage) {
        // A timeout is handled exactly like a failure, so listeners get onEventUpdateFailure or
        // onEventStatusUpdateFailure for it too.
        onJobFailure(type, jobTag, responseMessage);
    }

    public boolean isEditMode() {
        return myIsEditMode;
    }

    /**
     * In edit mode with unsaved changes this opens the discard dialog; otherwise it just leaves
     * edit mode. It does not report whether the back press was consumed.
     */
    public void onBackPressed() {
        finishEventEdit(false);
    }

    /**
     * Shows the recurrence options fragment for a non-null rule and hides it for null, then passes
     * the rule to both recurrence fragments. It uses the options fragment's own manager while that
     * fragment is attached, and otherwise looks the fragment up by tag in the activity's manager.
     */
    void eventRecurrenceUpdate(RecurrenceRule recurrenceRule) {
        if (getActivity() == null)
            return;
        FragmentManager childFragmentManager;
        if (myRecurrenceOptsFragment.getFragmentManager() != null) {
            childFragmentManager = myRecurrenceOptsFragment.getFragmentManager();
        } else {
            childFragmentManager = getActivity().getSupportFragmentManager();
            myRecurrenceOptsFragment = (EventRecurrenceOptsFragment) childFragmentManager.findFragmentByTag("recurrenceOpts");
        }
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // If the tag lookup finds nothing, no transaction is committed and only the recurrence
        // fragment is refreshed.
        if (myRecurrenceOptsFragment != null) {
            if (recurrenceRule != null) {
                transaction.show(myRecurrenceOptsFragment);
            } else {
                transaction.hide(myRecurrenceOptsFragment);
            }
            // commitAllowingStateLoss lets this run even after the activity has saved its state,
            // at the cost of the change not being kept in that saved state.
            transaction.commitAllowingStateLoss();
            myRecurrenceOptsFragment.setRecurrenceRule(recurrenceRule);
        }

        if (myRecurrenceFragment != null) {
            myRecurrenceFragment.refreshEventRecurrence(recurrenceRule);
        }
    }

    /**
     * Builds a single default reminder text: -600 with the all-day flag set, or 15 without it.
     * Premium users get the stored default reminders for that type instead.
     */
    void eventAllDaySelect(boolean isAllDay) {
        List<String> notificationsIntent = new ArrayList<>();
        if (isAllDay) {
            notificationsIntent.add(EventUtil.getEventReminderDisplayText(-600L, true));

        } else {
            notificationsIntent.add(EventUtil.getEventReminderDisplayText(15L, false));
        }
        myNotificationFragment.setMyIsAllDay(isAllDay);
        if (PurchaseController.INSTANCE.isPremium()) {
            // The ordinal of the RemindersType is the key into the stored defaults. The serialized
            // values are then turned into display names for the notifications fragment.
            List<String> reminders = defaultsRepository.getReminders((isAllDay ? RemindersType.ALL_DAY : RemindersType.NON_ALL_DAY).ordinal());
            List<String> newReminders = ReminderKt.getNamesForSerializedNames(reminders, getContext(), isAllDay ? RemindersType.ALL_DAY : RemindersType.NON_ALL_DAY);
            myNotificationFragment.refreshEventReminders(isAllDay, newReminders);
        } else {
            // not premium
            myNotificationFragment.refreshEventReminders(isAllDay, notificationsIntent);
        }

    }

    /**
     * Like eventRecurrenceUpdate, but it always uses the activity's support manager and plain
     * commit(), which throws IllegalStateException if called after the activity has saved its
     * state.
     */
    void eventRecurrenceSelect(RecurrenceRule recurrenceRule) {
        FragmentManager childFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (myRecurrenceOptsFragment == null) {
            myRecurrenceOptsFragment = (EventRecurrenceOptsFragment) childFragmentManager.findFragmentByTag("recurrenceOpts");
        }
        if (myRecurrenceOptsFragment != null) {
            if (recurrenceRule != null) {
                transaction.show(myRecurrenceOptsFragment);
            } else {
                transaction.hide(myRecurrenceOptsFragment);
            }
            transaction.commit();
            myRecurrenceOptsFragment.setRecurrenceRule(recurrenceRule);
        }
        if (myRecurrenceFragment != null) {
            myRecurrenceFragment.refreshEventRecurrence(recurrenceRule);
        }
    }

    /**
     * Called when a group is selected for the event, so participants are updated
     * by the group's users
     *
     * @param group selected group, or null for none
     */
    void eventGroupSelected(final LoopingGroup group) {
        // No group resets participants to just the current user. A group sets them to its users
        // and locks the list. In both cases the listener then receives the selection converted by
        // GroupKt.asGroup.
        if (group == null) {
            myParticipantFragment.setSelectedParticipants(Collections.singletonList(DataManager.getInstance().getUser()));
        } else {
            myParticipantFragment.setSelectedParticipants(GroupUtil.getGroupUsers(group));

            // Group participants cannot be added or removed
            myParticipantFragment.setEnabled(false);
        }

        if (myOnEventModifiedListener != null) {
            myOnEventModifiedListener.onEventGroupChange(GroupKt.asGroup(group));
        }
    }

    void eventToDoListSelected(ToDoList toDoList) {
        myEventToDoListFragment.setSelectedToDoList(toDoList);
    }

    /**
     * Every child follows the enabled flag except participants, which stay disabled in both modes.
     */
    protected void toggleEventEdit(boolean enabled) {
        myTitleFragment.setEnabled(enabled);
        myEventGroupsFragment.setEnabled(enabled);
        myEventColorFragment.setEnabled(enabled);
        myDateTimeFragment.setEnabled(enabled);
        myRecurrenceFragment.setEnabled(enabled);
        myRecurrenceOptsFragment.setEnabled(enabled);
        myNotificationFragment.setEnabled(enabled);
        myParticipantFragment.setEnabled(false);
        myLocationFragment.setEnabled(enabled);
        myEventToDoListFragment.setEnabled(enabled);
    }

    /**
     * There are three outcomes. Save while editing checks recurrence scope or updates directly.
     * Leaving with edits asks whether to discard them. Any other case just exits edit mode.
     */
    protected void finishEventEdit(boolean update) {
        if (myIsEditMode && update) {
            if (myCurrentEvent.getRecurrenceRule() != null || myCurrentEvent.getRecurrence() != null) {
                showEventEditRecurrenceOptions();
            } else {
                updateEvent(false, false);
            }
        } else if (myIsEditMode && eventWasEdited()) {
            // Discard reverts all fields and leaves edit mode. Continue keeps editing, with the
            // changes left in place.
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        discardEditChanges();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        // do nothing
                        break;
                    }
                }
            };

            // The dialog is only built while a context exists. When detached, nothing happens and
            // edit mode stays on.
            if (getContext() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_DialogTheme);
                builder.setMessage(R.string.dialog_discard_event_edit_text).setPositiveButton(R.string.text_discard, listener).setNegativeButton(R.string.text_continue_edit, listener).show();
            }

        } else {
            toggleEditMode(false);
        }
    }

    /**
     * Each child is looked up by tag first, so instances restored after recreation are reused
     * instead of duplicated. New ones are added in the order that sets their vertical order in the
     * container, all inside one transaction.
     */
    protected void addEventContentChildFragments() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();

        myTitleFragment = (EventTitleFragment) childFragmentManager.findFragmentByTag("title");
        if (myTitleFragment == null) {
            // The title is trimmed before display, so the event must have a non-null title.
            myTitleFragment = EventTitleFragment.newInstance(myCurrentEvent.getTitle().trim());
            transaction.add(R.id.event_detail_fragment_container, myTitleFragment, "title");
        }
        SeparatorFragment separatorFragment = (SeparatorFragment) childFragmentManager.findFragmentByTag("titlesep");
        if (separatorFragment == null) {
            separatorFragment = SeparatorFragment.newInstance();
            transaction.add(R.id.event_detail_fragment_container, separatorFragment, "titlesep");
        }

        myEventGroupsFragment = (EventGroupsFragment) childFragmentManager.findFragmentByTag("group");
        if (myEventGroupsFragment == null) {
            myEventGroupsFragment = EventGroupsFragment.newInstance(DatabaseUtil.getGroup(myCurrentEvent.getGroupId()));
            transaction.add(R.id.event_detail_fragment_container, myEventGroupsFragment, "group");
        }
        separatorFragment = (SeparatorFragment) childFragmentManager.findFragmentByTag("groupsep");
        if (separatorFragment == null) {
            separatorFragment = SeparatorFragment.newInstance();
            transaction.add(R.id.event_detail_fragment_container, separatorFragment, "groupsep");
        }

        // The color picker is only added for non-public events. Code that touches
        // myEventColorFragment has to allow for it being absent.
        if(!isPublicEvent) {
            myEventColorFragment = (EventColorFragment) childFragmentManager.findFragmentByTag("event_color_detail");
            if (myEventColorFragment == null) {
                myEventColorFragment = EventColorFragment.Companion.newInstance(EventColorKt.getEventColor(myCurrentEvent.getColor()));
                transaction.add(R.id.event_detail_fragment_container, myEventColorFragment, "event_color_detail");
            }
        }

        myDateTimeFragment = (EventDateTimeFragment) childFragmentManager.findFragmentByTag("datetime");
        if (myDateTimeFragment == null) {
            myDateTimeFragment = EventDateTimeFragment.newInstance(EventUtil.isAllDay(myCurrentEvent), myCurrentEvent.getStartDate(), myCurrentEvent.getEndDate());
            transaction.add(R.id.event_detail_fragment_container, myDateTimeFragment, "datetime");
        }

        myRecurrenceFragment = (EventRecurrenceFragment) childFragmentManager.findFragmentByTag("recurrence");
        if (myRecurrenceFragment == null) {
            RecurrenceRule rule = EventUtil.getEventRecurrenceRule(myCurrentEvent);
            myRecurrenceFragment = EventRecurrenceFragment.newInstance(rule);
            transaction.add(R.id.event_detail_fragment_container, myRecurrenceFragment, "recurrence");
        }

        // A new options fragment starts hidden when the event has no rule. eventRecurrenceSelect,
        // eventRecurrenceUpdate and discardEditChanges show it again once a rule exists.
        myRecurrenceOptsFragment = (EventRecurrenceOptsFragment) childFragmentManager.findFragmentByTag("recurrenceOpts");
        if (myRecurrenceOptsFragment == null) {
            RecurrenceRule rule = EventUtil.getEventRecurrenceRule(myCurrentEvent);
            myRecurrenceOptsFragment = EventRecurrenceOptsFragment.newInstance(rule);
            transaction.add(R.id.event_detail_fragment_container, myRecurrenceOptsFragment, "recurrenceOpts");
            if (rule == null) {
                transaction.hide(myRecurrenceOptsFragment);
            }
        }

        myNotificationFragment = (EventNotificationsFragment) childFragmentManager.findFragmentByTag("notifications");
        if (myNotificationFragment == null) {
            List<String> notifications = EventUtil.getEventNotificationValues(myCurrentEvent);
            myNotificationFragment = EventNotificationsFragment.newInstance(EventUtil.isAllDay(myCurrentEvent), notifications);
            transaction.add(R.id.event_detail_fragment_container, myNotificationFragment, "notifications");
        }

        // Participants are hidden for public-group events, matching the hidden cancel button and
        // menu items.
        myParticipantFragment = (EventParticipantsFragment) childFragmentManager.findFragmentByTag("participants");
        if (myParticipantFragment == null) {
            myParticipantFragment = EventParticipantsFragment.newInstance(myCurrentEvent.getParticipantsAsUsers());
            transaction.add(R.id.event_detail_fragment_container, myParticipantFragment, "participants");
            if (myCurrentEvent.getGroup() != null
                    && myCurrentEvent.getGroup().getType() == LoopingGroup.GROUP_TYPE_PUBLIC) {
                transaction.hide(myParticipantFragment);
            }
        }

        separatorFragment = (SeparatorFragment) childFragmentManager.findFragmentByTag("todolistsep");
        if (separatorFragment == null) {
            separatorFragment = SeparatorFragment.newInstance();
            transaction.add(R.id.event_detail_fragment_container, separatorFragment, "todolistsep");
        }

        myEventToDoListFragment = (EventToDoListFragment) childFragmentManager.findFragmentByTag("todolists");
        if (myEventToDoListFragment == null) {
            myEventToDoListFragment = EventToDoListFragment.newInstance(myCurrentEvent.getToDoList());
            transaction.add(R.id.event_detail_fragment_container, myEventToDoListFragment, "todolists");
        }

        myLocationFragment = (EventLocationFragment) childFragmentManager.findFragmentByTag("location");
        if (myLocationFragment == null) {
            myLocationFragment = EventLocationFragment.newInstance(myCurrentEvent.getLocation());
            transaction.add(R.id.event_detail_fragment_container, myLocationFragment, "location");
        }

        separatorFragment = (SeparatorFragment) childFragmentManager.findFragmentByTag("bottomsep");
        if (separatorFragment == null) {
            separatorFragment = SeparatorFragment.newInstance();
            transaction.add(R.id.event_detail_fragment_container, separatorFragment, "bottomsep");
        }

        // commit() schedules the transaction instead of running it, so the setEnabled calls below
        // act on the fragment objects before they are attached.
        transaction.commit();

        // Every child starts read-only. Edit mode is entered later through toggleEditMode.
        myTitleFragment.setEnabled(false);
        myEventGroupsFragment.setEnabled(false);
        if(myEventColorFragment != null) {
            myEventColorFragment.setEnabled(false);
        }
        myDateTimeFragment.setEnabled(false);
        myRecurrenceFragment.setEnabled(false);
        myRecurrenceOptsFragment.setEnabled(false);
        myNotificationFragment.setEnabled(false);
        myParticipantFragment.setEnabled(false);
        myLocationFragment.setEnabled(false);
        myEventToDoListFragment.setEnabled(false);
    }

    /**
     * Each child fades in from 0 to 1 opacity over 500 ms while sliding up from one of its own
     * heights below into place over 800 ms. The 0.25 delay is a fraction of the 800 ms set
     * duration, so each following child starts 200 ms after the previous one.
     */
    protected void addViewLayoutAnimation(ViewGroup container) {
        AnimationSet animationSet = new AnimationSet(true);
        Animation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(500);
        animationSet.addAnimation(fade);

        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(800);
        animationSet.addAnimation(slide);

        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.25f);

        container.setLayoutAnimation(controller);
    }

    /**
     * Index 0 cancels only the shown occurrence, and index 1 cancels the whole recurrence. Both go
     * through the yes/no confirmation first.
     */
    private void showEventCancellationOptions() {
        final CharSequence[] options = new CharSequence[]{
                getString(R.string.text_only_this_event),
                getString(R.string.text_all_events)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_cancel_recurring_event);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                case 0:
                    // cancel the selected event
                    displayCancelEventDialog(false);
                    break;
                case 1:
                    // cancel all events of the recurrence
                    displayCancelEventDialog(true);
                    break;
                }
            }
        });
        builder.show();
    }

    /**
     * Sets status 1 and shows the dialog. An unsynced event is changed to status 15 and handed to
     * the listener at once, without a job. A synced event is queued as a status job.
     */
    protected void cancelEvent(boolean cancelRecurrence) {
        myProgressDialog.setMessage(getString(R.string.dialog_cancel_event_please_wait));
        myProgressDialog.show();
        myCurrentEvent.setStatus(1);
        if (!myCurrentEvent.isSynced()) {
            if (myOnEventModifiedListener != null) {
                myCurrentEvent.setStatus(15);
                myOnEventModifiedListener.onEventStatusUpdate(Collections.singletonList(myCurrentEvent));
            }
        } else {
            // The payload is built while the status is still 1, before the offline branch below
            // may change it to 15.
            String payload = JobUtil.getUpdateEventStatusPayload(myCurrentEvent, cancelRecurrence);
            App.getInstance().getJobClientManager().addJob(new UpdateEventStatusJob(payload, this));
            // When offline, the listener is updated locally right away with status 15, while the
            // queued job still waits to run.
            if (!NetworkConnectionManager.hasNetworkConnection()) {
                if (myOnEventModifiedListener != null) {
                    myCurrentEvent.setStatus(15);
                    myOnEventModifiedListener.onEventStatusUpdate(Collections.singletonList(myCurrentEvent));
                }
            }
        }
    }

    /**
     * Index 0 updates only this occurrence, and index 1 updates this and all future occurrences.
     * Both call updateEvent with isRecurring true.
     */
    private void showEventEditRecurrenceOptions() {
        final CharSequence[] editRecurringOptions = new CharSequence[]{
        getString(R.string.text_only_this_event),
        getString(R.string.text_all_future_events)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_update_recurring_event);
        builder.setItems(editRecurringOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
                switch (index) {
                case 0:
                    // edit the current event
                    updateEvent(true, false);
                    break;
                case 1:
                    // edit the current and all future events
                    updateEvent(true, true);
                    break;
                }

            }
        });
        builder.show();
    }

    /**
     * Sends a job to update the event on the server-side if it is synced and stores a changed
     * to-do list in the database.
     *
     * @param isRecurring whether the event is part of a recurrence
     * @param updateAllFutureRecurrences whether all future events of the recurrence are updated too
     */
    protected void updateEvent(boolean isRecurring, boolean updateAllFutureRecurrences) {
        // The entered values are read from the child fragments for validation. getModifiedEvent
        // reads them again below.
        final String eventTitle = myTitleFragment.getEventTitle();
        final Date startDate = myDateTimeFragment.getStartDate();
        final Date endDate = myDateTimeFragment.getEndDate();

        // Rejects an empty title, and an end that is not strictly after the start. For example,
        // start 10:00 with end 10:00 is refused. Both checks apply only while a context exists.
        if (eventTitle.isEmpty() && getContext() != null) {
            Toast.makeText(getContext(), getString(R.string.toast_missing_title_text), Toast.LENGTH_SHORT).show();
            return;
        }
        if (endDate.getTime() <= startDate.getTime() && getContext() != null) {
            Toast.makeText(getContext(), getString(R.string.toast_event_end_date_error), Toast.LENGTH_SHORT).show();
            return;
        }

        myProgressDialog.setMessage(getString(R.string.dialog_update_event_please_wait));
        myProgressDialog.show();
        // The new Event is built from the fields. Only synced events get a server job, whose
        // payload is built from both the old and new versions.
        Event updatedEvent = getModifiedEvent();
        if (updatedEvent.isSynced()) {
            String payload = JobUtil.getUpdateEventPayload(myCurrentEvent, updatedEvent, isRecurring, updateAllFutureRecurrences);
            App.getInstance().getJobClientManager().addJob(new UpdateEventJob(payload, this));
        }
        // When the chosen to-do list differs from the saved one, the new selection's relationships
        // are set and written into the stored event row, if one exists for that id, through
        // update().
        if (JobUtil.hasModifiedTodoList(myCurrentEvent.getToDoList(), updatedEvent.getToDoListNoDb())) {
            updatedEvent.setToDoListNoDb(myCurrentEvent.getToDoList());
            updatedEvent.setToDoListRelationships(myEventToDoListFragment.getSelectedToDoList());
            Event eventToUpdate = DatabaseUtil.getEvent(updatedEvent.getEventId());
            if (eventToUpdate != null) {
                eventToUpdate.update(updatedEvent);
            }
        }
        // Unsynced events, and synced ones while offline, report the update to the listener
        // immediately. Otherwise the report comes later from onJobCompleted.
        if (!updatedEvent.isSynced() || !NetworkConnectionManager.hasNetworkConnection()) {
            if (myOnEventModifiedListener != null) {
                myOnEventModifiedListener.onEventUpdate(Collections.singletonList(updatedEvent), myCurrentEvent);
            }
        }
    }

    /**
     * Refresh the fields to reflect the state of the saved event to revert any un-saved modifications to those fields.
     */
    protected void discardEditChanges() {
        // The rule is derived once and used both to refresh the recurrence fragments and to decide
        // below whether the options fragment is shown.
        RecurrenceRule eventRecurrenceRule = EventUtil.getEventRecurrenceRule(myCurrentEvent);

        myTitleFragment.refreshEventTitle(myCurrentEvent.getTitle());
        myEventGroupsFragment.refreshGroupSelection(DatabaseUtil.getGroup(myCurrentEvent.getGroupId()));
        myEventColorFragment.refreshColorSelection();
        myDateTimeFragment.refreshEventDateTimes(myCurrentEvent.isAllDay(), myCurrentEvent.getStartDate(), myCurrentEvent.getEndDate());
        myRecurrenceFragment.refreshEventRecurrence(eventRecurrenceRule);
        myRecurrenceOptsFragment.setRecurrenceRule(eventRecurrenceRule);
        myNotificationFragment.refreshEventReminders(EventUtil.isAllDay(myCurrentEvent),
                EventUtil.getEventNotificationValues(myCurrentEvent));
        myParticipantFragment.setSelectedParticipants(myCurrentEvent.getParticipantsAsUsers());
        myLocationFragment.refreshLocation(myCurrentEvent.getLocation());
        myEventToDoListFragment.refreshTodoListSelection(myCurrentEvent.getToDoList());
        if (myOnEventModifiedListener != null) {
            // The listener receives the group currently held by EventGroupsController, after the
            // groups fragment has been refreshed from the saved group id.
            myOnEventModifiedListener.onEventGroupChange(EventGroupsController.INSTANCE.getSelectedGroup());
        }

        // Same choice of manager as in eventRecurrenceUpdate: the options fragment's own manager
        // while attached, otherwise the activity's manager with a fresh tag lookup.
        FragmentManager childFragmentManager;
        if (myRecurrenceOptsFragment.getFragmentManager() != null) {
            childFragmentManager = myRecurrenceOptsFragment.getFragmentManager();
        } else {
            childFragmentManager = getActivity().getSupportFragmentManager();
            myRecurrenceOptsFragment = (EventRecurrenceOptsFragment) childFragmentManager.findFragmentByTag("recurrenceOpts");
        }
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (eventRecurrenceRule != null) {
            transaction.show(myRecurrenceOptsFragment);
        } else {
            transaction.hide(myRecurrenceOptsFragment);
        }
        transaction.commit();
        // Leaves edit mode last, after every field shows the saved values again.
        toggleEditMode(false);
    }

    /**
     * The flag changes even when detached. The menu refresh and the enabling of child fragments
     * happen only while an activity is present.
     */
    protected void toggleEditMode(final boolean isEdit) {
        myIsEditMode = isEdit;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
            toggleEventEdit(isEdit);
        }
    }

    /**
     * The confirmation dialog captures cancelRecurrences, so "yes" passes the scope chosen earlier
     * to cancelEvent.
     */
    protected void displayCancelEventDialog(final boolean cancelRecurrences) {

        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    cancelEvent(cancelRecurrences);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    // do nothing
                    break;
                }
            }
        };

        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_DialogTheme);
            builder.setMessage(R.string.dialog_cancel_event_text).setPositiveButton(R.string.text_yes, listener).setNegativeButton(R.string.text_no, listener).show();
        }

    }

    /**
     * Identity and bookkeeping fields are copied from myCurrentEvent. Editable fields are read
     * from the child fragments and the group and color controllers. The modified date is set to
     * now.
     */
    protected Event getModifiedEvent() {
        Event modifiedEvent = new Event();
        modifiedEvent.setEventId(myCurrentEvent.getEventId());
        modifiedEvent.setEventCreatorId(myCurrentEvent.getEventCreatorId());
        modifiedEvent.setTitle(myTitleFragment.getEventTitle());
        modifiedEvent.setStatus(myCurrentEvent.getStatus());
        modifiedEvent.setStartDate(myDateTimeFragment.getStartDate());
        modifiedEvent.setEndDate(myDateTimeFragment.getEndDate());
        modifiedEvent.setLocation(myLocationFragment.getLocation());
        // Compared by reference with the personal group. Choosing personal stores an empty group
        // id, and any other group stores its serialized name.
        modifiedEvent.setGroupId(EventGroupsController.INSTANCE.getSelectedGroup() == GroupKt.getPersonal() ? "" : EventGroupsController.INSTANCE.getSelectedGroup().getSerializedName());
        modifiedEvent.setCreatedDate(myCurrentEvent.getCreatedDate());
        modifiedEvent.setModifiedDate(new Date());
        modifiedEvent.setMessageCount(myCurrentEvent.getMessageCount());
        modifiedEvent.setParticipantsNoDb(EventUtil.createEventParticipants(modifiedEvent.getEventId(),
                myParticipantFragment.getSelectedParticipants()));
        modifiedEvent.setRemindersNoDb(EventUtil.getEventNotifications(modifiedEvent.getEventId(),
                myNotificationFragment.getEventNotificationValues()));
        // The recurrence rule is stored in string form, or null when there is no rule.
        modifiedEvent.setRecurrenceRule(myRecurrenceFragment.getRecurrenceRule() == null ? null
                : myRecurrenceFragment.getRecurrenceRule().toString());
        modifiedEvent.setToDoListNoDb(myEventToDoListFragment.getSelectedToDoList());
        modifiedEvent.setIsWeekPlaceholder(myCurrentEvent.isWeekPlaceholder());
        modifiedEvent.setIsMonthPlaceholder(myCurrentEvent.isMonthPlaceholder());
        modifiedEvent.setDuration(myCurrentEvent.getDuration());
        modifiedEvent.setSynced(myCurrentEvent.isSynced());
        modifiedEvent.setMessageNote(myCurrentEvent.getMessageNote());

        // Non-premium users save the initial color, so a color picked without premium is not
        // stored.
        if(isPremium) {
            modifiedEvent.setColor(EventColorController.INSTANCE.getSelectedEventColor().getSerializedName());
        } else {
            modifiedEvent.setColor(EventColorController.INSTANCE.getInitialEventColor().getSerializedName());
        }

        return modifiedEvent;
    }

    /**
     * Starts as true and is overwritten once the premium LiveData delivers a non-null value.
     * getModifiedEvent reads it.
     */
    boolean isPremium = true;

    /**
     * If the event has a recurrence object, its rule string is refreshed from that object first,
     * so both sides of the comparison hold the rule in the same string form. This changes
     * myCurrentEvent.
     */
    protected boolean eventWasEdited() {
        Event modifyEvent = getModifiedEvent();
        if (myCurrentEvent.getRecurrence() != null) {

            RecurrenceRule rule = EventUtil.getEventRecurrenceRule(myCurrentEvent);
            myCurrentEvent.setRecurrenceRule(rule == null ? null : rule.toString());
        }
        return myCurrentEvent.isEventModified(modifyEvent);
    }

    public EventParticipantsFragment getParticipantFragment() {
        return myParticipantFragment;
    }

    /**
     * Activity must implement this interface to support response messages from job scheduler
     */
    public interface OnEventModifiedListener {
        /**
         * Receives the events returned by the job, or the locally built event, together with the
         * version from before the edit.
         */
        void onEventUpdate(List<Event> events, Event oldEvent);
        void onEventUpdateFailure(String responseMessage);
        void onEventGroupChange(Group group);
        /**
         * Receives status-job results, or the locally changed event with status 15 when unsynced
         * or offline.
         */
        void onEventStatusUpdate(List<Event> events);
        void onEventStatusUpdateFailure(String responseMessage);
    }



    /**
     * Injected through DaggerFragment when the fragment attaches. Both fields must be set before
     * onCreateView calls initLiveData and eventAllDaySelect.
     */
    @Inject
    PurchaseManager purchaseManager;

    @Inject
    DefaultsRepository defaultsRepository;

    /**
     * Observes premium state with this fragment as the lifecycle owner, so updates stop when it is
     * destroyed. Null values are ignored.
     */
    private void initLiveData() {
        purchaseManager.isPremium().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean premium) {

                if(premium == null) {
                    return;
                }
                // The new value is assigned on the UI thread through the activity, which requires
                // an attached activity when the value changes.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPremium = premium;
                    }
                });
            }
        });
    }
}
