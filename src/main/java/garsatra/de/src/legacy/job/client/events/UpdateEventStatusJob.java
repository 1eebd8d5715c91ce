/*
 * Sends a PUT request that changes the user's status on an event, at high priority in group
 * "update-event-status", through the shared "crud-events-client". The response is parsed into
 * events. If the first event's status is 1 or 15, a cancel or delete analytics event is recorded
 * depending on the event's group and type. The parsed list is returned whenever it is non-empty,
 * whatever the status. An empty list gives null.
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

public class UpdateEventStatusJob extends BaseJob {

    public static final String UPDATE_EVENT_STATUS_JOB_TAG = "UPD_EVENT_STATUS_JOB";
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

    public UpdateEventStatusJob(String pRequestBody, OnJobCompletionListener pListener) {
        super(new Params(Priority.HIGH)
                .requireNetwork()
                .groupBy("update-event-status"), pRequestBody, pListener);
        myId = JOB_COUNTER.incrementAndGet();
        myTag = UPDATE_EVENT_STATUS_JOB_TAG;
        myUrlPath = "api/events/change_event_user_status";
        myRequestMethod = "PUT";
        myClient = App.getInstance().getOkHttpClient("crud-events-client");
    }

    @Override
    protected List processJobResponse(String pResponseBody) {
        List<Event> data = JobUtil.parseEventData(pResponseBody);
        if (data.size() > 0) {
            final int statusChoice = data.get(0).getStatus();
            // Only these two status values lead to tracking. Any other status returns the data
            // without recording anything.
            if (statusChoice == 1 || statusChoice == 15) {
                Event event = data.get(0);
                LoopingGroup eventGroup = event.getGroup();
                if (eventGroup != null) {
                    // The timetable case needs both a school timetable group and a timetable-class
                    // event. A timetable group holding another kind of event falls through to the
                    // group-event branch.
                    if (eventGroup.getType() == LoopingGroup.GROUP_TYPE_SCHOOL_TIMETABLE && event.getType() == Event.EVENT_TYPE_TIMETABLE_CLASS) {
                        TrackingUtil.trackCustomEvent("Deleted_timetable_slot");
                    } else {
                        // One name is shared by the custom, Braze (Appboy) and Facebook trackers
                        // so all three record the same label.
                        final String groupEventEvName = "Canceled_group_event";
                        TrackingUtil.trackCustomEvent("Canceled_event", groupEventEvName);
                        TrackingUtil.trackAppBoyEvent(groupEventEvName);
                        TrackingUtil.trackFBCustomEvent(groupEventEvName);
                    }
                } else {
                    // Events without a group follow the same three-tracker pattern under the
                    // personal-event name.
                    final String personalEventEvName = "Canceled_personal_event";
                    TrackingUtil.trackCustomEvent("Canceled_event", personalEventEvName);
                    TrackingUtil.trackAppBoyEvent(personalEventEvName);
                    TrackingUtil.trackFBCustomEvent(personalEventEvName);
                }
            }
            return data;
        }
        return null;
    }
}
