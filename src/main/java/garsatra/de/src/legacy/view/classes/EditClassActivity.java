/*
 * Shows an existing timetable class read-only and lets the user switch into edit mode, save
 * changes, discard them or delete the class. The class arrives as a Parceler-wrapped intent extra,
 * or from saved state, and seeds the title, colour, day-time and location fragments built in
 * addEventContentFragments. The options menu and back press both follow myIsEditMode: edit enables
 * the fragments, save sends an update job, and back either asks to discard or leaves edit mode.
 * Update and status jobs report through the OnJobCompletionListener callbacks, and completion,
 * failure and the offline paths all end in finishActivity, which returns a class to the caller
 * under the timeTableClass key.
 */
package garsatra.de.src.legacy.view.classes;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.events.UpdateEventJob;
import garsatra.de.src.legacy.job.client.events.UpdateEventStatusJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.SeparatorFragment;
import garsatra.de.src.legacy.view.events.EventTitleFragment;
import garsatra.de.src.legacy.view.events.location.EventLocationFragment;

import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

public class EditClassActivity extends CreateClassActivity implements OnJobCompletionListener
{

    /**
     * The class as loaded. Field edits never write into it, because getModifiedClass builds a
     * separate copy, so it stays the baseline for change detection, discarding and the update
     * payload.
     */
    private TimeTableClass myTimeTableClass     = null;
    /**
     * True while the input fragments are enabled; it drives menu item visibility and back
     * handling, and it is saved across recreation.
     */
    private boolean        myIsEditMode         = false;

    @Override protected void onCreate(Bundle inSavedInstanceState)
    {

        // The intent extra wins. Saved state is read for the class only when the intent carries no
        // class, while the edit-mode flag is restored from saved state on either path.
        myTimeTableClass = Parcels.unwrap(getIntent().getParcelableExtra("timeTableClass"));

        if (inSavedInstanceState != null)
        {
            myIsEditMode = inSavedInstanceState.getBoolean("isEditMode", false);
        }

        if (myTimeTableClass == null && inSavedInstanceState != null)
        {
            Parcelable data = inSavedInstanceState.getParcelable("timeTableClass");
            if (data != null)
            {
                myTimeTableClass = Parcels.unwrap(data);
            }

        }

        // The class must be resolved by this point: addEventContentFragments dereferences it, and
        // toggleEventEdit below uses the fragment fields that method assigns.
        super.onCreate(inSavedInstanceState);
        // Rebuilds the menu so the edit and save items match the restored edit flag.
        invalidateOptionsMenu();
        // Fragments always start disabled in addEventContentFragments, so a restored edit session
        // has to re-enable them here.
        if (myIsEditMode)
        {
            toggleEventEdit(true);
        }

        myProgressDialog.setMessage(getString(R.string.dialog_text_update_time_slot));

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a null
        // colour keeps the default toolbar background.
        if (myTimeTableClass.getColor() != null)
        {
            myToolbar.setBackgroundColor(Color.parseColor(myTimeTableClass.getColor()));
        }

        // The shared action button is shown and repurposed as delete, passing false as
        // inCancelAllEvents.
        Button deleteEventButton = (Button) findViewById(R.id.create_event_action_btn);
        deleteEventButton.setVisibility(View.VISIBLE);

        deleteEventButton.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View inV)
            {
                displayCancelEventDialog(false);
            }
        });

    }

    @Override protected void onResume()
    {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, this.getClass().getSimpleName(),
                this.getClass().getSimpleName());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_edit_event_menu, menu);
        return true;
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu)
    {

        // Exactly one of the two items is visible: the edit item outside edit mode, the save item
        // inside it.
        menu.findItem(R.id.action_edit_event).setVisible(!myIsEditMode);
        menu.findItem(R.id.action_edit_event_save).setVisible(myIsEditMode);

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();

        switch (id)
        {
            case R.id.action_edit_event:
                toggleEditMode(true);
                return true;

            case R.id.action_edit_event_save:
                // Saving always goes through finishEventEdit(true), which sends an update with
                // both update flags false.
                finishEventEdit(true);
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (outState != null)
        {
            outState.putBoolean("isEditMode", myIsEditMode);

            // Only the original class is saved here; in-progress field values are held by the
            // fragments, which addEventContentFragments reuses by tag rather than recreating.
            if (myTimeTableClass != null)
            {
                outState.putParcelable("timeTableClass", Parcels.wrap(myTimeTableClass));
            }
        }
    }

    /**
     * The progress dialog is hidden first; a job type other than the two handled below only hides
     * the dialog and leaves the screen open.
     */
    @Override public void onJobCompleted(int inReqId, String inJobType, List inData)
    {

        myProgressDialog.hide();
        if (inJobType.equals("UPDATE_EVENT_JOB"))
        {
            if (inData != null && inData.size() != 0)
            {
                // The first list element is taken as the updated Event and sent back to the
                // caller.
                finishActivity((Event) inData.get(0));
            }
            else
            {
                Log.e("Timetable Class", "Successful response trying to update timetable class, but no timetable class data was returned");
                // With a null or empty list, the class held in myTimeTableClass is returned
                // instead.
                finishActivity();
            }
        }

        else if (inJobType.equals("UPD_EVENT_STATUS_JOB"))
        {
            if (inData != null && inData.size() != 0)
            {
                finishActivity((Event) inData.get(0));
            }
            else
            {

                Log.e("Timetable Class", "Successful response trying to update timetable class status, but no timetable class data was returned");

                finishActivity();
            }
        }
    }

    /**
     * Both failure branches log, show a toast and still close the screen through finishActivity,
     * so the caller receives RESULT_OK with the class as held here.
     */
    @Override public void onJobFailure(int inReqId, String inJobType, String inMessage)
    {
        myProgressDialog.hide();
        if (inJobType.equals("UPDATE_EVENT_JOB"))
        {
            Log.e("Timetable Class", "Error occurred trying to update timetable class, message was: " + inMessage);
            Toast.makeText(EditClassActivity.this, R.string.toast_failed_to_update_time_slot, Toast.LENGTH_SHORT).show();
            finishActivity();

        }
        else if (inJobType.equals("UPD_EVENT_STATUS_JOB"))
        {
            Log.e("Timetable Class", "Error occurred trying to update timetable class status, message was: " + inMessage);
            Toast.makeText(EditClassActivity.this, R.string.toast_failed_to_delete_time_slot, Toast.LENGTH_SHORT).show();
            finishActivity();

        }

    }

    @Override public void onJobTimedOut(int inReqId, String inJobType, String inMessage)
    {
        // Timeouts take exactly the failure path, including the toast and closing the screen.
        onJobFailure(inReqId, inJobType, inMessage);
    }

    @Override public void onBackPressed()
    {
        // In edit mode back never leaves the screen directly: it saves nothing and either asks to
        // discard changes or just leaves edit mode.
        if (myIsEditMode)
        {
            finishEventEdit(false);

        }
        else
        {

            finish();
        }
    }

    @Override protected void handleBackPressed()
    {
        // Routes the inherited back hook through the same edit-aware logic.
        onBackPressed();
    }

    /**
     * Only enables or disables the four input fragments; toggleEditMode also updates the flag and
     * the menu.
     */
    private void toggleEventEdit(boolean inState)
    {
        myTitleFragment.setEnabled(inState);
        myColourPickerFragment.setEnabled(inState);
        myDayTimePickerFragment.setEnabled(inState);
        myLocationFragment.setEnabled(inState);
    }

    /**
     * Three outcomes: a save request sends the update, unsaved changes on back raise a discard
     * dialog, and otherwise edit mode is simply switched off.
     */
    private void finishEventEdit(boolean inSaveChanges)
    {

        if (myIsEditMode && inSaveChanges)
        {

            updateEvent(false, false);

        }
        else if (myIsEditMode && eventWasEdited())
        {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int inButtonId)
                {
                    // Only the positive button acts; the negative button just closes the dialog,
                    // leaving edit mode and the edited values in place.
                    switch (inButtonId)
                    {
                        case DialogInterface.BUTTON_POSITIVE:

                            discardEditChanges();

                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_DialogTheme);
            builder.setMessage(R.string.dialog_discard_time_slot_changes).setPositiveButton(R.string.text_discard, listener)
                    .setNegativeButton(R.string.text_continue_edit, listener).show();

        }
        else
        {
            // Also reached when nothing changed, so backing out of an untouched edit does not
            // prompt.
            toggleEditMode(false);
        }

    }

    private void toggleEditMode(boolean inState)
    {
        myIsEditMode = inState;

        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the visible item flips
        // between edit and save.
        invalidateOptionsMenu();

        toggleEventEdit(inState);

        if (inState)
        {
            TrackingUtil.trackGAScreen("Screen_Edit_slot");
        }
    }

    /**
     * Each fragment is looked up by tag first, so after recreation the existing instances keep
     * their current values and are not added twice; only missing ones are created from
     * myTimeTableClass. The order of the adds sets the on-screen order: title, separator, colour,
     * separator, day and time, location, separator.
     */
    @Override protected void addEventContentFragments()
    {

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        myTitleFragment = (EventTitleFragment) supportFragmentManager.findFragmentByTag("title");
        if (myTitleFragment == null)
        {
            // Requires a non-null title; leading and trailing spaces are dropped before it is
            // shown.
            myTitleFragment = EventTitleFragment.newInstance(myTimeTableClass.getTitle().trim());
            ft.add(R.id.create_event_fragment_container, myTitleFragment, "title");
        }

        SeparatorFragment separatorFragment = (SeparatorFragment) supportFragmentManager.findFragmentByTag("titlesep");
        if (separatorFragment == null)
        {

            separatorFragment = SeparatorFragment.newInstance();
            ft.add(R.id.create_event_fragment_container, separatorFragment, "titlesep");
        }

        myColourPickerFragment = (ColourPickerFragment) supportFragmentManager.findFragmentByTag("colour");
        if (myColourPickerFragment == null)
        {
            myColourPickerFragment = ColourPickerFragment.newInstance(myTimeTableClass.getColor());
            ft.add(R.id.create_event_fragment_container, myColourPickerFragment, "colour");
        }

        separatorFragment = (SeparatorFragment) supportFragmentManager.findFragmentByTag("daytimesep");
        if (separatorFragment == null)
        {
            separatorFragment = SeparatorFragment.newInstance();
            ft.add(R.id.create_event_fragment_container, separatorFragment, "daytimesep");
        }

        myDayTimePickerFragment = (DayTimePickerFragment) supportFragmentManager.findFragmentByTag("daytime");
        if (myDayTimePickerFragment == null)
        {
            myDayTimePickerFragment = DayTimePickerFragment.newInstance(myTimeTableClass.getStartDate(), myTimeTableClass.getEndDate());
            ft.add(R.id.create_event_fragment_container, myDayTimePickerFragment, "daytime");
        }

        myLocationFragment = (EventLocationFragment) supportFragmentManager.findFragmentByTag("location");
        if (myLocationFragment == null)
        {
            myLocationFragment = EventLocationFragment.newInstance(myTimeTableClass.getLocation());
            ft.add(R.id.create_event_fragment_container, myLocationFragment, "location");
        }

        separatorFragment = (SeparatorFragment) supportFragmentManager.findFragmentByTag("endsep");
        if (separatorFragment == null)
        {
            separatorFragment = SeparatorFragment.newInstance();
            ft.add(R.id.create_event_fragment_container, separatorFragment, "endsep");
        }

        ft.commit();

        // All four fragments start disabled, reused ones included; onCreate re-enables them when a
        // saved edit session is restored.
        myTitleFragment.setEnabled(false);
        myColourPickerFragment.setEnabled(false);
        myDayTimePickerFragment.setEnabled(false);
        myLocationFragment.setEnabled(false);

    }

    /**
     * The status job is always queued; the screen closes at once only when there is no network,
     * and otherwise waits for onJobCompleted or onJobFailure.
     */
    protected void cancelEvent(boolean inCancelAllEvents)
    {
        myProgressDialog.setMessage(getString(R.string.dialog_text_delete_time_slot));
        myProgressDialog.show();

        // update cancelled flag while we are waiting on server response
        myTimeTableClass.setStatus(1);

        // The payload is built from the class after its status has been set above.
        final String updateEventStatusPayload = JobUtil.getUpdateEventStatusPayload(myTimeTableClass, inCancelAllEvents);
        App.getInstance().getJobClientManager().addJob(new UpdateEventStatusJob(updateEventStatusPayload, this));

        // if there is no network connection, then just close the activity
        if (!NetworkConnectionManager.hasNetworkConnection(this))
        {
            // Offline, the status is set again, the locally stored copy found by event id is
            // deleted if present, and the class goes back to the caller right away.
            myTimeTableClass.setStatus(15);

            TimeTableClass existingEvent = DatabaseUtil.getTimetableClass(myTimeTableClass.getEventId());
            if (existingEvent != null)
            {
                existingEvent.delete();
            }

            finishActivity(myTimeTableClass);
        }
    }

    @Override protected void trackScreen()
    {
        TrackingUtil.trackGAScreen("Screen_Slot_details");
    }

    /**
     * Both flags are false on the only call shown, which comes from finishEventEdit.
     */
    private void updateEvent(boolean inUpdateAllEvents, boolean inUpdateFollowingEvents)
    {
        myProgressDialog.setMessage(getString(R.string.dialog_text_update_time_slot));
        myProgressDialog.show();

        // Built from the current fragment values, while the original stays in myTimeTableClass so
        // the payload can carry both.
        TimeTableClass modifiedEvent = getModifiedClass();

        final String updateEventPayload = JobUtil.getUpdateEventPayload(myTimeTableClass, modifiedEvent, inUpdateAllEvents, inUpdateFollowingEvents);
        App.getInstance().getJobClientManager().addJob(new UpdateEventJob(updateEventPayload, this));

        // if there is no network connection, then just close the activity
        if (!NetworkConnectionManager.hasNetworkConnection(this))
        {
            // Offline, the local record is updated in place with the new values and the modified
            // copy is returned; online, the job callbacks finish the screen.
            TimeTableClass existingEvent = DatabaseUtil.getTimetableClass(myTimeTableClass.getEventId());
            if (existingEvent != null)
            {
                existingEvent.update(modifiedEvent);
            }

            finishActivity(modifiedEvent);
        }
    }

    /**
     * Pushes the original values back into every fragment before disabling them, so the screen
     * shows the class as loaded.
     */
    private void discardEditChanges()
    {
        myTitleFragment.refreshEventTitle(myTimeTableClass.getTitle());
        myColourPickerFragment.refreshSelectedColour(myTimeTableClass.getColor());
        myDayTimePickerFragment.refreshDayTimes(myTimeTableClass.getStartDate(), myTimeTableClass.getEndDate());
        myLocationFragment.refreshLocation(myTimeTableClass.getLocation());

        toggleEditMode(false);
    }

    /**
     * Asks for confirmation: only the positive button starts cancelEvent, and the negative one
     * just dismisses the dialog.
     */
    private void displayCancelEventDialog(final boolean inCancelAllEvents)
    {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int inButtonId)
            {
                switch (inButtonId)
                {
                    case DialogInterface.BUTTON_POSITIVE:

                        cancelEvent(inCancelAllEvents);

                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_DialogTheme);
        builder.setMessage(R.string.dialog_confirm_time_slot_delete).setPositiveButton(R.string.text_yes, listener).setNegativeButton(R.string.text_no, listener).show();
    }

    private TimeTableClass getModifiedClass()
    {
        // Id, creator, status, group, creation date, message count, participants, reminders,
        // recurrence and duration come from the original; title, dates, location and colour come
        // from the fragments, and the modified date is the current time.
        TimeTableClass temp = new TimeTableClass();

        temp.setEventId(myTimeTableClass.getEventId());
        temp.setEventCreatorId(myTimeTableClass.getEventCreatorId());
        temp.setTitle(myTitleFragment.getEventTitle());
        temp.setStatus(myTimeTableClass.getStatus());
        temp.setStartDate(myDayTimePickerFragment.getStartDate());
        temp.setEndDate(myDayTimePickerFragment.getEndDate());
        temp.setLocation(myLocationFragment.getLocation());
        temp.setGroupId(myTimeTableClass.getGroupId());
        temp.setCreatedDate(myTimeTableClass.getCreatedDate());
        temp.setModifiedDate(new Date());
        temp.setMessageCount(myTimeTableClass.getMessageCount());
        temp.setParticipantsNoDb(myTimeTableClass.getParticipants());
        temp.setRemindersNoDb(myTimeTableClass.getReminders());
        temp.setRecurrenceNoDb(myTimeTableClass.getRecurrence());
        temp.setDuration(myTimeTableClass.getDuration());
        temp.setColor(myColourPickerFragment.getSelectedColour());
        temp.setType(1);

        return temp;
    }

    private boolean eventWasEdited()
    {
        // Compares the loaded class with a copy built from the fragments; which fields count as a
        // change is decided by isEventModified.
        return myTimeTableClass.isEventModified(getModifiedClass());
    }

    /**
     * Returns myTimeTableClass as held, under the same key this screen reads at start; used after
     * failures and empty responses.
     */
    private void finishActivity()
    {

        // need to send parcelled event back to display
        Intent intent = new Intent();
        Bundle extras = new Bundle();

        extras.putParcelable("timeTableClass", Parcels.wrap(myTimeTableClass));

        intent.putExtras(extras);
        // RESULT_OK is set on every path, including failures and timeouts.
        setResult(RESULT_OK, intent);

        myProgressDialog.hide();
        finish();
    }

    /**
     * Same as the overload above, but returns the given Event: either the server's reply or the
     * locally modified or cancelled class.
     */
    private void finishActivity(Event inEvent)
    {

        // need to send parcelled event back to display
        Intent intent = new Intent();
        Bundle extras = new Bundle();

        extras.putParcelable("timeTableClass", Parcels.wrap(inEvent));

        intent.putExtras(extras);
        setResult(RESULT_OK, intent);

        myProgressDialog.hide();
        finish();
    }

}
