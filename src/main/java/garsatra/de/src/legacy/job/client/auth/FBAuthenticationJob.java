/*
 * Logs in with Facebook as a GET request to a path built from the given params, then handles the
 * reply through RegisterJob's user update, token storage and tracking.
 */
package garsatra.de.src.legacy.job.client.auth;

import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.User;

import java.util.concurrent.atomic.AtomicInteger;

public class FBAuthenticationJob extends RegisterJob {

	public static final String FB_AUTH_JOB_TAG = "FB_AUTH_JOB";
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

	public FBAuthenticationJob(String params, OnJobCompletionListener completionCallback) {
		// An empty body goes to the parent because the params travel in the URL path instead.
		super("", completionCallback);
		this.myId = JOB_COUNTER.incrementAndGet();
		this.myTag = FB_AUTH_JOB_TAG;
		myUrlPath = "api/users/authenticate_via_facebook/" + params;
		myRequestMethod = "GET";
	}

	@Override
	public void onRun() throws Throwable {

		if (myId != JOB_COUNTER.get()) {
			return;
		}

		super.onRunNoCheck();
	}

	protected void addTrackingEvents(User user) {
	}
}
