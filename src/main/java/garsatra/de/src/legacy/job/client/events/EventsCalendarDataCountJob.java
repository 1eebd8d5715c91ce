/*
 * Fetches the user's events between two dates and returns them without saving anything.
 * processJobResponse passes the server JSON through JobUtil.getAlteredRecurrenceResponse, reads
 * its "data" array, and turns it into Event objects with Gson.
 */
package garsatra.de.src.legacy.job.client.events;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.DateFormatUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EventsCalendarDataCountJob extends BaseJob {
    public static final String GET_EVENTS_CAL_DATA_COUNT_JOB_TAG = "GET_EVENTS_CAL_DATA_COUNT_JOB";
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

    public EventsCalendarDataCountJob(Date fromDate, Date toDate, int priority, OnJobCompletionListener onJobCompletionListener) {
        // Shares the "fetch-events-calendar-data" group with EventsCalendarDataJob, so the queue
        // never runs the two at once. The tag lets queued jobs of this kind be found by tag.
        super(new Params(priority).requireNetwork().addTags(GET_EVENTS_CAL_DATA_COUNT_JOB_TAG).groupBy("fetch-events-calendar-data"),
                onJobCompletionListener);
        myId = JOB_COUNTER.incrementAndGet();
        myTag = GET_EVENTS_CAL_DATA_COUNT_JOB_TAG;
        // Both dates are formatted by DateFormatUtil and placed in the path, as from/to segments.
        myUrlPath = "api/events/get_user_events/" + DateFormatUtil.getDateIntervalString(fromDate) + "/" + DateFormatUtil.getDateIntervalString(toDate);
        myRequestMethod = "GET";
        myClient = App.getInstance().getOkHttpClient("fetch-data-client");
    }

    @Override
    protected List processJobResponse(String jsonResponse) throws Throwable {
        // The response is rewritten by JobUtil before any parsing takes place.
        jsonResponse = JobUtil.getAlteredRecurrenceResponse(jsonResponse);
        // getAsJsonObject throws if the top-level JSON is not an object, so the exception leaves
        // processJobResponse.
        JsonObject response = (new JsonParser()).parse(jsonResponse).getAsJsonObject();
        JsonElement je = response.get("data");
        if (je != null) {
            // The Gson instance reads only fields marked @Expose, so any other Event field stays
            // at its default.
            Event[] events = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().
                    fromJson(je, Event[].class);
            if (events != null) {
                return Arrays.asList(events);
            }
        }
        // Returns null when "data" is absent or deserializes to null.
        return null;
    }
}
