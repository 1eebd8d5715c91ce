/*
 * Runs one Google Calendar import at a time and turns the fetched events into queued import jobs.
 * A singleton holds the shared state: the retained AsyncTask, a single-thread executor, a map of
 * pending import jobs and a running count of imported events. The task fetches events from the
 * given calendar IDs in the background and converts those not already stored, keeping at most 200.
 * It then starts a timer that pushes estimated progress and, on the main thread, splits the
 * converted events into batched jobs for the job manager. Each job result shrinks the job map, and
 * the result reported while one entry remains ends the import through handleImportCompletion,
 * which records history, notifies the callback on the main thread and resets the shared state.
 * Progress runs 0–10 while fetching, 10–30 while converting, 30–98 from the timer, and 100 on
 * success.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.calendar.model.Event;
import com.path.android.jobqueue.JobManager;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.events.ImportEventsJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.EventImportHistory;
import garsatra.de.src.legacy.model.GoogleEvent;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.StringUtil;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventImportMgr {

    // Static reference to our singleton
    private static EventImportMgr theInstance;
    /**
     * Being single-threaded, it runs import tasks one after another. getInstance creates it lazily
     * and stopPendingImports sets it to null, so the next getInstance call creates a fresh
     * executor.
     */
    private static ExecutorService theImportCalExecutor;
    /**
     * The conversion loop stops once this many new events are collected, so no more than 200
     * events are queued per import.
     */
    private static final int EVENT_IMPORT_TOTAL_LIMIT = 200;
    /**
     * Non-recurring events are batched 25 per job, so for example 60 events become jobs of 25, 25
     * and 10.
     */
    private static final int SINGLE_EVENT_IMPORT_BATCH_LIMIT = 25;
    /**
     * Recurring events are batched 5 per job, so 12 of them become jobs of 5, 5 and 2.
     */
    private static final int REC_EVENT_IMPORT_BATCH_LIMIT = 5;

    // a singleton

    private EventImportMgr() {
    }

    /**
     * Also recreates the executor after stopPendingImports has cleared it, so this must be called
     * before executeImportCalendarTask passes the executor on.
     */
    public static EventImportMgr getInstance() {
        // Make sure we only have one per VM, which on Android
        // also makes it a singleton per application.
        if( theInstance == null )
            theInstance = new EventImportMgr();
        if(theImportCalExecutor == null)
            theImportCalExecutor = Executors.newSingleThreadExecutor();
        return theInstance;
    }

    /**
     * shutdownNow interrupts the running task and returns the queued ones, which are never
     * started. If the import is still marked in progress and cancel(true) fails, the task is
     * flagged completed so the progress timer stops on its next tick. The failure is then recorded
     * with a null listener, so history is written but no UI callback fires. When cancel succeeds,
     * onCancelled finishes the import instead.
     */
    public static void stopPendingImports() {
        if(theImportCalExecutor != null) {
            List<Runnable> tasks = theImportCalExecutor.shutdownNow();
            if(getInstance().isImportInProgress() && !getInstance().myImportGoogleCalendarEventsTask.cancel(true)) {
                Log.w("Import", "Failed to cancel Calendar import task");
                getInstance().myImportGoogleCalendarEventsTask.setCompleted(true);
                getInstance().handleImportCompletion(false, "Calendar import task was force cancelled", 0, null);
            }
            theImportCalExecutor = null;
            Log.d("Import", "Shutting down import executor with tasks running: " + tasks);
        }
    }

    /**
     * Check if an import is running
     */
    public boolean isImportInProgress() {
        return myImportInProgress;
    }

    public boolean hasImportedEvents() {
        return myHasImportedEvents;
    }

    public void setHasImportedEvents(boolean hasImportedEvents) {
        myHasImportedEvents = hasImportedEvents;
    }

    /**
     * Maps job id to queued job. Its size is how the completion handlers detect the last
     * outstanding job. handleImportCompletion replaces it with an empty map.
     */
    public SparseArray<ImportEventsJob> myImportEventsJobQueue = new SparseArray<>();
    /**
     * Sum of the result sizes reported by finished jobs, passed as the total on success.
     */
    public int myImportQueueTotalEventCount = 0;
    /**
     * The one retained task. It is null when idle and is reused by
     * getImportGoogleCalendarEventsTask until handleImportCompletion clears it.
     */
    public ImportGoogleCalendarEventsTask myImportGoogleCalendarEventsTask;
    /**
     * Replaced on every getImportTimer call. The previous timer is cancelled first.
     */
    public Timer myImportProgressTimer;
    public TimerTask myImportProgressTimerTask;

    public boolean myHasImportedEvents = false;
    /**
     * Set true in onPreExecute and false in handleImportCompletion.
     */
    public boolean myImportInProgress = false;

    /**
     * Splits the converted events into non-recurring and recurring lists and enqueues them with
     * their own batch sizes. For a null or empty list, no jobs are created. Instead, a zero-count
     * history entry is saved and a placeholder is put under id -1 so the map holds exactly one
     * entry. The listener is then told a job completed with an empty result, which drives the
     * listener from onPostExecute to finish the import as a success with 0 events.
     */
    void importLoopingEvents(List<GoogleEvent> looping_events, OnJobCompletionListener taskFinishListener) {
        if(looping_events != null && looping_events.size() > 0) {
            List<GoogleEvent> non_recurring_events = EventUtil.getNonRecurringEvents(looping_events);
            List<GoogleEvent> recurring_events = EventUtil.getRecurringEvents(looping_events);

            addBatchedImportEventJobs(non_recurring_events, taskFinishListener, SINGLE_EVENT_IMPORT_BATCH_LIMIT);
            addBatchedImportEventJobs(recurring_events, taskFinishListener, REC_EVENT_IMPORT_BATCH_LIMIT);

            // Stays false until handleImportCompletion sets it from the final outcome.
            myHasImportedEvents = false;
        } else {
            EventImportHistory ev_import_history = new EventImportHistory(0, EventImportHistory.GOOGLE_IMPORT_TYPE);
            ev_import_history.save();

            int dummyJobId = -1;
            myImportEventsJobQueue.put(dummyJobId, new ImportEventsJob("", taskFinishListener));
            taskFinishListener.onJobCompleted(0, "IMPORT_EVENTS_JOB", new ArrayList<ImportEventsJob>());
        }
    }


    /**
     * Covers the 10–30 progress band. update_mark is the share of 20 points per event, for example
     * 4 events give 5 each, while 40 events give 0, clamped to 1. Events whose Google id is
     * already stored, and events the converter returns as null, are skipped, but every examined
     * event still advances count. On cancellation the partial list is returned.
     */
    List<GoogleEvent> convertToLoopingEvents(List<Event> events, LoopingGroup target_group, onImportProgressCallback taskImportCallback) {
        List<GoogleEvent> tmpEvents = new ArrayList<>();
        if(events.size() != 0) {
            int loop_mark = 20;
            int update_mark = loop_mark / events.size();
            // Hint 2: every converted event is worth [update_mark] %
            if (update_mark <= 0) {
                update_mark = 1;
            }
            int count = 0;
            for (Event event : events) {
                // Reads the shared task field rather than a parameter. This works because the
                // method is only called from that task's doInBackground.
                if (myImportGoogleCalendarEventsTask.isCancelled())
                    return tmpEvents;
                // Hint 1: As the users might have thousands of events we limit the import ones

                if (tmpEvents.size() >= EVENT_IMPORT_TOTAL_LIMIT) {
                    Log.d("Import", "The limit of [" + EVENT_IMPORT_TOTAL_LIMIT + "] events has been reached, starting import of Google events.");
                    taskImportCallback.onProgressCallback(30);
                    return tmpEvents;
                }

                if (!DatabaseUtil.doesGoogleEventExist(event.getId())) {
                    GoogleEvent ev = GoogleEventConverter.convertToLoopingEvent(event, target_group);
                    if (ev != null) {
                        tmpEvents.add(ev);
                    }
                } else {
                    Log.d("Import", "Ignoring import of Google event with id [" + event.getId() + "], title [" + event.getSummary() + "], as it already exists.");
                }

                count++;

                // estimate loop_mark %
                handleConvertEventsProgress(events, taskImportCallback, count, update_mark, 30, loop_mark);
            }
        } else {
            // With nothing to convert, the band is completed in one step.
            taskImportCallback.onProgressCallback(30);
        }
        return tmpEvents;
    }

    boolean isImportTaskRunning() {
        // True once the task has been executed, whether still running or finished. False when
        // there is no task or it has not been started.
        return (myImportGoogleCalendarEventsTask != null && myImportGoogleCalendarEventsTask.getStatus() != AsyncTask.Status.PENDING);
    }

    /**
     * When a task already exists, only its callback is swapped. The activity and group passed on
     * the first call stay in effect.
     */
    ImportGoogleCalendarEventsTask getImportGoogleCalendarEventsTask(Activity parent_activity, LoopingGroup target_group, OnGoogleCalendarImportCallback taskFinishListener) {
        if(myImportGoogleCalendarEventsTask == null) {
            myImportGoogleCalendarEventsTask = new ImportGoogleCalendarEventsTask(parent_activity, target_group, taskFinishListener);
        } else {
            // if we are returning an existing task, update the callback
            myImportGoogleCalendarEventsTask.updateCallback(taskFinishListener);
        }
        return myImportGoogleCalendarEventsTask;
    }

    /**
     * Cancels any earlier timer and stores both a new Timer and a new TimerTask in fields. The
     * caller schedules the field task on the returned timer, so this must run before that field is
     * read. Each tick stops the timer once the import is completed. Otherwise it posts progress 30
     * + counter, capped at 98, to the main thread, for example 35 on the fifth tick, reaching 98
     * on the 68th and staying there.
     */
    Timer getImportTimer(ImportGoogleCalendarEventsTask importTask) {
        if(myImportProgressTimer != null) {
            myImportProgressTimer.cancel();
        }
        myImportProgressTimer = new Timer();
        myImportProgressTimerTask = new TimerTask() {
            int counter = 0;
            @Override
            public void run() {
                if (importTask.isCompleted()) {
                    myImportProgressTimer.cancel();
                    return;
                }

                counter ++;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        int progress = 30 + counter ;
                        progress = (progress > 98) ? 98 : progress;
                        Log.d("Timer", "Google Events Imp Timer running with progress update: " + progress);
                        if (importTask.getGoogleCalendarImportCallback() != null)
                            importTask.getGoogleCalendarImportCallback().onGoogleCalendarImportProgressUpdate(progress);
                    }
                });
            }
        };

        return myImportProgressTimer;
    }

    void executeImportCalendarTask(ImportGoogleCalendarEventsTask importTask, List<String> calendarIDs) {
        // An AsyncTask can be executed only once; executing an already started task throws
        // IllegalStateException, which isImportTaskRunning can check beforehand.
        importTask.executeOnExecutor(theImportCalExecutor, calendarIDs);
    }

    /**
     * Takes a list of events and partitions it into batches
     * @param target_events
     * @param taskFinishListener
     */
    private void addBatchedImportEventJobs(List<GoogleEvent> target_events, OnJobCompletionListener taskFinishListener, int batchSize) {
        if(target_events.size() > 0) {
            // Import the received events as a job
            int elements_remaining = target_events.size();
            int processed_elements_count = 0;
            List<GoogleEvent> events_sublist = null;
            while (elements_remaining > 0) {
                if (elements_remaining > batchSize)
                    events_sublist = target_events.subList(processed_elements_count, (processed_elements_count + batchSize));
                else
                    events_sublist = target_events.subList(processed_elements_count, (processed_elements_count + elements_remaining));
                processed_elements_count += events_sublist.size();
                elements_remaining -= events_sublist.size();
                Log.d("Import", "Adding Events batch [" + events_sublist.size() + "] to queue, total processed [" + processed_elements_count + "], remaining [" + elements_remaining + "], import total [" + target_events.size() + "]");
                addImportEventJobToQueue(events_sublist, taskFinishListener);
            }
        }
    }

    /**
     * The job is added to the app's JobManager and then recorded under its id so completion
     * handlers can count the outstanding jobs.
     */
    private void addImportEventJobToQueue(List<GoogleEvent> target_events, OnJobCompletionListener taskFinishListener) {
        if(target_events.size() > 0) {
            JobManager jobManager = App.getInstance().getJobClientManager();
            ImportEventsJob import_events_job = new ImportEventsJob(JobUtil.getImportEventsPayload(target_events), taskFinishListener);
            jobManager.addJob(import_events_job);
            myImportEventsJobQueue.put(import_events_job.getId(), import_events_job);
        }
    }

    /**
     * With start 30 and offset 20, the base is 10. For more than 50 events, progress is published
     * only every fifth count as (count*update_mark)/5 + 10, for example 100 events, mark 1, count
     * 50 gives 20. For 50 or fewer, every count publishes count*update_mark + 10, for example 4
     * events, mark 5, count 2 gives 20. Both are capped at start, and the last event publishes
     * exactly 30.
     */
    private void handleConvertEventsProgress(List<Event> events, onImportProgressCallback importProgressCallback, int count, int update_mark, int start, int offset) {
        if(count < events.size()) {
            if (events.size() > 50) {
                // publish progress each 5 events
                if (count % 5 == 0) {
                    int update = ((count * update_mark) / 5) + (start - offset);
                    update = (update <= start) ? update : start;
                    importProgressCallback.onProgressCallback(update);
                }
            } else {
                int update = (count * update_mark) + (start - offset);
                update = (update <= start) ? update : start;
                importProgressCallback.onProgressCallback(update);
            }
        } else {
            importProgressCallback.onProgressCallback(start);
        }
    }

    /**
     * Estimate total import time for batched GoogleEvents
     * This assumes the events are of the same group and rec/single.
     * @param events
     * @return
     */
    private long estimateImportEventsDuration(List<GoogleEvent> events) {
        long totalImporEventsDuration = 0;
        if(events.size() > 0) {
            int groupSize = StringUtil.isStringNullOrEmpty(events.get(0).getGroupId()) ? 1 : events.get(0).getParticipants().size();

            List<GoogleEvent> nrrecurring_events = EventUtil.getNonRecurringEvents(events);
            List<GoogleEvent> recurring_events = EventUtil.getRecurringEvents(events);
            int nrEventsCount = nrrecurring_events.size();
            int recEventsCount = recurring_events.size();

            int eventsTimeEstimationInMillis = 0;

            long singleImportBaseLatency = 200; // use ~200 millis as base delay for DB storing
            // for multiple participants, add another ~100 millis for single events
            singleImportBaseLatency += (groupSize - 1) * 100 ;
            eventsTimeEstimationInMillis = nrEventsCount * (int) singleImportBaseLatency;
            totalImporEventsDuration += eventsTimeEstimationInMillis;
            Log.d("Import", "Estimating duration of single events import [" + nrEventsCount + "], to group size [" + groupSize + "] as [" + totalImporEventsDuration + "]");

            long recEventsTimeEstimationInMillis = 0;
            // use ~3.5secs base delay for rec events
            long recImportBaseLatency = 3500;
            // for multiple participants, add another ~2.5 secs each
            recImportBaseLatency += (groupSize - 1) * 2500 ;
            recEventsTimeEstimationInMillis = recEventsCount * recImportBaseLatency;
            totalImporEventsDuration += recEventsCount * recImportBaseLatency;
            Log.d("Import", "Estimating duration of rec events import [" + recEventsCount + "], to group size [" + groupSize + "] as [" + recEventsTimeEstimationInMillis + "]");
        }
        return totalImporEventsDuration;
    }

    /**
     * The listener is passed in and captured rather than read from a field, so the posted callback
     * still reaches it after the reset at the end. Nulling the task means the next
     * getImportGoogleCalendarEventsTask builds a fresh one.
     */
    private void handleImportCompletion(boolean importSuccess, final String errorMessage, final int totalImportedEventsCount, final OnGoogleCalendarImportCallback importFinishListener) {
        myHasImportedEvents = importSuccess;
        myImportInProgress = false;
        // Remove the pending history entry
        DatabaseUtil.deletePendingEventImportEntry(EventImportHistory.GOOGLE_IMPORT_TYPE);

        if (importSuccess) {
            EventImportHistory ev_import_history = new EventImportHistory(totalImportedEventsCount, EventImportHistory.GOOGLE_IMPORT_TYPE);
            ev_import_history.save();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(importFinishListener != null)
                        importFinishListener.onGoogleCalendarImportSuccess(totalImportedEventsCount);
                }
            });
        } else {
            // Failed import, log the failure
            EventImportHistory ev_import_history = new EventImportHistory(errorMessage, EventImportHistory.GOOGLE_IMPORT_TYPE);
            ev_import_history.save();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(importFinishListener != null)
                        importFinishListener.onGoogleCalendarImportFailure(errorMessage);
                }
            });
        }

        // reset the task and the pending jobs
        myImportGoogleCalendarEventsTask = null;
        myImportEventsJobQueue = new SparseArray<>();
        myImportQueueTotalEventCount = 0;
    }

    /**
     * Takes one or more lists of calendar IDs, publishes integer progress and yields the converted
     * events. It implements onImportProgressCallback so the outer conversion code can publish
     * progress through it.
     */
    class ImportGoogleCalendarEventsTask extends AsyncTask<List<String>, Integer, List<GoogleEvent>> implements onImportProgressCallback {

        /**
         * Weak, so the retained task does not hold a finished activity. It is used only to show
         * the Play services dialog or start the authorization intent.
         */
        private WeakReference<Activity> myParentActivity;
        private LoopingGroup myTargetGroup;
        private OnGoogleCalendarImportCallback myGoogleCalendarImportCallback;
        private Exception myImportError = null;
        /**
         * Set when the import ends by cancellation, by the last job's success or failure, or by a
         * forced stop. While set, the timer stops and progress updates are dropped.
         */
        private boolean myIsCompleted = false;

        public ImportGoogleCalendarEventsTask(Activity parent_activity, LoopingGroup target_group, OnGoogleCalendarImportCallback googleCalendarImportCallback) {
            myParentActivity = new WeakReference<Activity>(parent_activity);
            myTargetGroup = target_group;
            myGoogleCalendarImportCallback = googleCalendarImportCallback;
        }

        public boolean isCompleted() {
            return myIsCompleted;
        }

        public void setCompleted(boolean myIsCompleted) {
            this.myIsCompleted = myIsCompleted;
        }

        public OnGoogleCalendarImportCallback getGoogleCalendarImportCallback() {
            return myGoogleCalendarImportCallback;
        }

        // Replaces the callback of a retained task
        public void updateCallback(OnGoogleCalendarImportCallback callback) {
            myGoogleCalendarImportCallback = callback;
        }

        /**
         * Fetches events (progress 0–10), converts them (10–30), then schedules the progress
         * timer. Any exception is stored and the task cancelled, so AsyncTask calls onCancelled
         * instead of onPostExecute, and the error is handled there. A cancellation after
         * conversion likewise skips onPostExecute.
         */
        @Override
        protected List<GoogleEvent> doInBackground(List<String>... params) {
            try {
                // Start retrieving the Google calendar events from the selected calendars
                List<Event> calendarEvents = getGoogleCalendarEvents(params);
                Log.d("Import", "Successfully retrieved [" + calendarEvents.size() + "] events from selected Google calendars.");

                if (this.isCancelled()) {
                    Log.d("Import", "Successfully cancelled import calendar task mid execution");
                    return null;
                }

                // Receive planned events and status as instances of GoogleEvent models
                List<GoogleEvent> holderEvents = convertToLoopingEvents(calendarEvents, myTargetGroup, this);

                if (!this.isCancelled()) {
                    long deltaMin = estimateImportEventsDuration(holderEvents);
                    long progressUpdateFactor = 1000;
                    // The timer needs 68 ticks to climb from 30 to the 98 cap. Above 68 s of
                    // estimated work, the period is stretched so those ticks span the estimate,
                    // for example 136000 ms gives one tick every 2000 ms. Otherwise it ticks each
                    // second.
                    if (deltaMin > 68000) {
                        progressUpdateFactor = deltaMin / 68;
                    }

                    // Because of the amount of imported events, some import jobs might take minutes.
                    getImportTimer(this).schedule(myImportProgressTimerTask, 0, progressUpdateFactor);
                }

                if(this.isCancelled()) {
                    Log.d("Import", "Successfully cancelled import calendar task mid execution");
                }

                return holderEvents;
            } catch (Exception e) {
                myImportError = e;
                cancel(true);
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            myIsCompleted = false;
            DatabaseUtil.deletePendingEventImportEntry(EventImportHistory.GOOGLE_IMPORT_TYPE);
            // create a history entry which should be removed on success/failure
            EventImportHistory ev_import_history = new EventImportHistory(0, EventImportHistory.IMPORT_STATUS_PENDING, EventImportHistory.GOOGLE_IMPORT_TYPE);
            ev_import_history.save();
            if(myGoogleCalendarImportCallback != null) {
                myGoogleCalendarImportCallback.onGoogleCalendarImportStart();
            }
            myImportInProgress = true;
        }

        @Override
        protected void onProgressUpdate(final Integer... progress) {
            super.onProgressUpdate(progress);
            Log.d("Import", "Publishing progress update: " + progress[0]);
            if(!myIsCompleted) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                    public void run() {
                        if (myGoogleCalendarImportCallback != null)
                            myGoogleCalendarImportCallback.onGoogleCalendarImportProgressUpdate(progress[0]);
                    }
                });
            }
        }

        @Override
        protected void onPostExecute(List<GoogleEvent> holderEvents) {
            getInstance().importLoopingEvents(holderEvents, new OnJobCompletionListener() {
                @Override
                public void onJobCompleted(int jobId, String type, List results) {
                    if(type.equals("IMPORT_EVENTS_JOB") && results != null) {
                        Log.d("Import", "Queued Import job with id [" + jobId + "] finished with [" + results.size() + "] events imported from Google Calendar");
                        handleImportJobSuccess(jobId, results);
                    }
                }

                @Override
                public void onJobFailure(int jobId, String type, String message) {
                    if(type.equals("IMPORT_EVENTS_JOB")) {
                        Log.w("Import", "Queued Import job with id [" + jobId + "] failed with message: " + message);
                        handleImportJobFailure(jobId, message);
                    }
                }

                @Override
                public void onJobTimedOut(int jobId, String type, String message) {
                    if(type.equals("IMPORT_EVENTS_JOB")) {
                        Log.w("Import", "Queued Import job with id [" + jobId + "] timed out with message: " + message);
                        handleImportJobFailure(jobId, message);
                    }
                }
            });
        }

        @Override
        protected void onCancelled() {
            myIsCompleted = true;
            if (myImportError != null) {
                if (myImportError instanceof GooglePlayServicesAvailabilityIOException) {
                    if (myParentActivity != null && myParentActivity.get() != null)
                        GoogleCalServiceMgr.getInstance().showGooglePlayServicesAvailabilityErrorDialog(myParentActivity.get(),
                                ((GooglePlayServicesAvailabilityIOException) myImportError)
                                        .getConnectionStatusCode());
                } else if (myImportError instanceof UserRecoverableAuthIOException) {
                    if (myParentActivity != null && myParentActivity.get() != null)
                        myParentActivity.get().startActivityForResult(
                                ((UserRecoverableAuthIOException) myImportError).getIntent(),
                                Constants.REQUEST_CODE_GOOGLE_CAL_API_AUTHORIZATION);
                }

                handleImportCompletion(false, "The Import request was cancelled due to the following error: " + myImportError.getMessage(), 0, myGoogleCalendarImportCallback);
                Log.e("Import", "Import request cancelled due to the following error: " + myImportError.getMessage());
            } else {
                handleImportCompletion(false, "The Import request was cancelled with no error.", 0, myGoogleCalendarImportCallback);
                Log.e("Import","Import request cancelled with no error.");
            }
        }

        @Override
        public void onProgressCallback(int progress) {
            publishProgress(progress);
        }

        /**
         * The group test requires a non-empty group id, a creator, and a name other than the "no
         * group" text. It only decides the tracking label. Events from every calendar are
         * concatenated. Progress restarts for each vararg list: update_mark is 10 divided by the
         * list size, for example 4 calendars publish 2, 4, 6 and then 10 for the last one, while
         * 20 calendars give 0, clamped to 1.
         */
        private List<Event> getGoogleCalendarEvents(List<String>... params) throws IOException {
            boolean isGroupImport = (myTargetGroup != null && !StringUtil.isStringNullOrEmpty(myTargetGroup.getGroupId()) && myTargetGroup.getGroupCreator() != null && !myTargetGroup.getName().equals(App.getInstance().getString(R.string.text_no_group)));
            TrackingUtil.trackCustomCategoryEvent("Calendarimport_requests_type", isGroupImport ? "Calendarimport_group_request" : "Calendarimport_personal_request");
            int minProgress = 10;

            List<Event> events = new ArrayList<>();
            for(int calendar_id = 0; calendar_id < params.length; calendar_id ++) {
                int update_mark = minProgress / params[calendar_id].size();
                if(update_mark <= 0) update_mark = 1;
                for (int i = 0; i < params[calendar_id].size(); i++) {
                    // Get each calendar event
                    String calendarId = params[calendar_id].get(i);

                    List<Event> tmpEvents = GoogleCalServiceMgr.getInstance().fetchEventsFromGoogleCalendar(calendarId);
                    events.addAll(tmpEvents);
                    Log.d("Import", "Fetching events from calendar [" + calendarId + "], results [" + tmpEvents.size() + "]");

                    //Calculate calendar position and notify progress monitor
                    if(i < params[calendar_id].size() -1) {
                        int update = ((i + 1) * update_mark);
                        update = (update <= minProgress) ? update : minProgress;
                        publishProgress(update);
                    } else {
                        publishProgress(minProgress);
                    }
                }
            }

            return events;
        }

        /**
         * With three jobs, the first two successes remove themselves (3, then 2, then 1 entries),
         * and the third sees one entry and completes the import with the accumulated total. The
         * overall outcome is decided by whichever job reports while one entry remains, not by
         * checking that entry's id. When the map is already empty after a reset, nothing happens.
         */
        private void handleImportJobSuccess(int jobId, List results) {
            if(results != null)
                myImportQueueTotalEventCount += results.size();

            if(myImportEventsJobQueue.size() == 1) {
                // Mark the import as success
                TrackingUtil.trackCustomCategoryEvent("Calendarimport_requests_success", "Calendarimport_succeeded");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(myGoogleCalendarImportCallback != null)
                            myGoogleCalendarImportCallback.onGoogleCalendarImportProgressUpdate(100);
                    }
                });

                myIsCompleted = true;
                handleImportCompletion(true, "", myImportQueueTotalEventCount, myGoogleCalendarImportCallback);
            } else if(myImportEventsJobQueue.size() > 0) {
                myImportEventsJobQueue.remove(jobId);
                if(myImportEventsJobQueue.get(jobId) == null)
                    Log.d("Import", "Successfully removed queued import job with id [" + jobId + "]");
            }
        }

        /**
         * A failing job that is not the last only removes itself, so the import fails overall only
         * when the job that reports last fails. In that case the total is reported as 0.
         */
        private void handleImportJobFailure(int jobId, String message) {
            if(myImportEventsJobQueue.size() == 1) {
                // Mark the import as failed
                TrackingUtil.trackCustomCategoryEvent("Calendarimport_requests_success", "Calendarimport_failed");
                myIsCompleted = true;
                handleImportCompletion(false, message, 0, myGoogleCalendarImportCallback);
            } else if(myImportEventsJobQueue.size() > 0) {
                myImportEventsJobQueue.remove(jobId);
                if(myImportEventsJobQueue.get(jobId) == null)
                    Log.d("Import", "Successfully removed queued import job with id [" + jobId + "]");
            }
        }

    }

    /**
     * Lets the conversion code publish progress percentages without knowing the task type. The
     * task forwards each value to publishProgress.
     */
    public static interface onImportProgressCallback {
        void onProgressCallback(int progress);
    }

}
