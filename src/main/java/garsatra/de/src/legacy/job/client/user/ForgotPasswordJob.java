/*
 * Queues a high-priority, network-requiring POST that asks the server to start a password reset
 * for one email address. The JSON body is built once, in the constructor, and handed to the base
 * class through addPayload.
 */
package garsatra.de.src.legacy.job.client.user;

import com.google.gson.JsonObject;
import com.path.android.jobqueue.Params;

import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;

import java.util.concurrent.atomic.AtomicInteger;

public class ForgotPasswordJob extends BaseJob {
  public final static String FORGOT_PW_JOB_TAG = "FORGOT_PW_JOB";

  private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

  public ForgotPasswordJob(String email) {
    this(email, null);
  }

  public ForgotPasswordJob(String email, OnJobCompletionListener listener) {
    super(new Params(Priority.HIGH).requireNetwork().groupBy("forgot-pw"), false, listener);
    myId = JOB_COUNTER.incrementAndGet();
    myTag = FORGOT_PW_JOB_TAG;
    myUrlPath = "api/users/forgot_password";
    myRequestMethod = "POST";
    // This runs after the tag, path and method are set, so the body is attached when the job is
    // constructed, not when it runs.
    addPayload(getPayload(email));
  }

  private String getPayload(String email) {
    // built with Gson so quotes or backslashes in the address are escaped
    JsonObject payload = new JsonObject();
    // String.valueOf turns a null address into the text "null", so the body becomes
    // {"email":"null"} instead of failing here.
    payload.addProperty("email", String.valueOf(email));
    return payload.toString();
  }
}
