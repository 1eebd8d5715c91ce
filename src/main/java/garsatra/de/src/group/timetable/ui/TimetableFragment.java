/*
 * Shows one group's weekly timetable and opens the screens that create or edit its classes.
 * Creation, restore and activity results all go through requestStudentTimeTableData. That method
 * first reads the local database on a background thread, then queues a GroupClassesDataJob whose
 * callbacks come back to this fragment. Both loads pass their lists to filterTimetableClasses,
 * which groups them by LocalDateTime for TimeTableView. The group is held in myGroup and carried
 * through saved state and every launched intent with Parceler.
 */
package garsatra.de.src.group.timetable.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.client.classes.GroupClassesDataJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.classes.CreateClassActivity;
import garsatra.de.src.legacy.view.classes.EditClassActivity;
import garsatra.de.src.legacy.view.classes.OnTimeTableSlotSelectListener;
import garsatra.de.src.legacy.view.classes.TimeTableView;
import garsatra.de.src.legacy.view.home.eventsCalendar.BaseEventViewFragment;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.parceler.Parcels;

public class TimetableFragment extends BaseEventViewFragment
        implements OnJobCompletionListener {
    /**
     * The two request codes must differ so that onActivityResult can tell a finished creation from
     * a finished edit.
     */
    private static final int CREATE_CLASS_REQUEST_CODE = 24002;
    private static final int EDIT_CLASS_REQUEST_CODE = 25002;
    /**
     * The job manager reports this tag back in the completion callbacks, so onJobCompleted can
     * ignore results from other jobs.
     */
    private static final String GRP_CLASSES_DATA_JOB_TAG = "GRP_CLASSES_DATA_JOB";

    /**
     * This is set by newInstance or restored from saved state. It is read on a background thread
     * in requestStudentTimeTableData, so it must be non-null before the view is created.
     */
    private LoopingGroup myGroup;
    private TimeTableView myStudentTimeTableView;
    private ProgressBar myProgressBar;
    private FloatingActionButton myNewClassBtn;

    public TimetableFragment() {
        // This assigns the view id field inherited from BaseEventViewFragment.
        myViewId = 3;
    }

    /**
     * The group is stored in a field rather than in fragment arguments. After the fragment is
     * recreated, it comes back only through onSaveInstanceState and the "group" key.
     */
    public static TimetableFragment newInstance(LoopingGroup group) {
        TimetableFragment fragment = new TimetableFragment();
        fragment.myGroup = group;
        return fragment;
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_timetable_view,
                container, false);
        // The saved copy replaces the field, because a fragment recreated by the system gets its
        // field values only from this bundle.
        if (savedInstanceState != null) {//Restore the fragment's state
            Parcelable savedGroup = savedInstanceState.getParcelable("group");
            if (savedGroup != null) {
                myGroup = (LoopingGroup) Parcels.unwrap(savedGroup);
            }
        }
        myStudentTimeTableView = v.findViewById(R.id.frag_student_timetable_view);
        myProgressBar = v.findViewById(R.id.frag_student_timetable_progress_bar);
        myNewClassBtn = v.findViewById(R.id.frag_student_timetable_new_class_btn);

        // The button is tinted only when the group has a colour string, which Color.parseColor
        // reads as a hex colour such as "#FF5722".
        if (myGroup != null && myGroup.getColour() != null) {
            myNewClassBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(myGroup.getColour())));
        }
        // The progress bar replaces the timetable until the local read finishes in onPostExecute.
        toggleProgressLoader(true);
        requestStudentTimeTableData();//update timetable with group's time table classes
        myNewClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCreateClassActivity();
            }
        });
        myStudentTimeTableView.setOnTimetableSlotSelectListener(new OnTimeTableSlotSelectListener() {
            @Override
            public void onSelectClass(TimeTableClass userData) {//selected a timeTableClass
                startEditClassActivity(userData);
            }

            @Override
            public void onSelectTimeSlot(LocalDateTime timeOfDay, LocalDateTime date) {
                // Selecting an empty slot prefills the create screen with the slot's times,
                // converted from Joda LocalDateTime to java.util.Date.
                startCreateClassActivity(timeOfDay.toDate(), date.toDate());
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // getActivity() is null when the fragment is detached, and FirebaseAnalytics needs a
        // context.
        if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(),
                    this.getClass().getSimpleName());
        }
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {//Save the fragments state
        super.onSaveInstanceState(outState);
        // The group is wrapped under the same "group" key that onCreateView unwraps.
        if (outState != null && myGroup != null) {
            outState.putParcelable("group", Parcels.wrap(myGroup));
        }
    }

    /**
     * Results with any other request code, or without RESULT_OK, trigger no reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CREATE_CLASS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // After a creation the loader is shown again. An edit reloads without hiding
                    // the current timetable.
                    toggleProgressLoader(true);
                    requestStudentTimeTableData();
                }
                break;
            case EDIT_CLASS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    requestStudentTimeTableData();
                }
                break;
        }
    }

    @Override
    public void onJobCompleted(int jobId, String tag, List result) {
        // The job may finish after the fragment has detached, and then its views and context must
        // not be touched.
        if (isAdded()) {
            toggleProgressLoader(false);
            // The loader is hidden for any finished job, but only this fragment's tag with a
            // non-null list replaces the timetable.
            if (tag.equals(GRP_CLASSES_DATA_JOB_TAG) && result != null) {
                filterTimetableClasses(result);
            }
        }
    }

    @Override
    public void onJobFailure(int jobId, String tag, String errorMsg) {
        if (isAdded()) {
            toggleProgressLoader(false);
            // getContext() can still return null even while the fragment is added, so it is
            // checked before building the Toast.
            if (getContext() != null) {
                Toast.makeText(getContext(), R.string.text_failed_sync_timetable, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onJobTimedOut(int jobId, String tag, String errorMsg) {
        // A timeout is logged and then handled exactly like a failure, so the user sees the same
        // sync-failed message.
        Log.e("Timetable Class", "Failed to load class timetable request timed out.");
        onJobFailure(jobId, tag, errorMsg);
    }

    /**
     * Two loads feed filterTimetableClasses: the local copy first, then the server's, which is
     * requested only once the local copy is shown so that it stays. SERIAL_EXECUTOR runs queued
     * local reads one at a time in submission order.
     */
    private void requestStudentTimeTableData() {
        // An anonymous AsyncTask holds the fragment until the read completes.
        new AsyncTask<Void, Void, List<TimeTableClass>>() {
            @Override
            protected List<TimeTableClass> doInBackground(Void... voids) {
                // This runs off the main thread, so only the database read happens here and no
                // views are touched.
                return DatabaseUtil.getGroupTimetableClasses(myGroup.getGroupId());
            }

            @Override
            protected void onPostExecute(List<TimeTableClass> timetableClass) {
                super.onPostExecute(timetableClass);
                // The local result is shown before the server request is queued, so the loader is
                // already hidden while the server data loads.
                toggleProgressLoader(false);
                filterTimetableClasses(timetableClass);
                // The job reports back to this fragment through OnJobCompletionListener, and the
                // server list then replaces what the local read showed.
                App.getInstance().getJobClientManager()
                        .addJob(new GroupClassesDataJob(myGroup, TimetableFragment.this));
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * An empty list clears the view with an empty map. A non-empty list is grouped by GroupUtil
     * and shown only on success, so a failed grouping leaves the previous data on screen.
     */
    private void filterTimetableClasses(List<TimeTableClass> timetableClass) {
        // Both branches track a screen name, "Screen_Empty_timetable" or
        // "Screen_Filled_timetable", so analytics can tell empty timetables from filled ones.
        if (timetableClass.size() > 0) {
            GroupUtil.getTimetableClassData(timetableClass, new GroupUtil.OnTimeTableClassesFilterListener() {
                @Override
                public void onTimeTableClassFilterSuccess(HashMap<LocalDateTime, List<TimeTableClass>> filterData) {
                    TrackingUtil.trackGAScreen("Screen_Filled_timetable");
                    myStudentTimeTableView.replaceTimeTableClassData(filterData);
                }

                @Override
                public void onTimeTableClassFilterFailure() {
                    TrackingUtil.trackGAScreen("Screen_Filled_timetable");
                }
            });

        } else {
            TrackingUtil.trackGAScreen("Screen_Empty_timetable");
            myStudentTimeTableView.replaceTimeTableClassData(new HashMap<LocalDateTime, List<TimeTableClass>>());
        }
    }

    private void startCreateClassActivity() {
        Intent createClass = new Intent(getActivity(), CreateClassActivity.class);
        createClass.putExtra("group", Parcels.wrap(myGroup));
        startActivityForResult(createClass, CREATE_CLASS_REQUEST_CODE);
    }

    /**
     * The times are sent as epoch milliseconds through Date.getTime(), so the receiving activity
     * reads them as long extras.
     */
    private void startCreateClassActivity(Date startTime, Date endTime) {
        Intent createClass = new Intent(getActivity(), CreateClassActivity.class);
        createClass.putExtra("group", Parcels.wrap(myGroup));
        createClass.putExtra("classStartDayTime", startTime.getTime());
        createClass.putExtra("classEndDayTime", endTime.getTime());
        startActivityForResult(createClass, CREATE_CLASS_REQUEST_CODE);
    }

    /**
     * The selected class and the group are both wrapped with Parceler, so the edit screen gets
     * copies of them in the intent.
     */
    private void startEditClassActivity(TimeTableClass userData) {
        Intent editClass = new Intent(getActivity(), EditClassActivity.class);
        editClass.putExtra("group", Parcels.wrap(myGroup));
        editClass.putExtra("timeTableClass", Parcels.wrap(userData));
        startActivityForResult(editClass, EDIT_CLASS_REQUEST_CODE);
    }

    /**
     * Exactly one of the progress bar and the timetable is visible at a time. GONE is used rather
     * than INVISIBLE, so the hidden view takes no space.
     */
    private void toggleProgressLoader(boolean toggle) {
        myProgressBar.setVisibility(toggle ? View.VISIBLE : View.GONE);
        myStudentTimeTableView.setVisibility(toggle ? View.GONE : View.VISIBLE);
    }

    /**
     * This override and the two below meet BaseEventViewFragment's contract with a null
     * description, no reaction to dates and no selected date.
     */
    @Override
    public String getEventViewDesc() {
        return null;
    }

    @Override
    public void refreshEventView(Date date) {
        //do nothing
        //This fragment does not display dates
    }

    @Override
    public Date getSelectedDate() {
        return null;
    }
}
