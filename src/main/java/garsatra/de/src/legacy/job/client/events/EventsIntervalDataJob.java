/*
 * Fetches the user's events for a given date range and returns the parsed list without saving it.
 */
package garsatra.de.src.legacy.job.client.events;

import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.util.DateFormatUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EventsIntervalDataJob extends BaseJob {
    public static final String GET_EVENTS_INTERVAL_JOB_TAG = "GET_EVENTS_INT_JOB";
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

    public EventsIntervalDataJob(Date fromDate, Date toDate, OnJobCompletionListener onJobCompletionListener, int priority) {
        // There is no groupBy, so unlike the calendar jobs this one can run alongside other jobs.
        // The priority is the last argument here.
        super(new Params(priority).requireNetwork().addTags(GET_EVENTS_INTERVAL_JOB_TAG),
                onJobCompletionListener);
        myId = JOB_COUNTER.incrementAndGet();
        myTag = GET_EVENTS_INTERVAL_JOB_TAG;
        myUrlPath = "api/events/get_user_events/" + DateFormatUtil.getDateIntervalString(fromDate) + "/" + DateFormatUtil.getDateIntervalString(toDate);
        myRequestMethod = "GET";
        myClient = App.getInstance().getOkHttpClient("fetch-data-client");
    }

    @Override
    protected List processJobResponse(String jsonResponse) throws Throwable {
        // Nothing is saved to the database. Callers get the list that parseEventData returns.
        return JobUtil.parseEventData(jsonResponse);
    }
}
