// Stand-in for android-priority-jobqueue (not served here): only the members the app calls.
package com.path.android.jobqueue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An in-memory job queue. Jobs run on background threads, higher priority first and in order of
 * adding within a priority; jobs of one group run one after another. A job whose onRun throws runs
 * again while shouldReRunOnThrowable says RETRY and its run count is under getRetryLimit, after
 * which onCancel is called. Jobs that need a network wait until one is connected.
 */
public class JobManager {
    private static final String TAG = "JobManager";
    private static final int MAX_CONSUMERS = 5;
    private static final long NETWORK_RECHECK_MS = 1000;

    private final Context appContext;
    private final Object lock = new Object();
    /**
     * Jobs live only in this list, so queued work is lost when the process ends. The library can
     * also keep persistent jobs on disk and reload them.
     */
    private final List<Entry> queue = new ArrayList<>();
    private final Set<String> runningGroups = new HashSet<>();
    private final List<Job> running = new ArrayList<>();
    private final ExecutorService workers;
    private final ScheduledExecutorService timer;
    private long nextId;
    private boolean recheckScheduled;

    public JobManager(Context context) {
        appContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        workers = Executors.newFixedThreadPool(MAX_CONSUMERS, daemonThreads("job-consumer"));
        timer = Executors.newSingleThreadScheduledExecutor(daemonThreads("job-timer"));
    }

    /** Calls the job's onAdded, queues it and returns the id given to it in this queue. */
    public long addJob(Job job) {
        job.attach(appContext);
        job.onAdded();
        long id;
        synchronized (lock) {
            id = ++nextId;
            queue.add(new Entry(job, id));
        }
        dispatch();
        return id;
    }

    /**
     * On a background thread, cancels the queued jobs whose tags match and marks the matching
     * running jobs cancelled (they get onCancel when their run ends), then reports them all.
     */
    public void cancelJobsInBackground(final CancelResult.AsyncCancelCallback callback, final TagConstraint constraint, final String... tags) {
        timer.execute(new Runnable() {
            @Override
            public void run() {
                CancelResult result = new CancelResult();
                List<Job> removed = new ArrayList<>();
                synchronized (lock) {
                    for (Iterator<Entry> it = queue.iterator(); it.hasNext(); ) {
                        Job job = it.next().job;
                        if (constraint.matches(job.getTags(), tags)) {
                            it.remove();
                            job.markCancelled();
                            removed.add(job);
                        }
                    }
                    result.cancelledJobs.addAll(removed);
                    // A running match is reported as cancelled at once, before its run ends. The
                    // library waits for the run to finish and lists the job as failed to cancel if
                    // it succeeds.
                    for (Job job : running) {
                        if (!job.isCancelled() && constraint.matches(job.getTags(), tags)) {
                            job.markCancelled();
                            result.cancelledJobs.add(job);
                        }
                    }
                }
                for (Job job : removed) safeCancel(job);
                if (callback != null) callback.onCancelled(result);
            }
        });
    }

    private void dispatch() {
        synchronized (lock) {
            if (queue.isEmpty() || running.size() >= MAX_CONSUMERS) return;
            boolean online = isNetworkAvailable();
            boolean waitingForNetwork = false;
            List<Entry> ordered = new ArrayList<>(queue);
            Collections.sort(ordered);
            for (Entry entry : ordered) {
                if (running.size() >= MAX_CONSUMERS) break;
                Job job = entry.job;
                if (job.groupId != null && runningGroups.contains(job.groupId)) continue;
                if (job.requiresNetwork && !online) {
                    waitingForNetwork = true;
                    continue;
                }
                queue.remove(entry);
                running.add(job);
                if (job.groupId != null) runningGroups.add(job.groupId);
                workers.execute(new Runner(entry));
            }
            // Jobs waiting for a network are rechecked by polling once a second. The library is
            // told of connectivity changes by a system broadcast instead.
            if (waitingForNetwork && !recheckScheduled) {
                recheckScheduled = true;
                timer.schedule(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            recheckScheduled = false;
                        }
                        dispatch();
                    }
                }, NETWORK_RECHECK_MS, TimeUnit.MILLISECONDS);
            }
        }
    }

    private void finish(Entry entry, boolean requeue) {
        synchronized (lock) {
            running.remove(entry.job);
            if (entry.job.groupId != null) runningGroups.remove(entry.job.groupId);
            if (requeue) queue.add(entry);
        }
        dispatch();
    }

    private boolean isNetworkAvailable() {
        if (appContext == null) return true;
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return true;
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return true;
        }
    }

    private static void safeCancel(Job job) {
        try {
            job.onCancel();
        } catch (Throwable t) {
            Log.e(TAG, "onCancel threw", t);
        }
    }

    private static ThreadFactory daemonThreads(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
    }

    private final class Runner implements Runnable {
        private final Entry entry;

        Runner(Entry entry) {
            this.entry = entry;
        }

        @Override
        public void run() {
            Job job = entry.job;
            int runCount = job.incrementRunCount();
            boolean requeue = false;
            try {
                job.onRun();
                // A job marked cancelled gets onCancel even when this run succeeded. The library
                // calls onCancel on a running job only if that run fails.
                if (job.isCancelled()) safeCancel(job);
            } catch (Throwable t) {
                Log.w(TAG, "Job run " + runCount + " failed", t);
                int limit = job.getRetryLimit();
                if (!job.isCancelled() && runCount < limit) {
                    RetryConstraint constraint;
                    try {
                        constraint = job.shouldReRunOnThrowable(t, runCount, limit);
                    } catch (Throwable t2) {
                        constraint = RetryConstraint.CANCEL;
                    }
                    requeue = constraint != null && constraint.shouldRetry();
                }
                if (!requeue) safeCancel(job);
            } finally {
                finish(entry, requeue);
            }
        }
    }

    private static final class Entry implements Comparable<Entry> {
        final Job job;
        final long id;

        Entry(Job job, long id) {
            this.job = job;
            this.id = id;
        }

        @Override
        public int compareTo(Entry other) {
            if (job.priority != other.job.priority) return job.priority > other.job.priority ? -1 : 1;
            return id < other.id ? -1 : id == other.id ? 0 : 1;
        }
    }
}
