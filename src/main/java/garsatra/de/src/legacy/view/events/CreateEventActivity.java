package garsatra.de.src.legacy.view.events;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import co.garsatra.station.repository.defaults.DefaultsRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.add_color.EventColorController;
import garsatra.de.src.add_color.EventColorFragment;
import garsatra.de.src.legacy.eventbus.Optional;
import garsatra.de.src.legacy.eventbus.RxRecurEventBus;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.sync.DataSyncMgr;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.DaggerBaseActivity;
import garsatra.de.src.legacy.view.SeparatorFragment;
import garsatra.de.src.legacy.view.celebration.EventCelebrationFragment;
import garsatra.de.src.legacy.view.events.location.EventLocationFragment;
import garsatra.de.src.legacy.view.events.messaging.EventAddMessageFragment;
import garsatra.de.src.legacy.view.events.notifications.EventNotificationsFragment;
import garsatra.de.src.legacy.view.events.participant.EventParticipantsFragment;
import garsatra.de.src.legacy.view.events.recurrence.EventRecurrenceFragment;
import garsatra.de.src.legacy.view.events.recurrence.EventRecurrenceOptsFragment;
import garsatra.de.src.legacy.view.events.recurrence.OnEventRecurrenceSelectListener;
import garsatra.de.src.legacy.view.groups.EventGroupsFragment;
import garsatra.de.src.legacy.view.todolist.EventToDoListFragment;
import garsatra.de.src.legacy.view.todolist.OnToDoListSelectListener;
import garsatra.de.src.purchase.PurchaseController;
import garsatra.de.src.reminders.ReminderKt;
import garsatra.de.src.reminders.RemindersType;
import garsatra.de.src.select_group.EventGroupsController;
import garsatra.de.src.select_group.Group;
import garsatra.de.src.select_group.GroupKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.parceler.Parcels;

/**
 * <b>Screen for creating a personal event.</b> It hosts the same sections as the event detail
 * screen, builds a new {@link Event} from them and hands it to {@link DataSyncMgr}, which queues
 * the create job. Subclasses replace the sections ({@link #addEventContentFragments()}), the event
 * they build ({@link #getNewEvent()}) and how the screen ends ({@link #finishEventCreation}).
 */
public class CreateEventActivity extends DaggerBaseActivity implements OnCreateEventCallback,
        EventGroupsFragment.OnEventGroupSelectListener, OnEventRecurrenceSelectListener, OnToDoListSelectListener,
        EventDateTimeFragment.OnAllDaySelectListener {

    protected Toolbar myToolbar;
    protected ProgressDialog myProgressDialog;
    protected EventTitleFragment myTitleFragment;
    protected EventGroupsFragment myEventGroupsFragment;
    protected EventCelebrationFragment myEventCelebrationFragment;
    protected EventColorFragment myEventColorFragment;
    protected EventDateTimeFragment myDateTimeFragment;
    protected EventRecurrenceFragment myRecurrenceFragment;
    protected EventRecurrenceOptsFragment myRecurrenceOptsFragment;
    protected EventNotificationsFragment myNotificationFragment;
    protected EventParticipantsFragment myParticipantFragment;
    protected EventToDoListFragment myEventToDoListFragment;
    protected EventLocationFragment myLocationFragment;
    protected EventAddMessageFragment myMessageFragment;
    private Disposable myRecDisposable;

    @Inject
    PurchaseManager purchaseManager;

    @Inject
    DefaultsRepository defaultsRepository;

    /**
     * This stays false until the purchase LiveData first reports a non-null value.
     */
    boolean isPremium = false;

    /**
     * Subclasses set what their sections need before calling this, because the sections are added
     * here. myToolbar and myProgressDialog exist once this returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_event);
        myToolbar = (Toolbar) findViewById(R.id.create_event_toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        myProgressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
        myProgressDialog.setMessage(getString(R.string.dialog_create_event_please_wait));
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCanceledOnTouchOutside(false);

        addEventContentFragments();

        //listen for updates to the selected recurrence rule
        myRecDisposable = RxRecurEventBus.getInstance().getBusObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Optional<RecurrenceRule>>() {
                    @Override
                    public void accept(Optional<RecurrenceRule> o) throws Exception {
                        // An empty Optional means no recurrence.
                        eventRecurrenceUpdate(o.isPresent() ? o.get() : null);
                    }
                });

        initLiveData();
        trackScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, this.getClass().getSimpleName(),
                this.getClass().getSimpleName());
        // The group picker writes its choice into the shared controller, so it is read back on
        // every return to this screen. Screens without the group section keep their own colours.
        if (myEventGroupsFragment != null) {
            updateUiForGroup(EventGroupsController.INSTANCE.getSelectedGroup());
        }
    }

    /**
     * Disposing stops the event bus from holding this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myRecDisposable != null) {
            myRecDisposable.dispose();
            myRecDisposable = null;
        }
        if (myProgressDialog != null) {
            myProgressDialog.cancel();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_create_event_menu, menu);
        return true;
    }

    /**
     * The toolbar's up arrow behaves the same as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                handleBackPressed();
                return true;
            case R.id.action_create_event:
                createEvent();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Called once the create job has been queued, with the event stored under its placeholder id.
     */
    @Override
    public void onCreateEventCallback(Event event) {
        finishEventCreation(event);
    }

    @Override
    public void onEventGroupSelect(final LoopingGroup group) {
        // With no group, the participants are reset to just the current user. A group replaces
        // them with its users.
        if (myParticipantFragment != null) {
            if (group == null) {
                myParticipantFragment.setSelectedParticipants(Collections.singletonList(DataManager.getInstance().getUser()));
            } else {
                myParticipantFragment.setSelectedParticipants(GroupUtil.getGroupUsers(group));
            }
        }
        updateUiForGroup(GroupKt.asGroup(group));
    }

    @Override
    public void onAllDaySelect(final boolean isAllDay) {
        if (myNotificationFragment == null) {
            return;
        }
        List<String> notificationsIntent = new ArrayList<>();
        if (isAllDay) {
            notificationsIntent.add(EventUtil.getEventReminderDisplayText(-600L, true));
        } else {
            notificationsIntent.add(EventUtil.getEventReminderDisplayText(15L, false));
        }
        myNotificationFragment.setMyIsAllDay(isAllDay);
        // Premium users get their stored default reminders for the all-day or timed type. Everyone
        // else gets the single fixed reminder built above.
        if (PurchaseController.INSTANCE.isPremium()) {
            RemindersType type = isAllDay ? RemindersType.ALL_DAY : RemindersType.NON_ALL_DAY;
            List<String> reminders = defaultsRepository.getReminders(type.ordinal());
            myNotificationFragment.refreshEventReminders(isAllDay, ReminderKt.getNamesForSerializedNames(reminders, this, type));
        } else {
            myNotificationFragment.refreshEventReminders(isAllDay, notificationsIntent);
        }
    }

    @Override
    public void onEventRecurrenceSelect(final RecurrenceRule recurrenceRule) {
        eventRecurrenceUpdate(recurrenceRule);
    }

    @Override
    public void onTodoListSelect(final ToDoList toDoList) {
        if (myEventToDoListFragment != null) {
            myEventToDoListFragment.setSelectedToDoList(toDoList);
        }
    }

    /**
     * Adds the sections of a personal event. Each fragment is first looked up by tag, so after the
     * activity is recreated the restored instances are reused and no duplicates are added. The
     * order of the add calls is the order the sections appear in the container.
     */
    protected void addEventContentFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        myTitleFragment = (EventTitleFragment) fragmentManager.findFragmentByTag("title");
        if (myTitleFragment == null) {
            myTitleFragment = EventTitleFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container, myTitleFragment, "title");
        }
        if (fragmentManager.findFragmentByTag("titlesep") == null) {
            transaction.add(R.id.create_event_fragment_container, SeparatorFragment.newInstance(), "titlesep");
        }

        myEventCelebrationFragment = (EventCelebrationFragment) fragmentManager.findFragmentByTag("celebration");
        if (myEventCelebrationFragment == null) {
            myEventCelebrationFragment = new EventCelebrationFragment();
            transaction.add(R.id.create_event_fragment_container, myEventCelebrationFragment, "celebration");
        }
        if (fragmentManager.findFragmentByTag("celebrationsep") == null) {
            transaction.add(R.id.create_event_fragment_container, SeparatorFragment.newInstance(), "celebrationsep");
        }

        myEventGroupsFragment = (EventGroupsFragment) fragmentManager.findFragmentByTag("group");
        if (myEventGroupsFragment == null) {
            myEventGroupsFragment = EventGroupsFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container, myEventGroupsFragment, "group");
        }
        if (fragmentManager.findFragmentByTag("groupsep") == null) {
            transaction.add(R.id.create_event_fragment_container, SeparatorFragment.newInstance(), "groupsep");
        }

        myEventColorFragment = (EventColorFragment) fragmentManager.findFragmentByTag("event_color");
        if (myEventColorFragment == null) {
            myEventColorFragment = new EventColorFragment();
            transaction.add(R.id.create_event_fragment_container, myEventColorFragment, "event_color");
        }

        myDateTimeFragment = (EventDateTimeFragment) fragmentManager.findFragmentByTag("datetime");
        if (myDateTimeFragment == null) {
            // The calendar screens pass the day they were showing as epoch millis. Without it the
            // fragment starts at the next quarter hour.
            long startDate = getIntent().getLongExtra("eventStartDate", 0);
            myDateTimeFragment = startDate > 0 ? EventDateTimeFragment.newInstance(new Date(startDate))
                    : EventDateTimeFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container, myDateTimeFragment, "datetime");
        }

        myRecurrenceFragment = (EventRecurrenceFragment) fragmentManager.findFragmentByTag("recurrence");
        if (myRecurrenceFragment == null) {
            myRecurrenceFragment = EventRecurrenceFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container, myRecurrenceFragment, "recurrence");
        }

        myRecurrenceOptsFragment = (EventRecurrenceOptsFragment) fragmentManager.findFragmentByTag("recurrenceOpts");
        if (myRecurrenceOptsFragment == null) {
            myRecurrenceOptsFragment = EventRecurrenceOptsFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container, myRecurrenceOptsFragment, "recurrenceOpts");
            // The options stay hidden until a recurrence is chosen.
            transaction.hide(myRecurrenceOptsFragment);
        }

        myNotificationFragment = (EventNotificationsFragment) fragmentManager.findFragmentByTag("notifications");
        if (myNotificationFragment == null) {
            myNotificationFragment = EventNotificationsFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container, myNotificationFragment, "notifications");
        }

        myParticipantFragment = (EventParticipantsFragment) fragmentManager.findFragmentByTag("participants");
        if (myParticipantFragment == null) {
            myParticipantFragment = EventParticipantsFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container, myParticipantFragment, "participants");
        }

        if (fragmentManager.findFragmentByTag("todolistsep") == null) {
            transaction.add(R.id.create_event_fragment_container, SeparatorFragment.newInstance(), "todolistsep");
        }

        myEventToDoListFragment = (EventToDoListFragment) fragmentManager.findFragmentByTag("todolists");
        if (myEventToDoListFragment == null) {
            myEventToDoListFragment = EventToDoListFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container, myEventToDoListFragment, "todolists");
        }

        myLocationFragment = (EventLocationFragment) fragmentManager.findFragmentByTag("location");
        if (myLocationFragment == null) {
            myLocationFragment = EventLocationFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container, myLocationFragment, "location");
        }

        myMessageFragment = (EventAddMessageFragment) fragmentManager.findFragmentByTag("message");
        if (myMessageFragment == null) {
            myMessageFragment = EventAddMessageFragment.newInstance();
            transaction.add(R.id.create_event_fragment_container, myMessageFragment, "message");
        }
        transaction.commit();
    }

    /**
     * Checks the input, then queues the new event. The title is checked first; the end must be
     * strictly after the start, so equal times are rejected. Online, the screen waits for
     * {@link #onCreateEventCallback}. Offline, the event is saved as unsynced, so a later sync pass
     * queues it, and the screen ends at once.
     */
    protected void createEvent() {
        final String eventTitle = myTitleFragment.getEventTitle();
        final Date startDate = myDateTimeFragment.getStartDate();
        final Date endDate = myDateTimeFragment.getEndDate();

        if (eventTitle.isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_missing_title_text), Toast.LENGTH_SHORT).show();
            return;
        }
        if (endDate.getTime() <= startDate.getTime()) {
            Toast.makeText(this, getString(R.string.toast_event_end_date_error), Toast.LENGTH_SHORT).show();
            return;
        }

        myProgressDialog.show();
        Event newEvent = getNewEvent(myMessageFragment.getMessage());
        if (NetworkConnectionManager.hasNetworkConnection()) {
            DataSyncMgr.getInstance().createSyncEventJobInQueue(newEvent, Priority.HIGH, this);
        } else {
            newEvent.save();
            finishEventCreation(newEvent);
        }
    }

    /**
     * Builds a new, unsynced event from the sections' current values. The id is the current time to
     * the millisecond; DataSyncMgr replaces it with the job's placeholder id once queued.
     */
    protected Event getNewEvent() {
        Event newEvent = new Event();
        newEvent.setEventId(DateFormatUtil.getDateString(new Date(), "yyyyMMddHHmmssSSS"));
        newEvent.setEventCreatorId(DataManager.getInstance().getUser().getUserId());
        newEvent.setTitle(myTitleFragment.getEventTitle());
        newEvent.setStartDate(myDateTimeFragment.getStartDate());
        newEvent.setEndDate(myDateTimeFragment.getEndDate());
        newEvent.setLocation(myLocationFragment.getLocation());
        // Events in the personal group keep no group id.
        Group selectedGroup = EventGroupsController.INSTANCE.getSelectedGroup();
        if (selectedGroup != GroupKt.getPersonal()) {
            newEvent.setGroupId(selectedGroup.getSerializedName());
        }
        newEvent.setCreatedDate(new Date());
        newEvent.setModifiedDate(new Date());
        // Participants and reminders need the event id, so this must stay after setEventId.
        newEvent.setParticipantsNoDb(EventUtil.createEventParticipants(newEvent.getEventId(),
                myParticipantFragment.getSelectedParticipants()));
        newEvent.setRemindersNoDb(EventUtil.getEventNotifications(newEvent.getEventId(),
                myNotificationFragment.getEventNotificationValues()));
        newEvent.setRecurrenceRule(myRecurrenceFragment.getRecurrenceRule() == null ? null
                : myRecurrenceFragment.getRecurrenceRule().toString());
        newEvent.setToDoListNoDb(myEventToDoListFragment.getSelectedToDoList());
        // Without premium, the colour stays at the controller's initial colour, so a colour picked
        // in the UI is not saved.
        if (isPremium) {
            newEvent.setColor(EventColorController.INSTANCE.getSelectedEventColor().getSerializedName());
        } else {
            newEvent.setColor(EventColorController.INSTANCE.getInitialEventColor().getSerializedName());
        }
        newEvent.setSynced(false);
        return newEvent;
    }

    /**
     * Builds the new event with the text of the message section as its note. The create job posts
     * the note as the event's first message.
     */
    protected Event getNewEvent(String description) {
        Event newEvent = getNewEvent();
        newEvent.setMessageNote(description);
        return newEvent;
    }

    /**
     * Returns RESULT_OK with the created event under "event", which the calendar screens read to
     * show it straight away.
     */
    protected void finishEventCreation(Event createdEvent) {
        Intent returnIntent = new Intent();
        if (createdEvent != null) {
            returnIntent.putExtra("event", Parcels.wrap(createdEvent));
        }
        setResult(RESULT_OK, returnIntent);
        myProgressDialog.hide();
        finish();
    }

    /**
     * Asks before discarding only when a title has been entered; otherwise the screen closes
     * straight away.
     */
    protected void handleBackPressed() {
        if (myTitleFragment != null && !myTitleFragment.getEventTitle().isEmpty()) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            finish();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            // do nothing
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_DialogTheme);
            builder.setMessage(R.string.dialog_discard_new_event_text).setPositiveButton(R.string.text_discard, listener)
                    .setNegativeButton(R.string.text_continue_edit, listener).show();
        } else {
            // Hide the software keyboard, then finish, which performs back navigation
            View view = findViewById(android.R.id.content);
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            finish();
        }
    }

    protected void trackScreen() {
        TrackingUtil.trackGAScreen("Screen_Create_event");
    }

    /**
     * A null rule hides the options panel and a non-null rule shows it. Screens without the
     * recurrence sections ignore the rule.
     */
    protected void eventRecurrenceUpdate(RecurrenceRule recurrenceRule) {
        if (myRecurrenceOptsFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (recurrenceRule != null) {
                transaction.show(myRecurrenceOptsFragment);
            } else {
                transaction.hide(myRecurrenceOptsFragment);
            }
            transaction.commitAllowingStateLoss();
            myRecurrenceOptsFragment.setRecurrenceRule(recurrenceRule);
        }
        if (myRecurrenceFragment != null) {
            myRecurrenceFragment.refreshEventRecurrence(recurrenceRule);
        }
    }

    /**
     * Colours the toolbar for the selected group and preselects its members as participants. The
     * personal group uses the brand colour and preselects the current user.
     */
    private void updateUiForGroup(Group group) {
        if (group == GroupKt.getPersonal()) {
            myToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.content_primary_brand));
        } else {
            myToolbar.setBackgroundColor(Color.parseColor(group.getColor()));
        }
        if (myParticipantFragment != null) {
            // The personal group's members were read when its class loaded, so the current user is read here.
            myParticipantFragment.setSelectedParticipants(group == GroupKt.getPersonal()
                    ? Collections.singletonList(DataManager.getInstance().getUser()) : group.getMembers());
        }
    }

    private void initLiveData() {
        // Null emissions leave the previous value in place.
        purchaseManager.isPremium().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean premium) {
                if (premium != null) {
                    isPremium = premium;
                }
            }
        });
    }
}
