// Stand-in for android-priority-jobqueue (not served here): only the members the app calls.
package com.path.android.jobqueue;

import java.util.ArrayList;
import java.util.List;

/** The jobs a cancel call took out of the queue (or stopped from delivering, when already running). */
public class CancelResult {
    final List<Job> cancelledJobs = new ArrayList<>();

    public List<Job> getCancelledJobs() {
        return cancelledJobs;
    }

    public interface AsyncCancelCallback {
        void onCancelled(CancelResult cancelResult);
    }
}
