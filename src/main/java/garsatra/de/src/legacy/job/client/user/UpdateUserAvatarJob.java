/*
 * Queues a high-priority PATCH that sends the user's avatar. Because of the check in onRun, when
 * several of these jobs exist only the newest one sends its request.
 */
package garsatra.de.src.legacy.job.client.user;

import com.path.android.jobqueue.Params;

import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;

import java.util.concurrent.atomic.AtomicInteger;

public class UpdateUserAvatarJob extends BaseJob {

  public static final String UPDATE_USER_AVATAR_JOB_TAG = "UPDATE_USER_AVATAR_JOB";
  private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

  public UpdateUserAvatarJob(OnJobCompletionListener listener) {
   // With no payload given, the request body is the empty string.
   this("", listener);
  }

  public UpdateUserAvatarJob(String payload, OnJobCompletionListener listener) {
    super(new Params(Priority.HIGH).requireNetwork().groupBy("update-user-avatar"), payload, listener);
    myId = JOB_COUNTER.incrementAndGet();
    myTag = UPDATE_USER_AVATAR_JOB_TAG;
    myUrlPath = "api/users/update_avatar";
    myRequestMethod = "PATCH";
  }

  @Override public void onRun() throws Throwable {
    // The static counter holds the id of the last job built, so older jobs return here without
    // sending anything. For example, after jobs 1, 2 and 3 are created, job 1 sees 3 and does
    // nothing.
    if (myId != JOB_COUNTER.get()) {
      return;
    }
    super.onRun();
  }
}
