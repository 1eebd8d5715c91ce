/*
 * Fetches one group's events from the start of today to one year later with a GET request through
 * the shared "fetch-data-client". Jobs in group "fetch-group-events-list" run in sequence. Server
 * events are handed to DatabaseUtil for that group. Events for the group that DatabaseUtil reports
 * as unsynced are then appended, and the combined list is returned. The URL, and so the date
 * window, is built once in the constructor, so it is fixed when the job is created, not when it
 * runs.
 */
package garsatra.de.src.legacy.job.client.groups;

import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GroupEventsDataJob extends BaseJob {

    public static final String GROUP_EVENTS_DATA_JOB_TAG = "GRP_EVENTS_DATA_JOB";
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
    private final LoopingGroup myGroup;

    public GroupEventsDataJob(LoopingGroup pGroup, OnJobCompletionListener pListener) {
        super(new Params(Priority.HIGH)
                .requireNetwork()
                .groupBy("fetch-group-events-list")
                .addTags(GROUP_EVENTS_DATA_JOB_TAG), pListener);
        myId = JOB_COUNTER.incrementAndGet();
        // The end date is the same calendar day one year after today's start, computed in the
        // default time zone.
        int intervalInYears = 1;
        Date startOfCurrentDay = CalendarUtil.getStartOfCurrentDay();
        myUrlPath = "api/v3/groups/" + pGroup.getGroupId() + "/events" +
                "?startDate=" + DateFormatUtil.getShortDateIntervalString(startOfCurrentDay) +
                "&endDate=" + DateFormatUtil.getShortDateIntervalString((new DateTime
                (startOfCurrentDay, DateTimeZone.forTimeZone
                        (TimeZone.getDefault())))
                .plusYears(intervalInYears).toDate());
        myTag = GROUP_EVENTS_DATA_JOB_TAG;
        myRequestMethod = "GET";
        myGroup = pGroup;
        myClient = App.getInstance().getOkHttpClient("fetch-data-client");
    }

    @Override
    protected List processJobResponse(String pResponseBody) throws Throwable {
        // The parse result may be null. Then nothing is passed to DatabaseUtil and only unsynced
        // events are returned.
        List<Event> groupDataEvents = JobUtil.parseEventData(pResponseBody);
        if (groupDataEvents != null) {
            DatabaseUtil.processGroupEventsInBackground(groupDataEvents, myGroup.getGroupId());
        }
        // Read after the server events have been handed to DatabaseUtil for the same group id.
        List<Event> unsyncedEvents = DatabaseUtil.getUnsyncedGroupEvents(myGroup.getGroupId());
        // Always a new list, so the method never returns null. Server events come first, followed
        // by the unsynced ones.
        List<Event> events = groupDataEvents != null
                ? new ArrayList<Event>(groupDataEvents) : new ArrayList<Event>();
        events.addAll(unsyncedEvents);
        return events;
    }
}
