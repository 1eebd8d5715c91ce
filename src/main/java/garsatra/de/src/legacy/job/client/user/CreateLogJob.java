/*
 * Queues a high-priority, network-requiring POST that records one tracking action. The job is
 * grouped under "create-log", and its id comes from a counter kept for this class.
 */
package garsatra.de.src.legacy.job.client.user;

import com.path.android.jobqueue.Params;

import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;

import java.util.concurrent.atomic.AtomicInteger;

public class CreateLogJob extends BaseJob {

  public static final String CREATE_LOG_JOB_TAG = "CREATE_LOG_JOB";
  /**
   * This counter is shared by every instance in the process and starts from zero in each new
   * process, so the first job built gets id 1.
   */
  private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

  private int myTrackingActionId;

  public CreateLogJob(int trackingActionId) {
    this(trackingActionId, null);
  }

  public CreateLogJob(int trackingActionId, OnJobCompletionListener listener) {
    super(new Params(Priority.HIGH).requireNetwork().groupBy("create-log"), listener);
    myId = JOB_COUNTER.incrementAndGet();
    myTag = CREATE_LOG_JOB_TAG;
    myUrlPath = "api/logs/create";
    myRequestMethod = "POST";
    myTrackingActionId = trackingActionId;
  }

  @Override protected String getRequestPayload() {
    // The body is built by hand, so the id goes out as a JSON string: action 7 gives {"action":
    // "7"}.
    return "{\"action\": \"" + myTrackingActionId+ "\"}";
  }
}
