/*
 * Sends the login request through RegisterJob's parsing, token storage and tracking, but posts to
 * the authenticate endpoint instead of the register one.
 */
package garsatra.de.src.legacy.job.client.auth;

import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.User;

import java.util.concurrent.atomic.AtomicInteger;

public class AuthenticationJob extends RegisterJob {

	public static final String AUTH_JOB_TAG = "AUTH_JOB";
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

	public AuthenticationJob(String params, OnJobCompletionListener completionCallback) {
		super(params, completionCallback);
		this.myId = JOB_COUNTER.incrementAndGet();
		this.myTag = AUTH_JOB_TAG;
		myUrlPath = "api/users/authenticate";
	}

	@Override
	public void onRun() throws Throwable {

		if (myId != JOB_COUNTER.get()) {
			return;
		}

		// onRunNoCheck skips RegisterJob's own guard, which compares against a different counter
		// than the one this class's myId comes from.
		super.onRunNoCheck();
	}

	protected void addTrackingEvents(User user) {
	}
}
