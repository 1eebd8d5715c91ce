/*
 * Shows one page of the monthly calendar. It builds the month grid empty, then fills it from two
 * sources for the same month range: a local database read on the serial AsyncTask executor, and a
 * queued EventsIntervalDataJob whose result arrives through the OnJobCompletionListener callbacks.
 * Both lists pass through EventUtil.getCalendarViewEvents to become per-day arrays before reaching
 * CalendarMonthlyView. The fragment also hands the host's date-select listener to the view and
 * keeps the date, job priority and page index across recreation.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.content.Context;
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
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.events.EventsIntervalDataJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.EventUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarMonthlyViewFragment extends Fragment implements OnJobCompletionListener {
    /**
     * The most events a day cell can label; it is passed to the event filter and used by the
     * adapter as the overflow threshold.
     */
    public static final int DAY_MAX_EVENT_COUNT = 3;

    private Integer myPageIndex;
    private Integer myJobPriority;
    private Date myCalendarDate;

    private CalendarMonthlyView myCalendarMonthlyView;
    private OnCalendarViewSelectListener myOnCalendarViewSelectListener;

    /**
     * Incremented by each filtering pass; a pass's result is applied only if no later pass has
     * started.
     */
    private int myFilterGeneration;
    /**
     * Set when the remote job delivers, so a slower local read does not overwrite the remote data;
     * it is reset on each new request.
     */
    private boolean myRemoteEventsLoaded;

    /**
     * Values go into fields, not the arguments bundle, so after recreation they are null and
     * onCreateView restores them from the saved state.
     */
    public static CalendarMonthlyViewFragment newInstance(Date date, int priority, int pageIndex) {
        CalendarMonthlyViewFragment calendarMonthlyViewFragment = new CalendarMonthlyViewFragment();
        calendarMonthlyViewFragment.myCalendarDate = date;
        calendarMonthlyViewFragment.myJobPriority = priority;
        calendarMonthlyViewFragment.myPageIndex = pageIndex;
        return calendarMonthlyViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SparseArray<List<Event>> emptyCalendarEventData = new SparseArray<>();
        // Only fills fields that are still null, so values from newInstance take precedence; the
        // priority falls back to Priority.HIGH and the page index to 50 when the keys are missing.
        if (savedInstanceState != null) {
            if (myCalendarDate == null) {
                myCalendarDate = new Date(savedInstanceState.getLong("calendarDate"));
            }
            if (myJobPriority == null) {
                myJobPriority = savedInstanceState.getInt("jobPriority", Priority.HIGH);
            }
            if (myPageIndex == null) {
                myPageIndex = savedInstanceState.getInt("pageIndex", 50);
            }
        }

        View root = inflater.inflate(R.layout.fragment_calendar_monthly_view, container, false);
        myCalendarMonthlyView = (CalendarMonthlyView) root.findViewById(R.id.fragment_calendar_view);
        // The grid shows the month's dates with no events right away, before either data source
        // answers.
        myCalendarMonthlyView.setCalendarData(myCalendarDate, emptyCalendarEventData);
        myCalendarMonthlyView.setOnCalendarViewSelectListener(myOnCalendarViewSelectListener);
        requestCalendarMonthlyViewData(myJobPriority);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Reports this page to Firebase Analytics, with the fragment tag as the screen name
            // and the class name as the screen class.
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), getClass().getSimpleName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity receives date taps only if it implements OnCalendarViewSelectListener;
        // otherwise the listener stays null and the adapter ignores taps.
        if (context instanceof OnCalendarViewSelectListener) {
            myOnCalendarViewSelectListener = (OnCalendarViewSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on both the fragment and the view so that taps after detach do not reach the old
        // host.
        myOnCalendarViewSelectListener = null;
        if (myCalendarMonthlyView != null) {
            myCalendarMonthlyView.setOnCalendarViewSelectListener(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putLong("calendarDate", myCalendarDate.getTime());
            outState.putInt("jobPriority", myJobPriority);
            outState.putInt("pageIndex", myPageIndex);
        }
    }

    public int getPageIndex() {
        return myPageIndex;
    }

    @Override
    public void onJobCompleted(int eventId, String jobType, List list) {
        // Ignores results once the fragment is no longer added, because its view may be gone.
        if (isAdded()) {
            if (jobType.equals("GET_EVENTS_INT_JOB")) {
                // A null result counts as an empty month, which clears any locally loaded events
                // from the grid.
                if (list == null) {
                    list = new ArrayList<>();
                }
                Log.d("Calendar Event", "Successfully loaded monthly view events for month [" + myCalendarDate + "], event count [" + list.size() +"]");
                myRemoteEventsLoaded = true;
                filterCalendarMonthEventsInBackground(list);
            }
        }
    }

    @Override
    public void onJobFailure(int eventId, String jobType, String message) {
        if (jobType.equals("GET_EVENTS_INT_JOB")) {
            Log.w("Calendar Event", "Failed to load events with interval in the month date [" + myCalendarDate + "]");
        }
    }

    @Override
    public void onJobTimedOut(int eventId, String jobType, String message) {
        onJobFailure(eventId, jobType, message);
    }

    public void cancelBackgroundJobs() {
        // Cancels every queued job tagged GET_EVENTS_INT_JOB, including ones queued by other
        // pages, and logs each cancelled job's id and tags.
        App.getInstance().getJobClientManager().cancelJobsInBackground(new CancelResult.AsyncCancelCallback() {
            @Override
            public void onCancelled(CancelResult cancelResult) {
                for (Job job : cancelResult.getCancelledJobs()) {
                    Log.d("JobQueue", "Successfully cancelled job with id [" + ((BaseJob) job).getId() + "], tags [" + job.getTags() + "]");
                }
            }
        }, TagConstraint.ANY, "GET_EVENTS_INT_JOB");
    }

    public void requestCalendarMonthlyViewData(int priority) {
        final Date startDate = CalendarUtil.getStartOfMonth(myCalendarDate).toDate();
        final Date endDate = CalendarUtil.getEndOfMonth(myCalendarDate).toDate();
        // Reset before either source starts, so the local result from this request is accepted
        // until this request's remote result arrives.
        myRemoteEventsLoaded = false;

        // Fetch the local events and pre load them
        new AsyncTask<Void, Void, List<Event>>() {
            @Override
            protected List<Event> doInBackground(Void... voids) {
                return DatabaseUtil.getEvents(startDate, endDate, 1, true, true);
            }

            @Override
            protected void onPostExecute(List<Event> events) {
                super.onPostExecute(events);
                if (!myRemoteEventsLoaded) {
                    filterCalendarMonthEventsInBackground(events);
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        // The job is queued without waiting for the local read. Both results go through
        // filterCalendarMonthEventsInBackground; local events are skipped once remote events have
        // arrived, and only the most recently started filtering pass updates the grid.
        EventsIntervalDataJob eventsIntervalDataJob = new EventsIntervalDataJob(startDate, endDate, this, priority);
        App.getInstance().getJobClientManager().addJob(eventsIntervalDataJob);
    }

    private void filterCalendarMonthEventsInBackground(final List<Event> monthEvents) {
        // Example: the local read starts pass 1 and the remote result starts pass 2; if pass 1
        // finishes filtering after pass 2 began, its result is dropped.
        final int generation = ++myFilterGeneration;

        if (monthEvents.size() > 0) {
            EventUtil.getCalendarViewEvents(myCalendarDate, monthEvents, DAY_MAX_EVENT_COUNT, new EventUtil.OnEventsFilterListener() {
                @Override
                public void onEventsFilterSuccess(SparseArray<List<Event>> calendarEventSparseArray) {
                    if (generation == myFilterGeneration) {
                        myCalendarMonthlyView.replaceCalendarEventData(calendarEventSparseArray);
                    }
                }

                @Override
                public void onEventsFilterFailure() {
                    Log.d("Calendar Event", "Failed to filter unique events by day for date [" + myCalendarDate + "], month event count [" + monthEvents.size() + "]");
                }
            });
        } else {
            // Empty input skips the filter and clears the grid at once; it still bumps the
            // generation, so any filter pass still running is ignored.
            myCalendarMonthlyView.replaceCalendarEventData(new SparseArray<List<Event>>());
        }

    }
}
