/*
 * Sends a new event's JSON to the server as a POST job on the path job queue, then stores and
 * announces the events the server returns. The queue calls onAdded when the job is queued, onRun
 * to run the request, and onCancel when the job is cancelled. onRun picks one of three handlers
 * (handleJobSuccess, handleJobFailure or handleJobTimedOut) based on how the request ended. Each
 * handler calls the BaseJob handler first and then posts the matching callback to the optional
 * OnNewJobCompletionListener on the main thread. On success, processJobResponse parses the events,
 * queues a follow-up message job when a note was given, logs analytics, swaps the local unsynced
 * copy for the server's copy, saves the events and sends local broadcasts.
 */
package garsatra.de.src.legacy.job.client.events;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.job.client.listeners.OnNewJobCompletionListener;
import garsatra.de.src.legacy.job.client.messages.CreateMessageJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.sync.DataSyncMgr;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.util.StringUtil;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Request;
import okhttp3.Response;

import org.parceler.Parcels;

public class CreateEventJob extends BaseJob {
    public static final String CREATE_EVENT_JOB_TAG = "CREATE_EVENT_JOB";
    /**
     * Shared by every instance of this class, so ids start at 1 and are unique only among
     * CreateEventJobs in the current process. The id reaches listeners and is the key passed to
     * DataSyncMgr.getUnsyncedEventId.
     */
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
    /**
     * Optional text. When it is non-empty, a CreateMessageJob posts it to the first event the
     * server returns.
     */
    private String myMessageNote;
    /**
     * May be null. In that case only the BaseJob handlers react to the outcome of the job.
     */
    private OnNewJobCompletionListener myOnNewJobCompletionListener;

    /**
     * Delegates to the three-argument constructor with a null listener, so the job runs at
     * Priority.HIGH.
     */
    public CreateEventJob(String jsonPayload, String messageNote) {
        this(jsonPayload, messageNote, null);
    }

    public CreateEventJob(String jsonPayload, String messageNote, int priority, OnNewJobCompletionListener onNewJobCompletionListener) {
        // groupBy("create-event") makes the job queue run create-event jobs one at a time, never
        // in parallel. requireNetwork holds the job back until a connection exists.
        super(new Params(priority).requireNetwork().groupBy("create-event"),
                jsonPayload, null);
        myId = JOB_COUNTER.incrementAndGet();
        myUrlPath = "api/events/create";
        myTag = CREATE_EVENT_JOB_TAG;
        myRequestMethod = "POST";
        myMessageNote = messageNote;
        myOnNewJobCompletionListener = onNewJobCompletionListener;
        myClient = App.getInstance().getOkHttpClient("crud-events-client");
    }

    /**
     * Hands the older OnJobCompletionListener to BaseJob and leaves the note unset, so no
     * follow-up message job is queued.
     */
    public CreateEventJob(String jsonPayload, OnJobCompletionListener onJobCompletionListener) {
        super(new Params(Priority.HIGH).requireNetwork().groupBy("create-event"), jsonPayload, onJobCompletionListener);
        myId = JOB_COUNTER.incrementAndGet();
        myUrlPath = "api/events/create";
        myTag = CREATE_EVENT_JOB_TAG;
        myRequestMethod = "POST";
    }

    public CreateEventJob(String jsonPayload, String messageNote, OnNewJobCompletionListener onNewJobCompletionListener) {
        super(new Params(Priority.HIGH).requireNetwork().groupBy("create-event"),
                jsonPayload, null);
        myId = JOB_COUNTER.incrementAndGet();
        myUrlPath = "api/events/create";
        myTag = CREATE_EVENT_JOB_TAG;
        myRequestMethod = "POST";
        myMessageNote = messageNote;
        myOnNewJobCompletionListener = onNewJobCompletionListener;
    }

    @Override
    public void onAdded() {
        // The job queue may call onAdded off the main thread, so the listener callback is posted
        // to the main Looper.
        if (myOnNewJobCompletionListener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    myOnNewJobCompletionListener.onJobAdded(myId, myTag);
                }
            });
        }
    }

    @Override
    public void onRun() throws Throwable {
        // This main-thread handler is passed to every handle* method, so all listener callbacks
        // from a run reach the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());

        Request request;
        Response response = null;
        try {
            request = getRequest();
            response = myClient.newCall(request).execute();
            // string() consumes the body, so it can be read only once. It is read before the
            // cancel check so the failure log and failure message can include it.
            String message = response.body().string();
            // A job cancelled while the request was in flight reports neither success nor failure.
            // The listener hears only through onCancel.
            if (isCancelled()) {
                Log.d("JobQueue", "OnRun will not continue to execute, job has been cancelled with id [" + myId + "], tag [" + myTag + "]");
            } else {
                // For a non-2xx status, the raw server body becomes the failure message.
                if (!response.isSuccessful()) {
                    Log.d("JobQueue", "The job creation request failed with id [" + myId + "], tag [" + myTag + "], message was: " + message);
                    handleJobFailure(handler, message);
                } else {
                    // If processJobResponse throws, the Throwable branch below reports a failure
                    // and handleJobSuccess is never reached.
                    List responseData = processJobResponse(message);
                    handleJobSuccess(handler, responseData);
                }
            }
        } catch (ConnectException | NoRouteToHostException e) {
            Bundle bundle = new Bundle();
            bundle.putString("Tag", myTag);
            bundle.putString("URL", myUrlPath);
            bundle.putString("User Id", DataManager.getInstance().getUser() == null ? "Null" : DataManager.getInstance().getUser().getUserId());
            bundle.putString("User Email", DataManager.getInstance().getUser() == null ? "Null" : DataManager.getInstance().getUser().getEmail());
            bundle.putString("Has Network Connectivity", NetworkConnectionManager.hasNetworkConnection() ? "true" : "false");
            if (NetworkConnectionManager.hasNetworkConnection()) {
                if (NetworkConnectionManager.isWiFiConnection()) {
                    bundle.putInt("Wifi Signal Level", NetworkConnectionManager.getWifiSignalLevel(App.getInstance()));
                } else if (NetworkConnectionManager.isMobileConnection()) {
                    bundle.putInt("Data Connection Type", NetworkConnectionManager.getDataNetworkConnectionType(App.getInstance()));
                }
            }
            Log.e("CreateEventJob", String.valueOf(e));
            handleJobFailure(handler, "The job request with id [" + myId + "], tag [" + myTag + "], failed with a Socket exception: " + e.getMessage());
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            Bundle bundle = new Bundle();
            bundle.putString("Tag", myTag);
            bundle.putString("URL", myUrlPath);
            bundle.putString("User Id", DataManager.getInstance().getUser() == null ? "Null" : DataManager.getInstance().getUser().getUserId());
            bundle.putString("User Email", DataManager.getInstance().getUser() == null ? "Null" : DataManager.getInstance().getUser().getEmail());
            bundle.putString("Has Network Connectivity", NetworkConnectionManager.hasNetworkConnection() ? "true" : "false");
            if (NetworkConnectionManager.hasNetworkConnection()) {
                if (NetworkConnectionManager.isWiFiConnection()) {
                    bundle.putInt("Wifi Signal Level", NetworkConnectionManager.getWifiSignalLevel(App.getInstance()));
                } else if (NetworkConnectionManager.isMobileConnection()) {
                    bundle.putInt("Data Connection Type", NetworkConnectionManager.getDataNetworkConnectionType(App.getInstance()));
                }
            }
            Log.e("CreateEventJob", String.valueOf(e));
            handleJobTimedOut(handler, "The job request with id [" + myId + "], tag [" + myTag + "], timed out: " + e.getMessage());
            e.printStackTrace();
        } catch (SSLHandshakeException e) {
            Bundle bundle = new Bundle();
            bundle.putString("Tag", myTag);
            bundle.putString("URL", myUrlPath);
            bundle.putString("User Id", DataManager.getInstance().getUser() == null ? "Null" : DataManager.getInstance().getUser().getUserId());
            bundle.putString("User Email", DataManager.getInstance().getUser() == null ? "Null" : DataManager.getInstance().getUser().getEmail());
            bundle.putString("Has Network Connectivity", NetworkConnectionManager.hasNetworkConnection() ? "true" : "false");
            if (NetworkConnectionManager.hasNetworkConnection()) {
                if (NetworkConnectionManager.isWiFiConnection()) {
                    bundle.putInt("Wifi Signal Level", NetworkConnectionManager.getWifiSignalLevel(App.getInstance()));
                } else if (NetworkConnectionManager.isMobileConnection()) {
                    bundle.putInt("Data Connection Type", NetworkConnectionManager.getDataNetworkConnectionType(App.getInstance()));
                }
            }
            Log.e("CreateEventJob", String.valueOf(e));
            handleJobFailure(handler, "The job request with id [" + myId + "], tag [" + myTag + "], failed with a SSL exception: " + e.getMessage());
            e.printStackTrace();
        } catch (Throwable t) {
            handleJobFailure(handler, "The job request with id [" + myId + "], tag [" + myTag + "], failed with exception: " + t.getMessage());
            t.printStackTrace();
        } finally {
            // Runs on every path after execute() returned, including the exception paths, so the
            // response and its connection are released.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Lets a caller attach a listener after construction, for example after using the two-argument
     * constructor. To receive onJobAdded, the listener must be set before the job is added to the
     * queue.
     */
    public void setOnNewJobCompletionListener(OnNewJobCompletionListener onNewJobCompletionListener) {
        myOnNewJobCompletionListener = onNewJobCompletionListener;
    }

    @Override
    protected void onCancel() {
        Log.d("JobQueue", "The job request has been cancelled with id [" + myId + "], tag [" + myTag + "]");
        // Cancellation is reported to the listener on the main thread, just like the other
        // outcomes.
        if (myOnNewJobCompletionListener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    myOnNewJobCompletionListener.onJobCancelled(myId, myTag);
                }
            });
        }
    }

    @Override
    protected void handleJobSuccess(Handler handler, final List records) {
        // The base handler runs first. The listener then gets the same records, which are null
        // when processJobResponse returned null.
        super.handleJobSuccess(handler, records);
        if (myOnNewJobCompletionListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    myOnNewJobCompletionListener.onJobCompleted(myId, myTag, records);
                }
            });
        }
    }

    @Override
    protected void handleJobFailure(Handler handler, final String message) {
        // The same message string goes to both the base handler and the listener.
        super.handleJobFailure(handler, message);
        if (myOnNewJobCompletionListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    myOnNewJobCompletionListener.onJobFailure(myId, myTag, message);
                }
            });
        }
    }

    @Override
    protected void handleJobTimedOut(Handler handler, final String message) {
        // Timeouts follow the same two-step reporting order as success and failure.
        super.handleJobTimedOut(handler, message);
        if (myOnNewJobCompletionListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    myOnNewJobCompletionListener.onJobTimedOut(myId, myTag, message);
                }
            });
        }
    }

    @Override
    protected List processJobResponse(String jsonResponse) throws Throwable {
        List<Event> eventsList = JobUtil.parseEventData(jsonResponse);
        if (eventsList != null && eventsList.size() > 0) {
            if (!StringUtil.isStringNullOrEmpty(myMessageNote)) {
                // Only the first created event gets the note posted as a message
                int eventsCountTemp = 1;
                Event eventTemp;
                // With the bound fixed at 1, only index 0 is visited. The message job is queued
                // for the first event, and its message count is set to 1 before the events are
                // saved below.
                for (int i = 0; i < eventsCountTemp; i++) {
                    eventTemp = eventsList.get(i);
                    if (i == 0) {
                        String payload = JobUtil.getCreateMessagePayload(eventTemp.getEventId(), myMessageNote);
                        BaseJob job = new CreateMessageJob(payload);
                        App.getInstance().getJobClientManager().addJob(job);
                    }
                    eventTemp.setMessageCount(1);
                }
            }
            // The first event alone drives analytics, the to-do list link and the broadcasts.
            Event event = eventsList.get(0);
            LoopingGroup group = event.getGroup();
            if (group != null) {
                // There are three tracking branches: a timetable-class event in a school-timetable
                // group, any other group event, and a personal event with no group.
                if (group.getType() == LoopingGroup.GROUP_TYPE_SCHOOL_TIMETABLE && event.getType() == Event.EVENT_TYPE_TIMETABLE_CLASS) {
                    TrackingUtil.trackCustomGACategoryEvent("Created_timetable_slot", group.getName() + "#" + group.getGroupId(), event.getTitle() + "#" + event.getEventId());
                } else {
                    TrackingUtil.trackAppsFlyerEvent("A_created_group_event");
                    TrackingUtil.trackCustomGACategoryEvent("Created_event", "Created_group_event", group.getName() + "#" + group.getGroupId(), event.getTitle() + "#" + event.getEventId());
                    // The Facebook event is logged only when the stored GDPR preference allows it.
                    // Firebase logging below runs either way.
                    if (SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance())) {
                        App.getInstance().getFBLogger().logEvent("fb_mobile_achievement_unlocked", null);
                    }
                    FirebaseAnalytics.getInstance(App.getInstance()).logEvent("A_Created_group_event", null);
                }
            } else {
                TrackingUtil.trackAppsFlyerEvent("A_created_personaal_event");
                TrackingUtil.trackCustomCategoryEvent("Created_event", "Created_personal_event", event.getTitle() + "#" + event.getEventId());
                if (SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance())) {
                    App.getInstance().getFBLogger().logEvent("fb_mobile_add_to_wishlist", null);
                }
                FirebaseAnalytics.getInstance(App.getInstance()).logEvent("A_Created_personal_event", null);
            }

            // Looks up the locally stored event that DataSyncMgr ties to this job's id. If one
            // exists, its to-do list is re-pointed at the server's event and the local copy is
            // deleted, so only the server's copy remains.
            Event tempEvent = DatabaseUtil.getEvent(DataSyncMgr.getUnsyncedEventId(myId));
            if (tempEvent != null) {
                if (!TextUtils.isEmpty(tempEvent.getToDoListId())) {
                    ToDoList list = DatabaseUtil.getToDoList(tempEvent.getToDoListId());
                    if (list != null) {
                        // setEventNoDb changes only the in-memory link. The following update(list)
                        // call writes it to the database.
                        list.setEventNoDb(event);
                        list.update(list);
                    }
                }

                tempEvent.delete();
            }

            // At least one event is guaranteed above, so the whole list goes to
            // saveEventsInBackground.
            if (eventsList.size() > 0) {
                DatabaseUtil.saveEventsInBackground(eventsList);
            } else {
                event.save();
            }

            // Local broadcasts stay inside the app. Every receiver of NEW_EVENT_UPDATE gets the
            // event wrapped by Parceler, and a group event also triggers a second
            // NEW_GROUP_EVENT_UPDATE intent.
            Intent intent = new Intent("garsatra.de.src.action.NEW_EVENT_UPDATE");
            intent.putExtra("event", Parcels.wrap(event));
            LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
            if (event.getGroup() != null) {
                intent = new Intent("garsatra.de.src.action.NEW_GROUP_EVENT_UPDATE");
                intent.putExtra("event", Parcels.wrap(event));
                LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
            }
            return eventsList;
        }
        return null;
    }
}
