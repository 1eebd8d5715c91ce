/*
 * Sends a POST request that creates a list of events on the server, stores the returned events
 * locally and reports the outcome through handlers on the main looper. The job params set mid
 * priority, require network, add a tag and put the job in group "import-events", so the job queue
 * runs jobs of that group one after another. onRun overrides the base run so it can check for
 * cancellation and throw to retry on a server error. processJobResponse parses and persists the
 * result. The HTTP client is derived from the shared "bg-ops-client" with much longer timeouts.
 */
package garsatra.de.src.legacy.job.client.events;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.GoogleEvent;

import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

public class ImportEventsJob extends BaseJob {

    public static final String IMPORT_EVENTS_JOB_TAG = "IMPORT_EVENTS_JOB";
    /**
     * Shared by all instances of this class, so job ids run 1, 2, 3… in construction order. Here
     * the id is used only in log lines and messages.
     */
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

    public ImportEventsJob(String pRequestBody, OnJobCompletionListener pListener) {
        super(new Params(Priority.MID)
                .requireNetwork()
                .addTags(IMPORT_EVENTS_JOB_TAG)
                .groupBy("import-events"), pRequestBody, pListener);
        myId = JOB_COUNTER.incrementAndGet();
        myUrlPath = "api/events/create_events_list";
        myTag = IMPORT_EVENTS_JOB_TAG;
        myRequestMethod = "POST";
        // newBuilder starts from the shared client's settings, so these timeouts (60 s connect,
        // 600 s write and read) apply to this job's client only.
        myClient = App.getInstance().getOkHttpClient("bg-ops-client").newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public void onRun() throws Throwable {
        Log.d("Import", "Running import events job with id [" + myId + "]");
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            // Blocking call on the job's worker thread. The whole body is read before the
            // cancellation check, so cancelling does not stop a request already in flight.
            Response response = myClient.newCall(getRequest()).execute();
            final String responseBody = response.body().string();
            if (isCancelled()) {
                Log.d("JobQueue", "OnRun will not continue to execute, import events job has been" +
                        " cancelled with id [" + myId + "], tag [" + myTag + "]");
            } else {
                if (!response.isSuccessful()) {
                    Log.d("Import", "Failed import events job with id [" + myId + "], run count " +
                            "[" + getCurrentRunCount() + "] retry limit [" + getRetryLimit() + "]");
                    // Example with the limit of 2: a run whose count is below 2 throws, with the
                    // response body as the message, so the job queue can run it again. A run at
                    // count 2 or more is reported through handleJobFailure instead.
                    if (getCurrentRunCount() < getRetryLimit()) {
                        Log.d("Import", "Retrying failed import events job with id [" + myId + "], " +
                                "run count [" + getCurrentRunCount() + "] retry limit [" +
                                getRetryLimit() + "]");
                        throw new Exception(responseBody);
                    }
                    handleJobFailure(handler, responseBody);
                } else {
                    // The response is parsed and the events are saved before the listener is told
                    // about success.
                    List data = processJobResponse(responseBody);
                    handleJobSuccess(handler, data);
                }
            }
        } catch (final SocketTimeoutException pException) {
            // Only a socket timeout is turned into a timed-out callback here. Any other exception
            // from the call, the body or the parsing leaves onRun and is handled by the job queue.
            final String message = "The import events job request with id [" + myId + "], tag " +
                    "[" + myTag + "], timed out: " + pException.getMessage();
            handleJobTimedOut(handler, message);
        }
    }

    @Override
    protected List processJobResponse(String pResponseBody) throws Throwable {
        // Recurrence rules in the response are preprocessed before parsing
        JsonElement dataJson = new JsonParser().parse(JobUtil.getAlteredRecurrenceResponse
                (pResponseBody)).getAsJsonObject().get("data");
        if (dataJson != null) {
            GoogleEvent[] events = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                    .fromJson(dataJson, GoogleEvent[].class);
            if (events != null) {
                for (GoogleEvent event : events) {
                    event.setForeignKeys();
                    event.delete();
                    event.save();
                }
                return Arrays.asList(events);
            }
        }
        return null;
    }

    @Override
    protected int getRetryLimit() {
        // Read by onRun to decide whether a failed response is thrown for a rerun or reported as a
        // failure.
        return 2;
    }
}
