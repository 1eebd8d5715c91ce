/*
 * Shows one week of events in a CalendarWeeklyView and keeps it loaded. newInstance stores the
 * week start, job priority and page index in fields, which onSaveInstanceState writes to the
 * bundle and onCreateView reads back after recreation. onCreateView binds an empty events map,
 * wires the two tap listeners and calls requestCalendarWeeklyViewData, whose local read and queued
 * job both feed filterWeeklyEventsInBackground, which hands a per-day map to the view. Tapping an
 * empty day opens CreateEventActivity, and a successful result reloads at high priority.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.path.android.jobqueue.CancelResult;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.TagConstraint;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.events.EventsIntervalDataJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.view.events.CreateEventActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the events of a single week and loads them from the database and the server.
 */

public class CalendarWeeklyViewFragment extends Fragment implements OnJobCompletionListener {
    private Date myWeekStartDate;
    private CalendarWeeklyView myCalendarWeeklyView;

    private int myFilterGeneration;
    private boolean myRemoteEventsLoaded;
    private OnCalendarViewSelectListener myOnCalendarViewSelectListener;
    private Integer myJobPriority;
    private Integer myPageIndex;

    public static CalendarWeeklyViewFragment newInstance(Date weekStartDate, int jobPriority, int pageIndex) {
        CalendarWeeklyViewFragment calendarWeeklyViewFragment = new CalendarWeeklyViewFragment();
        calendarWeeklyViewFragment.myWeekStartDate = weekStartDate;
        calendarWeeklyViewFragment.myJobPriority = jobPriority;
        calendarWeeklyViewFragment.myPageIndex = pageIndex;
        return calendarWeeklyViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SparseArray<List<Event>> eventsByDay = new SparseArray<>();
        // Fields set by newInstance are not restored when the system recreates the fragment, so
        // any that are null come from the saved bundle, defaulting to HIGH priority and page 50.
        if (savedInstanceState != null) {
            if (myWeekStartDate == null) {
                myWeekStartDate = new Date(savedInstanceState.getLong("weekStartDate"));
            }
            if (myJobPriority == null) {
                myJobPriority = savedInstanceState.getInt("jobPriority", Priority.HIGH);
            }
            if (myPageIndex == null) {
                myPageIndex = savedInstanceState.getInt("pageIndex", 50);
            }
        }

        View rootView = inflater.inflate(R.layout.fragment_calendar_weekly_view, container, false);

        myCalendarWeeklyView = rootView.findViewById(R.id.frag_cal_weekly_view);
        // An empty map is bound before any load, so the week's rows appear at once and every day
        // shows the create placeholder until a filtering pass delivers events.
        myCalendarWeeklyView.setCalendarData(myWeekStartDate, eventsByDay);
        // The listener captured in onAttach, which runs before onCreateView; it is null if the
        // host does not implement OnCalendarViewSelectListener.
        myCalendarWeeklyView.setOnCalendarViewSelectListener(myOnCalendarViewSelectListener);
        myCalendarWeeklyView.setOnCalendarViewSelectCreateCallback(new OnCalendarViewSelectListener() {
            @Override
            public void onCalendarDateSelect(Date date) {
                // A tap can arrive after the fragment is detached, when starting an activity from
                // it would throw, so the create flow runs only while added.
                if (isAdded()) {
                    startCreateEventActivity(date);
                }
            }
        });
        requestCalendarWeeklyViewData(myJobPriority);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Reports this screen to Firebase Analytics under the fragment's tag and class name.
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), getClass().getSimpleName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCalendarViewSelectListener) {
            myOnCalendarViewSelectListener = (OnCalendarViewSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here and in the view keeps taps from reaching a detached host; the
        // create callback stays but checks isAdded itself.
        myOnCalendarViewSelectListener = null;
        if (myCalendarWeeklyView != null) {
            myCalendarWeeklyView.setOnCalendarViewSelectListener(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new event was saved from the screen opened by startCreateEventActivity, so the week is
        // reloaded at high priority.
        if (requestCode == Constants.REQUEST_CODE_CREATE_EVENT && resultCode == Activity.RESULT_OK) {
            requestCalendarWeeklyViewData(Priority.HIGH);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // The keys written here are the ones onCreateView reads back after recreation.
            outState.putLong("weekStartDate", myWeekStartDate.getTime());
            outState.putInt("jobPriority", myJobPriority);
            outState.putInt("pageIndex", myPageIndex);
        }
    }

    public int getPageIndex() {
        return myPageIndex;
    }

    @Override
    public void onJobCompleted(int jobId, String tag, List payload) {
        // Results arriving while the fragment is not added are dropped. A null payload becomes an
        // empty list, which clears the week so every day shows the placeholder.
        if (isAdded()) {
            if (tag.equals("GET_EVENTS_INT_JOB")) {
                List<Event> monthToLoadEvents = payload == null ? new ArrayList<Event>() : payload;
                Log.d("Calendar Event", "Successfully loaded weekly view events for week [" + myWeekStartDate + "], event count [" + monthToLoadEvents.size() + "]");
                // Set before filtering so a local database result that arrives later is skipped
                // and cannot replace the job's events.
                myRemoteEventsLoaded = true;
                filterWeeklyEventsInBackground(monthToLoadEvents);
            }
        }
    }

    @Override
    public void onJobFailure(int jobId, String tag, String message) {
        // Only logs; whatever the local read displayed stays on screen.
        if (tag.equals("GET_EVENTS_INT_JOB")) {
            Log.w("Calendar Event", "Failed to load events with interval in the week period starting [" + myWeekStartDate + "]");
        }
    }

    @Override
    public void onJobTimedOut(int jobId, String tag, String message) {
        onJobFailure(jobId, tag, message);
    }

    public void cancelBackgroundJobs() {
        // Matches by tag alone, so every queued job tagged GET_EVENTS_INT_JOB is cancelled,
        // whichever fragment queued it; the callback only logs each cancelled job.
        App.getInstance().getJobClientManager().cancelJobsInBackground(new CancelResult.AsyncCancelCallback() {
            @Override
            public void onCancelled(CancelResult cancelResult) {
                for (Job job : cancelResult.getCancelledJobs()) {
                    Log.d("JobQueue", "Successfully cancelled job with id [" + ((BaseJob) job).getId() + "], tags [" + job.getTags() + "]");
                }
            }
        }, TagConstraint.ANY, "GET_EVENTS_INT_JOB");
    }

    /**
     * Two loads run. The database read goes through the serial AsyncTask executor, and the queued
     * job reports through onJobCompleted. Local events are skipped once the job's have arrived,
     * and only the most recently started filtering pass replaces the map.
     */
    public void requestCalendarWeeklyViewData(final int priority) {
        // Computed once so both loads cover the same week end.
        final Date weekEndDate = CalendarUtil.getEndOfWeek(myWeekStartDate).toDate();
        // Reset so this reload's local result is shown again unless the job's result arrives
        // first.
        myRemoteEventsLoaded = false;
        new AsyncTask<Void, Void, List<Event>>() {
            @Override
            protected List<Event> doInBackground(Void... voids) {
                return DatabaseUtil.getEvents(myWeekStartDate, weekEndDate,
                        1, true, true);
            }

            @Override
            protected void onPostExecute(List<Event> events) {
                super.onPostExecute(events);
                if (!myRemoteEventsLoaded) {
                    filterWeeklyEventsInBackground(events);
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        App.getInstance().getJobClientManager().addJob(new EventsIntervalDataJob(myWeekStartDate, weekEndDate, this, priority));
    }

    private void filterWeeklyEventsInBackground(final List<Event> weekEvents) {
        // Each pass takes a new generation number and only the latest may replace the map: if the
        // local pass gets 1 and the job's pass gets 2, a late result from pass 1 is discarded. An
        // empty list also takes a number, so it clears the view at once and discards any pass
        // still outstanding.
        final int generation = ++myFilterGeneration;
        if (weekEvents.size() > 0) {
            Date firstDayVisibleOnCalendar = myWeekStartDate;
            Date lastDayVisibleOnCalendar = CalendarUtil.getEndOfWeek(myWeekStartDate).toDate();
            EventUtil.getCalendarViewEvents(firstDayVisibleOnCalendar,
                    lastDayVisibleOnCalendar, weekEvents, -1, new EventUtil.OnEventsFilterListener() {
                        @Override
                        public void onEventsFilterSuccess(SparseArray<List<Event>> sortedEventsByDay) {
                            if (generation == myFilterGeneration) {
                                myCalendarWeeklyView.replaceCalendarEventData(sortedEventsByDay);
                            }
                        }

                        @Override
                        public void onEventsFilterFailure() {
                            // Only logs; the view keeps its previous map.
                            Log.d("Calendar Event", "Failed to filter unique events by day for week starting ["
                                    + myWeekStartDate + "], week event count [" + weekEvents.size() + "]");
                        }
                    });
        } else {
            myCalendarWeeklyView.replaceCalendarEventData(new SparseArray<List<Event>>());
        }
    }
    private void startCreateEventActivity(Date selectedDate) {
        Intent createEventIntent = new Intent(getActivity(), CreateEventActivity.class);
        // The selected day is passed in milliseconds, and the request code is the one
        // onActivityResult checks before reloading.
        createEventIntent.putExtra("eventStartDate", selectedDate.getTime());
        startActivityForResult(createEventIntent, Constants.REQUEST_CODE_CREATE_EVENT);
    }
}
