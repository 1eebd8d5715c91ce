/*
 * Loads calendar events for a date range, saves the server's events for that range locally, and
 * returns them together with the local events not yet synced. The job keeps its dates so
 * processJobResponse can query the database for the same range, and callers can read that range
 * back through the getters.
 */
package garsatra.de.src.legacy.job.client.events;

import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EventsCalendarDataJob extends BaseJob {
    public static final String GET_EVENTS_CAL_DATA_JOB_TAG = "GET_EVENTS_CAL_DATA_JOB";
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
    /**
     * Set once in the constructor from the same dates used in the URL. The database calls below
     * rely on this match.
     */
    private Date myFromDate;
    private Date myToDate;

    public EventsCalendarDataJob(Date fromDate, Date toDate, int priority, OnJobCompletionListener onJobCompletionListener) {
        super(new Params(priority).requireNetwork().addTags(GET_EVENTS_CAL_DATA_JOB_TAG).groupBy("fetch-events-calendar-data"),
                onJobCompletionListener);
        myId = JOB_COUNTER.incrementAndGet();
        myTag = GET_EVENTS_CAL_DATA_JOB_TAG;
        myUrlPath = "api/events/get_user_events/" + DateFormatUtil.getDateIntervalString(fromDate) + "/" + DateFormatUtil.getDateIntervalString(toDate);
        myRequestMethod = "GET";
        myFromDate = fromDate;
        myToDate = toDate;
        myClient = App.getInstance().getOkHttpClient("fetch-data-client");
    }

    public Date getFromDate() {
        return myFromDate;
    }

    public Date getToDate() {
        return myToDate;
    }

    @Override
    protected List processJobResponse(String jsonResponse) throws Throwable {
        List<Event> eventList = JobUtil.parseEventData(jsonResponse);
        if (eventList != null) {
            // The database is updated for this range only when parsing succeeded.
            DatabaseUtil.processEventsInBackground(eventList, myFromDate, myToDate);
        }

        // Unsynced local events are added even when the server returned nothing, so unsent events
        // still appear.
        List<Event> unsyncedEvents = DatabaseUtil.getUnsyncedEvents(myFromDate, myToDate, 0, true);
        // Copies into a new list so that appending does not change the parsed list. The result is
        // never null: server events come first, then unsynced ones.
        List<Event> allEvents = eventList != null ? new ArrayList<>(eventList) : new ArrayList<Event>();
        allEvents.addAll(unsyncedEvents);
        return allEvents;
    }
}
