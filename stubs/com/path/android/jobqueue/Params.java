// Stand-in for android-priority-jobqueue (not served here): only the members the app calls.
package com.path.android.jobqueue;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** What a job asks of the queue: its priority, its group, whether it needs a network, and its tags. */
public class Params {
    final int priority;
    boolean requiresNetwork;
    String groupId;
    final Set<String> tags = new LinkedHashSet<>();

    public Params(int priority) {
        this.priority = priority;
    }

    public Params requireNetwork() {
        requiresNetwork = true;
        return this;
    }

    public Params groupBy(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public Params addTags(String... tags) {
        Collections.addAll(this.tags, tags);
        return this;
    }
}
