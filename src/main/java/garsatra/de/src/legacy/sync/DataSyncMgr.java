/*
 * Pushes locally stored events to the server by queuing create-event jobs, and tracks the jobs in
 * flight in a static SparseArray keyed by job id. A queued event is re-saved under the local id
 * "CREATE_EVENT_JOB_<jobId>". getUnsyncedEventJobId parses that id back, so eventJobExists can
 * skip events whose job is still registered. When the job client reports a job added, the event is
 * stored under its new id and the job is registered. Completion deletes those local rows, and
 * completion, failure, timeout or cancellation each remove the job from the map.
 * requestEventDataSync collapses duplicate unsynced rows and queues one job per distinct event at
 * low priority.
 */
package garsatra.de.src.legacy.sync;

import android.util.Log;
import android.util.SparseArray;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.events.CreateEventJob;
import garsatra.de.src.legacy.job.client.listeners.OnNewJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.view.events.OnCreateEventCallback;

import java.util.ArrayList;
import java.util.List;

public class DataSyncMgr
{
    private static final String TAG = "JobQueue";

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static DataSyncMgr theInstance;
    /**
     * Static, but it is only created in the constructor, so it is null until getInstance has run
     * once.
     */
    private static SparseArray<CreateEventJob> theEventJobQueue;

    public static DataSyncMgr getInstance()
    {
        if(theInstance == null)
        {
            theInstance = new DataSyncMgr();
        }

        return theInstance;
    }

    private DataSyncMgr()
    {
        theEventJobQueue = new SparseArray<>();
    }

    /**
     * For example, job id 42 gives "CREATE_EVENT_JOB_42".
     */
    public static String getUnsyncedEventId(int jobId)
    {
        return "CREATE_EVENT_JOB_" + jobId;
    }

    /**
     * Returns the integer after the last underscore of the event id, or -1. For example,
     * "CREATE_EVENT_JOB_42" gives 42. "abc_" gives -1 because the underscore is the last
     * character. "abc_x" logs a warning and gives -1. An id with no underscore gives -1, and so
     * does a null event.
     */
    public static int getUnsyncedEventJobId(Event event)
    {
        int unsyncedEventJobId = -1;

        if(event != null)
        {
            String eventId = event.getEventId();
            String jobIdStr;
            int lastSeperatorIndex = eventId.lastIndexOf("_");

            // Requires at least one character after the separator, so substring never yields an
            // empty string to parse.
            if(lastSeperatorIndex > -1 && lastSeperatorIndex < (eventId.length() - 1))
            {
                jobIdStr = eventId.substring(lastSeperatorIndex + 1);
                try
                {
                    unsyncedEventJobId = Integer.valueOf(jobIdStr);
                }
                catch(NumberFormatException nfe)
                {
                    Log.w(TAG, "Failed to parse job id for event ["
                            + eventId + " - "
                            + event.getTitle()
                            + "]");
                }
            }
        }

        return unsyncedEventJobId;
    }

    public void createSyncEventJobInQueue(final Event event, int priority)
    {
        createSyncEventJobInQueue(event, priority, null);
    }

    // Queue a job to create an event on the server
    public void createSyncEventJobInQueue(final Event event, int priority, final OnCreateEventCallback onCreateEventCallback)
    {
        // Skips an event whose parsed job id is still registered, which prevents a second job for
        // the same event.
        if (eventJobExists(event) == false)
        {
            // The payload is built from the event before its id is replaced in onJobAdded.
            String eventJsonPayload = JobUtil.getCreateEventPayload(event);
            // The job enters the local map only in onJobAdded, after the job client has assigned
            // its id.
            final CreateEventJob job = new CreateEventJob(eventJsonPayload, event.getMessageNote(), priority, null);
            job.setOnNewJobCompletionListener(new OnNewJobCompletionListener()
            {
                @Override
                public void onJobAdded(int jobId, String tag)
                {
                    // An existing event object may have been stored under this event id;
                    // if so, delete it before saving the edited one.
                    Event unsyncedEvent = DatabaseUtil.getEvent(event.getEventId());
                    // The lookup uses the event's old id, so it has to run before setEventId
                    // below.
                    if (unsyncedEvent != null) {
                        unsyncedEvent.delete();
                    }

                    // and update ids
                    event.setEventId(DataSyncMgr.getUnsyncedEventId(jobId));

                    // Saving under the temporary id lets getUnsyncedEventJobId map this event back
                    // to its job on a later sync pass.
                    event.save();

                    // Registered only now, because job.getId() is meaningful only once the job
                    // client has added the job.
                    addEventJobToQueue(job);
                    if(onCreateEventCallback != null)
                    {
                        onCreateEventCallback.onCreateEventCallback(event);
                    }
                }

                @Override
                public void onJobCompleted(int jobId, String tag, List results)
                {
                    // The server now has the event, so every local row carrying this job's
                    // temporary id is removed.
                    Event.deleteAll(Event.class, "EVENT_ID = ? ", DataSyncMgr.getUnsyncedEventId(jobId));
                    // Removal happens on every outcome, so a later requestEventDataSync can queue
                    // the event again if it is still stored.
                    theEventJobQueue.remove(jobId);

                    if (theEventJobQueue.get(jobId) == null)
                        Log.d(TAG, "Successfully removed queued (Sync Successful) Create Event job with id [" + jobId + "]");
                }

                @Override
                public void onJobFailure(int jobId, String tag, String error)
                {
                    theEventJobQueue.remove(jobId);

                    if (theEventJobQueue.get(jobId) == null)
                        Log.d(TAG, "Successfully removed queued (Sync Failed) Create event job with id [" + jobId + "]");
                }

                @Override
                public void onJobTimedOut(int jobId, String tag, String error)
                {
                    theEventJobQueue.remove(jobId);

                    if (theEventJobQueue.get(jobId) == null)
                        Log.d(TAG, "Successfully removed queued (Sync Request Timed Out) Create event job with id [" + jobId + "]");
                }

                @Override
                public void onJobCancelled(int jobId, String tag)
                {
                    theEventJobQueue.remove(jobId);

                    if (theEventJobQueue.get(jobId) == null)
                        Log.d(TAG, "Successfully removed queued (Sync Request Cancelled) Create event job with id [" + jobId + "]");
                }
            });

            // Without a connection the job is never added, so onJobAdded does not run and nothing
            // is saved or registered. The event keeps its old id for a later attempt.
            if (NetworkConnectionManager.hasNetworkConnection())
                App.getInstance().getJobClientManager().addJob(job);
        }
    }

    /**
     * Collects unsynced events, deletes duplicate database rows that share an event id, and queues
     * one create job per distinct id.
     */
    public void requestEventDataSync()
    {
        // compile a distinct list of unsynced events
        // get a list of all unsynced events
        List<Event> unsyncedEvents = DatabaseUtil.getUnsyncedEvents(0, true);

        // assure no duplicates
        List<Event> distinctEventsList = new ArrayList<>();
        List<String> distinctEventIds = new ArrayList<>();
        List<Event> eventsList;
        Event event;

        for (Event unsyncedEvent : unsyncedEvents) {
            event = unsyncedEvent;

            // check if the database holds more than one copy of this event
            if (DatabaseUtil.getEventCount(event.getEventId()) > 1) {
                // delete any extras
                eventsList = DatabaseUtil.getEvents(event.getEventId());

                // Starts at 1 so the row at index 0 is kept.
                for (int i = 1; i < eventsList.size(); i++) {
                    eventsList.get(i).delete();
                }

                // use the first (and only) copy
                event = eventsList.get(0);
            }

            // check if this is a distinct event
            if (!distinctEventIds.contains(event.getEventId())) {
                distinctEventsList.add(event);
                distinctEventIds.add(event.getEventId());
            }
        }

        for(Event unsyncedEvent : distinctEventsList)
        {
            // Each event still goes through the eventJobExists check, so events with a registered
            // job are not queued twice.
            createSyncEventJobInQueue(unsyncedEvent, Priority.LOW);
        }
    }

    private boolean eventJobExists(Event event)
    {
        // An id that does not parse gives -1, which matches no registered job.
        return theEventJobQueue.get(getUnsyncedEventJobId(event)) != null;
    }

    private void addEventJobToQueue(CreateEventJob job)
    {
        // Guards against registering the same job id twice.
        if(theEventJobQueue.get(job.getId()) == null)
        {
            theEventJobQueue.put(job.getId(), job);
            Log.d(TAG, "Successfully queued Create Event job with id [" + job.getId() + "]");
        }
    }
}
