/*
 * Sends a PUT request with an event update through the shared "crud-events-client" at high
 * priority. Jobs in group "update-event" run in sequence. After parsing, it records analytics
 * based on the kind of event and returns the parsed list.
 */
package garsatra.de.src.legacy.job.client.events;

import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateEventJob extends BaseJob {

    public static final String UPDATE_EVENT_JOB_TAG = "UPDATE_EVENT_JOB";
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

    public UpdateEventJob(String pRequestBody, OnJobCompletionListener pListener) {
        super(new Params(Priority.HIGH)
                .requireNetwork()
                .groupBy("update-event"), pRequestBody, pListener);
        myId = JOB_COUNTER.incrementAndGet();
        myUrlPath = "api/events/update";
        myTag = UPDATE_EVENT_JOB_TAG;
        myRequestMethod = "PUT";
        myClient = App.getInstance().getOkHttpClient("crud-events-client");
    }

    @Override
    protected List processJobResponse(String pResponseBody) {
        // Only the first parsed event decides which analytics event is recorded. An empty result
        // returns null rather than an empty list.
        List<Event> data = JobUtil.parseEventData(pResponseBody);
        if (data.size() > 0) {
            Event event = data.get(0);
            LoopingGroup eventGroup = event.getGroup();
            if (eventGroup != null) {
                // A class-type event inside a school timetable group counts as a timetable slot.
                // Any other event with a group, including a non-class event in a timetable group,
                // counts as a group event. An event without a group counts as personal.
                if (eventGroup.getType() == LoopingGroup.GROUP_TYPE_SCHOOL_TIMETABLE && event.getType() == Event.EVENT_TYPE_TIMETABLE_CLASS) {
                    TrackingUtil.trackCustomEvent("Updated_timetable_slot");
                } else {
                    TrackingUtil.trackCustomCategoryEvent("Updated_event", "Update_group_event");
                    TrackingUtil.trackFBCustomEvent("Update_group_event");
                }
            } else {
                TrackingUtil.trackCustomEvent("Updated_event", "Update_personal_event");
                TrackingUtil.trackFBCustomEvent("Update_personal_event");
            }
            return data;
        }
        return null;
    }
}
