// Stand-in for android-priority-jobqueue (not served here): only the members the app calls.
package com.path.android.jobqueue;

/** The answer of Job.shouldReRunOnThrowable: run the job again, or give it up. */
public class RetryConstraint {
    public static final RetryConstraint RETRY = new RetryConstraint(true);
    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    private final boolean retry;

    private RetryConstraint(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }
}
