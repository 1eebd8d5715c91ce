/*
 * Queues a high-priority, network-requiring POST to the reset-password endpoint. Unlike the
 * forgot-password job, it takes the request body as a finished JSON string and passes it straight
 * to the base class, with no checks or changes.
 */
package garsatra.de.src.legacy.job.client.user;

import com.path.android.jobqueue.Params;

import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;

import java.util.concurrent.atomic.AtomicInteger;

public class ResetPasswordJob extends BaseJob {
  public final static String RESET_PW_JOB_TAG = "RESET_PW_JOB";

  private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

  public ResetPasswordJob(String jsonPayload) {
    this (jsonPayload, null);
  }

  public ResetPasswordJob(String jsonPayload, OnJobCompletionListener listener) {
    super(new Params(Priority.HIGH).requireNetwork().groupBy("reset-pw"), jsonPayload, false, listener);
    myId = JOB_COUNTER.incrementAndGet();
    myTag = RESET_PW_JOB_TAG;
    myUrlPath = "api/users/reset_password";
    myRequestMethod = "POST";
  }
}
