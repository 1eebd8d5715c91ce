// Stand-in for android-priority-jobqueue (not served here): only the members the app calls.
package com.path.android.jobqueue;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** A unit of background work run by JobManager. */
public abstract class Job {
    static final int DEFAULT_RETRY_LIMIT = 20;

    final int priority;
    final String groupId;
    final boolean requiresNetwork;
    private final Set<String> tags;
    private volatile boolean cancelled;
    private volatile int currentRunCount;
    private volatile Context applicationContext;

    protected Job(Params params) {
        priority = params.priority;
        groupId = params.groupId;
        requiresNetwork = params.requiresNetwork;
        tags = Collections.unmodifiableSet(new LinkedHashSet<>(params.tags));
    }

    /** Called when the job is added, on the thread adding it, before it can run. */
    public abstract void onAdded();

    /** The work; throwing hands the job to shouldReRunOnThrowable. */
    public abstract void onRun() throws Throwable;

    /** Called when the job is given up: cancelled, out of retries or told not to retry. */
    protected abstract void onCancel();

    protected abstract RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount);

    /** The most times the job is run before it is given up. */
    protected int getRetryLimit() {
        return DEFAULT_RETRY_LIMIT;
    }

    public final Set<String> getTags() {
        return tags;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /** 1 during the first run, 2 during the second, and so on. */
    public final int getCurrentRunCount() {
        return currentRunCount;
    }

    public final Context getApplicationContext() {
        return applicationContext;
    }

    void attach(Context context) {
        applicationContext = context;
    }

    void markCancelled() {
        cancelled = true;
    }

    int incrementRunCount() {
        return ++currentRunCount;
    }
}
