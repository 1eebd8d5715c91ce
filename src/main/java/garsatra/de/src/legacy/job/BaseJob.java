/*
 * Base class for queued HTTP jobs: subclasses set the URL path, method, headers and payload, and
 * onRun builds an OkHttp request from them and executes it synchronously on the job thread. Each
 * outcome is posted through a main-looper Handler to the OnJobCompletionListener as one of three
 * callbacks: completed, failed or timed out. A successful body first passes through the
 * processJobResponse hook, whose result is handed to the listener. Construction tags the job with
 * the current user's id, or an empty string when there is no user.
 */
package garsatra.de.src.legacy.job;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.NetworkConnectionManager;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

public abstract class BaseJob extends Job {

    /**
     * Default tag reported in logs and listener callbacks until a subclass sets myTag.
     */
    private static final String NO_JOB_TAG = "NO_TAG";

    protected static final String REQUEST_METHOD_GET = "GET";
    protected static final String REQUEST_METHOD_POST = "POST";
    protected static final String REQUEST_METHOD_PUT = "PUT";
    protected static final String REQUEST_METHOD_DELETE = "DELETE";
    protected static final String REQUEST_METHOD_PATCH = "PATCH";

    /**
     * Returned by getRetryLimit to bound how many times the queue reruns a job after a thrown
     * error.
     */
    private static final int JOB_RETRY_LIMIT = 3;

    /**
     * Not assigned in this class; it is reported in logs and in each listener callback.
     */
    protected int myId;
    protected String myTag;
    /**
     * Appended to the base URL in getRequestUrl with no separator added.
     */
    protected String myUrlPath;
    /**
     * Compared against the REQUEST_METHOD_* constants in getRequest; any other value, including
     * the initial empty string, leaves the request as a GET without a body.
     */
    protected String myRequestMethod;
    /**
     * Extra headers that addRequestHeaders adds after the API token header.
     */
    protected Map<String, String> myHeaders;
    /**
     * Starts as the client registered under HTTPConstants.DEFAULT_CLIENT_TAG; subclasses can
     * replace it before the job runs.
     */
    protected OkHttpClient myClient;

    private final OnJobCompletionListener myOnJobCompletionListener;
    /**
     * Mutable through addPayload, so the body is read at request time, not at construction.
     */
    private String myPayload;
    private final boolean myIsRequireAuth;

    protected BaseJob(Params params, OnJobCompletionListener onJobCompletionListener) {

        this(params, true, onJobCompletionListener);
    }

    /**
     * The flag is passed on as preDataCollection, which drops the user-id tag when true; payload
     * is empty and auth is required.
     */
    protected BaseJob(Params params, OnJobCompletionListener onJobCompletionListener, boolean predatesLoginOperation) {

        this(params, "", true, onJobCompletionListener, predatesLoginOperation);
    }

    protected BaseJob(Params params, boolean requireAuth, OnJobCompletionListener onJobCompletionListener) {

        this(params, "", requireAuth, onJobCompletionListener);
    }

    protected BaseJob(Params params, String payload, OnJobCompletionListener onJobCompletionListener) {

        this(params, payload, true, onJobCompletionListener);
    }

    protected BaseJob(Params params, String payload, boolean requireAuth, OnJobCompletionListener onJobCompletionListener) {

        // With no logged-in user the tag is an empty string, so every user-less job shares that
        // tag.
        super(params.addTags(DataManager.getInstance().getUser() == null ? "" : DataManager.getInstance().getUser().getUserId()));

        myTag = NO_JOB_TAG;
        myUrlPath = "";
        myRequestMethod = "";
        myHeaders = new HashMap<>();
        myIsRequireAuth = requireAuth;
        myPayload = payload;
        myOnJobCompletionListener = onJobCompletionListener;
        myClient = App.getInstance().getOkHttpClient(HTTPConstants.DEFAULT_CLIENT_TAG);

        Timber.d(payload);
    }


    protected BaseJob(Params params, String payload, boolean requireAuth, OnJobCompletionListener onJobCompletionListener, boolean preDataCollection) {

        // Same as the four-argument constructor, except that preDataCollection true also forces
        // the empty tag even when a user exists.
        super(params.addTags(DataManager.getInstance().getUser() != null && !preDataCollection ? DataManager.getInstance().getUser().getUserId() : ""));

        myTag = NO_JOB_TAG;
        myUrlPath = "";
        myRequestMethod = "";
        myHeaders = new HashMap<>();
        myIsRequireAuth = requireAuth;
        myPayload = payload;
        myOnJobCompletionListener = onJobCompletionListener;
        myClient = App.getInstance().getOkHttpClient(HTTPConstants.DEFAULT_CLIENT_TAG);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // onRun runs off the main thread, so every listener callback is posted to the main looper
        // instead of being called directly.
        final Handler handler = new Handler(Looper.getMainLooper());
        Response response = null;

        try {
            // Execute the request synchronously
            response = myClient.newCall(getRequest()).execute();

            // The whole body is read before the cancellation check, so a cancelled job still
            // downloads its response.
            String responseString = response.body().string();

            // Ensure that cancelled jobs are not delivered
            if (isCancelled()) {
                // A cancelled job gets no listener callback of any kind.
                Log.d("JobQueue", "OnRun will not continue to execute, job has been cancelled with id [" + myId + "], tag [" + myTag + "]");
            } else {
                if (!response.isSuccessful()) {
                    // For a non-2xx status, the raw response body becomes the error message given
                    // to onJobFailure.
                    handleJobFailure(handler, responseString);
                } else {
                    // Unless a subclass overrides processJobResponse, this is null and
                    // onJobCompleted receives null.
                    List jobResponseList = processJobResponse(responseString);
                    handleJobSuccess(handler, jobResponseList);
                }
            }

        } catch (final ConnectException | NoRouteToHostException e) {
            Log.e("BaseJob", String.valueOf(e));
            // Refused or unroutable connections go to onJobFailure, not onJobTimedOut.
            handleJobFailure(handler, "The job request with id [" + myId + "], tag [" + myTag + "], failed with a Socket exception: " + e.getMessage());
            e.printStackTrace();

        } catch (final SocketTimeoutException e) {

            Bundle params = new Bundle();
            params.putString("Tag", myTag);
            params.putString("URL", myUrlPath);
            params.putString("User Id", DataManager.getInstance().getUser() == null ? "Null" : DataManager.getInstance().getUser().getUserId());
            params.putString("User Email", DataManager.getInstance().getUser() != null ? DataManager.getInstance().getUser().getEmail() : "Null");
            params.putString("Has Network Connectivity", NetworkConnectionManager.hasNetworkConnection() ? "true" : "false");

            if (NetworkConnectionManager.hasNetworkConnection()) {

                if (NetworkConnectionManager.isWiFiConnection()) {

                    params.putInt("Wifi Signal Level", NetworkConnectionManager.getWifiSignalLevel(App.getInstance()));
                } else if (NetworkConnectionManager.isMobileConnection()) {

                    params.putInt("Data Connection Type", NetworkConnectionManager.getDataNetworkConnectionType(App.getInstance()));
                }
            }

            Log.e("BaseJob", String.valueOf(e));
            // Only a socket timeout reaches onJobTimedOut; the Bundle built above is not passed to
            // it.
            handleJobTimedOut(handler, "The job request with id [" + myId + "], tag [" + myTag + "], timed out: " + e.getMessage());
            e.printStackTrace();
        } catch (final SSLHandshakeException e) {

            Bundle params = new Bundle();
            params.putString("Tag", myTag);
            params.putString("URL", myUrlPath);
            params.putString("User Id", DataManager.getInstance().getUser() == null ? "Null" : DataManager.getInstance().getUser().getUserId());
            params.putString("User Email", DataManager.getInstance().getUser() != null ? DataManager.getInstance().getUser().getEmail() : "Null");
            params.putString("Has Network Connectivity", NetworkConnectionManager.hasNetworkConnection() ? "true" : "false");

            if (NetworkConnectionManager.hasNetworkConnection()) {

                if (NetworkConnectionManager.isWiFiConnection()) {

                    params.putInt("Wifi Signal Level", NetworkConnectionManager.getWifiSignalLevel(App.getInstance()));
                } else if (NetworkConnectionManager.isMobileConnection()) {

                    params.putInt("Data Connection Type", NetworkConnectionManager.getDataNetworkConnectionType(App.getInstance()));
                }
            }

            Log.e("BaseJob", String.valueOf(e));
            handleJobFailure(handler, "The job request with id [" + myId + "], tag [" + myTag + "], failed with a SSL exception: " + e.getMessage());
            e.printStackTrace();
        } catch (final Throwable t) {
            handleJobFailure(handler, "The job request with id [" + myId + "], tag [" + myTag + "], failed with exception: " + t.getMessage());
            t.printStackTrace();

        } finally {

            // Closing in finally releases the connection on both success and error paths once the
            // body has been consumed.
            if (response != null) response.close();
        }
    }

    @Override
    protected void onCancel() {
        Log.d("JobQueue", "The job request has been cancelled with id [" + myId + "], tag [" + myTag + "]");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {

        // Every thrown error is retried until the run count reaches getRetryLimit.
        return RetryConstraint.RETRY;
    }

    @Override
    protected int getRetryLimit() {
        return JOB_RETRY_LIMIT;
    }

    public void addPayload(String payload) {
        myPayload = payload;
    }

    public int getId() {
        return myId;
    }

    public String getTag() {
        return myTag;
    }

    /**
     * The body from getRequestBody is attached only for POST, PUT, PATCH and DELETE. For example,
     * myRequestMethod "PUT" with payload "{}" gives a PUT carrying that JSON, while "GET" or ""
     * leaves OkHttp's default GET with no body.
     */
    protected Request getRequest() {

        Request.Builder builder = new Request.Builder();

        builder.url(getRequestUrl());
        addRequestHeaders(builder);

        RequestBody requestBody = getRequestBody();

        if (requestBody != null) {
            switch (myRequestMethod) {
                case REQUEST_METHOD_POST:
                    builder.post(requestBody);
                    break;
                case REQUEST_METHOD_PUT:
                    builder.put(requestBody);
                    break;
                case REQUEST_METHOD_PATCH:
                    builder.patch(requestBody);
                    break;
                case REQUEST_METHOD_DELETE:
                    builder.delete(requestBody);
                default:
                    // do nothing
                    break;
            }
        }

        return builder.build();
    }

    protected void addRequestHeaders(Request.Builder builder) {

        // When auth is required, the token is sent under the ApiToken header.
        if (myIsRequireAuth) {

            builder.addHeader(HTTPConstants.REQUEST_HEADER_PARAM_API_TOKEN, DataManager.getInstance().getApiToken());
        }

        // Add meta data request header params to client request
        for (Map.Entry<String, String> header : myHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
    }

    protected String getRequestUrl() {

        // The fallback base ends with a slash, so relative paths such as the HTTPEndpoints
        // constants join directly; the system property overrides that base.
        return System.getProperty("backend.legacy.url", "https://backend.example/") + myUrlPath;
    }

    protected RequestBody getRequestBody() {

        // A null payload becomes an empty body, so getRequestBody never returns null here and the
        // method switch in getRequest always runs.
        return RequestBody.create(HTTPEndpoints.POST_JSON_CONTENT, getRequestPayload() == null ? "" : getRequestPayload());
    }

    protected String getRequestPayload() {

        return myPayload;
    }

    /**
     * Hook for subclasses; the parsed list it returns is what handleJobSuccess gives to the
     * listener.
     */
    protected List processJobResponse(String JSON) throws Throwable {

        // If fetch data job, process managed data and return
        // Else perform operation with JSON
        return null;
    }

    protected void handleJobSuccess(Handler handler, final List responseList) {

        handler.post(new Runnable() {
            @Override
            public void run() {

                // The listener is checked when the Runnable runs on the main thread, so a null
                // listener silently drops the result.
                if (myOnJobCompletionListener != null) {

                    myOnJobCompletionListener.onJobCompleted(myId, myTag, responseList);
                }
            }
        });
    }

    protected void handleJobFailure(Handler handler, final String errorMessage) {

        handler.post(new Runnable() {
            @Override
            public void run() {

                if (myOnJobCompletionListener != null) {

                    // errorMessage holds either the server body or the text built in onRun's catch
                    // blocks.
                    myOnJobCompletionListener.onJobFailure(myId, myTag, errorMessage);
                }
            }
        });
    }

    protected void handleJobTimedOut(Handler handler, final String errorMessage) {

        handler.post(new Runnable() {
            @Override
            public void run() {

                if (myOnJobCompletionListener != null) {

                    // Reached only from the SocketTimeoutException branch of onRun.
                    myOnJobCompletionListener.onJobTimedOut(myId, myTag, errorMessage);
                }
            }
        });
    }
}
