/*
 * Fetches events from now until the end of the day six weeks later for the calendar widget, using
 * the background-operations HTTP client. The parsed events are returned as is, with no database
 * writes.
 */
package garsatra.de.src.legacy.job.client.events;

import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.util.DateFormatUtil;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EventsCalendarWidgetDataJob extends BaseJob {
    public static final String GET_EVENTS_CAL_WIDGET_DATA_JOB_TAG = "GET_EVENTS_CAL_WIDGET_DATA_JOB";
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

    public EventsCalendarWidgetDataJob(OnJobCompletionListener onJobCompletionListener) {
        // Fixed at HIGH priority, in its own group, so it never waits behind the calendar-screen
        // fetch jobs.
        super(new Params(Priority.HIGH).requireNetwork().addTags(GET_EVENTS_CAL_WIDGET_DATA_JOB_TAG).groupBy("fetch-events-calendar-widget-data"),
                onJobCompletionListener, true);

        // The time is taken in the device's default zone. For example, if now is a Tuesday at
        // 09:30, the end is the Tuesday six weeks later at 23:59:59.999.
        DateTime date = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        DateTime endDate = date.plusWeeks(6).millisOfDay().withMaximumValue();
        myId = JOB_COUNTER.incrementAndGet();
        myTag = GET_EVENTS_CAL_WIDGET_DATA_JOB_TAG;
        myUrlPath = "api/events/get_user_events/" + DateFormatUtil.getDateIntervalString(date.toDate()) + "/" + DateFormatUtil.getDateIntervalString(endDate.toDate());
        myRequestMethod = "GET";
        myClient = App.getInstance().getOkHttpClient("bg-ops-client");
    }

    @Override
    protected List processJobResponse(String jsonResponse) throws Throwable {
        // The parsed list, or whatever parseEventData returns, goes straight to BaseJob.
        return JobUtil.parseEventData(jsonResponse);
    }
}
