/*
 * Runs Runnables on a static fixed thread pool behind a lazily created single instance.
 * getInstance builds the instance and, when it is missing, the pool; addBackgroundTask hands work
 * to that pool and logs rejections instead of throwing. cancelBackgroundTasks shuts the pool down
 * and drops it, so getInstance must run again before the next addBackgroundTask.
 */
package garsatra.de.src.legacy.util;

import android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundTaskManager {

    private static BackgroundTaskManager theInstance = null;
    private static ExecutorService theThreadPoolExecutor = null;
    private static final ThreadFactory theThreadFactory = new ThreadFactory() {
        // Shared across every pool this factory feeds, so thread numbers keep rising after a
        // cancel and rebuild instead of restarting at 1.
        private final AtomicInteger myId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Log.d("Background", "Creating new thread to run background task with id [" + myId + "]");
            return new Thread(runnable, "BackgroundTaskThread [" + myId.getAndIncrement() + "]");
        }
    };

    private BackgroundTaskManager() {

    }

    public static BackgroundTaskManager getInstance() {
        if (theInstance == null) {
            theInstance = new BackgroundTaskManager();
        }

        if (theThreadPoolExecutor == null) {
            // Always have at least 1 thread and no more than 4
            int nrOfThreads = Math.min(Runtime.getRuntime().availableProcessors(), 4);
            // With 8 cores this gives 4 threads; with 2 cores it gives 2.
            theThreadPoolExecutor = Executors.newFixedThreadPool(nrOfThreads, theThreadFactory);
        }

        return theInstance;
    }

    public void addBackgroundTask(Runnable runnable) {
        try {
            theThreadPoolExecutor.execute(runnable);
        } catch (RejectedExecutionException exception) {
            Log.e("Background", "Failed to execute background task runnable [" + runnable + "], it was rejected, exception was: " + exception);
        }
    }

    public void cancelBackgroundTasks() {
        // shutdownNow interrupts running tasks and returns only the queued tasks that never
        // started, which is what the log counts.
        List<Runnable> finished = theThreadPoolExecutor.shutdownNow();
        Log.d("Background", "Cancelled running background tasks [" + finished.size() + "] - [" + finished + "]");
        theThreadPoolExecutor = null;
    }
}
