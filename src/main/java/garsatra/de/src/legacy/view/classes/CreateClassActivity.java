/*
 * Screen for creating a timetable class slot in a group, built on the shared group-event creation
 * screen. It stacks title, colour, day-time and location fragments, checks the title and time
 * range, then builds a TimeTableClass and queues a create-event job. Job outcomes come back
 * through onJobCompleted, onJobFailure or onJobTimedOut. Optional start and end times arrive as
 * millisecond intent extras and seed the day-time picker. Picking a colour tints the toolbar
 * through onColourSelected, which the colour fragment calls on its host.
 */
package garsatra.de.src.legacy.view.classes;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.events.CreateEventJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.SeparatorFragment;
import garsatra.de.src.legacy.view.events.EventTitleFragment;
import garsatra.de.src.legacy.view.events.location.EventLocationFragment;
import garsatra.de.src.legacy.view.groups.CreateGroupEventActivity;
import garsatra.de.src.legacy.view.groups.CustomColourPicker;

import java.util.Date;
import java.util.List;

public class CreateClassActivity extends CreateGroupEventActivity implements CustomColourPicker
        .OnColourSelectedCallback, OnJobCompletionListener {

    protected ColourPickerFragment myColourPickerFragment;
    protected DayTimePickerFragment myDayTimePickerFragment;
    private Date myStartDayTime;
    private Date myEndDayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra reads as 0, and any value of 0 or below leaves the time null, so the
        // picker receives null.
        myStartDayTime = null;
        myEndDayTime = null;
        if(getIntent().getLongExtra("classStartDayTime", 0) > 0) {
            myStartDayTime = new Date(getIntent().getLongExtra
                    ("classStartDayTime", 0));
        }
        if(getIntent().getLongExtra("classEndDayTime", 0) > 0) {
            myEndDayTime = new Date(getIntent().getLongExtra
                    ("classEndDayTime", 0));
        }
        // The times are set before super.onCreate, so any override of this class that the base
        // setup reaches already sees them.
        super.onCreate(savedInstanceState);
        myProgressDialog.setMessage(getString(R.string.text_add_time_slot));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), this.getClass()
                .getSimpleName());
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // Saved under the same keys as the intent extras, and only when a time was set.
        if(savedInstanceState != null && myStartDayTime != null) {
            savedInstanceState.putLong("classStartDayTime",
                    myStartDayTime.getTime());
        }
        if(savedInstanceState != null && myEndDayTime != null) {
            savedInstanceState.putLong("classEndDayTime",
                    myEndDayTime.getTime());
        }
    }

    @Override
    public void onJobCompleted(int jobId, String tag, List results) {
        // Only the create job ends the screen; any other tag just hides the progress dialog.
        if (tag.equals("CREATE_EVENT_JOB")) {
            if (results != null && results.size() > 0) {
                // Results are stored locally, and the first one is taken as the created class.
                DatabaseUtil.saveEventsInBackground(results);
                Event classTimeTable = (Event) results.get(0);
                finishEventCreation(classTimeTable);
            } else {
                // An empty success still returns RESULT_OK and closes the screen.
                Log.e("Calendar Event", "Successful response trying to create class, but no" +
                        " class was returned");
                setResult(Activity.RESULT_OK);
                myProgressDialog.hide();
                finish();
            }
        }
        else {
            myProgressDialog.hide();
        }
    }

    @Override
    public void onJobFailure(int jobId, String tag, String reason) {
        // The dialog is hidden for every tag, but the toast and log appear only for the create
        // job.
        myProgressDialog.hide();
        if (tag.equals("CREATE_EVENT_JOB")) {
            Toast.makeText(this, getString(R.string.toast_failed_to_create_event), Toast
                    .LENGTH_SHORT).show();
            Log.e("Calendar Event", "An error occurred trying to create class with title [" +
                                         myTitleFragment.getEventTitle() +
                                         "] error: " + reason);
        }
    }

    @Override
    public void onJobTimedOut(int jobId, String jobName, String parameters) {
        // A timeout is handled as a failure, passing the job parameters as the reason text.
        onJobFailure(jobId, jobName, parameters);
    }

    @Override
    public void onColourSelected(String colourString) {
        // parseColor throws on a string it cannot read, so colours must come in a form it accepts.
        myToolbar.setBackgroundColor(Color.parseColor(colourString));
    }

    @Override
    protected void addEventContentFragments() {
        // Each fragment is first looked up by tag, so one kept by the fragment manager after
        // recreation is reused rather than added twice. The add order sets the on-screen order:
        // title, separator, colour, separator, day-time, location, end separator.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        myTitleFragment = (EventTitleFragment) fm.findFragmentByTag("title");
        if (myTitleFragment == null) {
            myTitleFragment = EventTitleFragment.newInstance(
                    "",
                    getString(R.string.text_time_slot_desc));
            ft.add(R.id.create_event_fragment_container, myTitleFragment,"title");
        }
        SeparatorFragment titleSeparatorFragment = (SeparatorFragment)
                fm.findFragmentByTag("titlesep");
        if(titleSeparatorFragment == null) {
            ft.add(R.id.create_event_fragment_container, SeparatorFragment.newInstance(),
                    "titlesep");
        }
        myColourPickerFragment = (ColourPickerFragment)fm.findFragmentByTag("colour");
        if(myColourPickerFragment == null) {
            // No colour is passed, so the picker starts on a random group colour.
            myColourPickerFragment = ColourPickerFragment.newInstance();
            ft.add(R.id.create_event_fragment_container, myColourPickerFragment,"colour");
        }
        SeparatorFragment daytimeFragment = (SeparatorFragment)
                fm.findFragmentByTag("daytimesep");
        if(daytimeFragment == null) {
            ft.add(R.id.create_event_fragment_container, SeparatorFragment.newInstance(),
                    "daytimesep");
        }
        myDayTimePickerFragment = (DayTimePickerFragment)fm.findFragmentByTag("daytime");
        if(myDayTimePickerFragment == null) {
            myDayTimePickerFragment = DayTimePickerFragment.newInstance(myStartDayTime,
                    myEndDayTime);
            ft.add(R.id.create_event_fragment_container, myDayTimePickerFragment, "daytime");
        }
        myLocationFragment = (EventLocationFragment) fm.findFragmentByTag("location");
        if (myLocationFragment == null) {
            myLocationFragment = EventLocationFragment.newInstance();
            ft.add(R.id.create_event_fragment_container, myLocationFragment, "location");
        }
        SeparatorFragment separatorFragment = (SeparatorFragment)
                fm.findFragmentByTag("endsep");
        if(separatorFragment == null) {
            ft.add(R.id.create_event_fragment_container, SeparatorFragment.newInstance(),"endsep");
        }
        // All additions go out in a single commit.
        ft.commit();
    }

    @Override
    protected void createEvent() {
        // Both dates come from the day-time picker, and getTime is called on them below, so they
        // must not be null here.
        String eventTitle = myTitleFragment.getEventTitle();
        Date startDate = myDayTimePickerFragment.getStartDate();
        Date endDate = myDayTimePickerFragment.getEndDate();


        if (eventTitle.isEmpty()) {
            Toast.makeText(this, R.string.text_missing_time_slot_desc, Toast.LENGTH_SHORT).show
                    ();
            return;
        }
        else if(endDate.getTime() <= startDate.getTime()) {
            Toast.makeText(this, R.string.text_time_slot_end_after_start, Toast
                    .LENGTH_SHORT).show
                    ();
            return;
        }

        // Shown before queuing, so it covers the wait for onJobCompleted or onJobFailure.
        myProgressDialog.show();

        TimeTableClass event = (TimeTableClass)getNewEvent();
        String params = JobUtil.getCreateEventPayload(event);
        App.getInstance().getJobClientManager().addJob(new CreateEventJob(params, this));
        // When offline, the class is saved locally and the screen finishes without waiting for the
        // job.
        if (!NetworkConnectionManager.hasNetworkConnection(this)) {
            event.save();
            finishEventCreation(event);
        }
    }

    @Override
    protected Event getNewEvent() {
        TimeTableClass event = new TimeTableClass();
        // The id is the current time formatted down to milliseconds, 17 digits in all.
        event.setEventId(DateFormatUtil.getDateString(new Date(), "yyyyMMddHHmmssSSS"));
        event.setEventCreatorId(DataManager.getInstance().getUser().getUserId());
        event.setTitle(myTitleFragment.getEventTitle());
        event.setStartDate(myDayTimePickerFragment.getStartDate());
        event.setEndDate(myDayTimePickerFragment.getEndDate());
        event.setGroupId(myGroup.getGroupId());
        event.setLocation(myLocationFragment.getLocation());
        // Every user of the group becomes a participant keyed to the new event id, which is why
        // the id is set first.
        event.setParticipantsNoDb(EventUtil.createEventParticipants(event.getEventId(), GroupUtil
                .getGroupUsers(myGroup)));
        event.setType(Event.EVENT_TYPE_TIMETABLE_CLASS);
        // The colour is the picker's current selection, which is random unless the user chose one.
        event.setColor(myColourPickerFragment.getSelectedColour());
        event.setModifiedDate(new Date());
        return event;
    }

    @Override
    protected void handleBackPressed() {
        // Back leaves at once, and nothing entered is kept.
        finish();
    }

    @Override
    protected void trackScreen() {
        TrackingUtil.trackGAScreen("Screen_Create_slot");
    }

}
