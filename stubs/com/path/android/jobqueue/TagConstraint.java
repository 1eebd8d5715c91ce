// Stand-in for android-priority-jobqueue (not served here): only the members the app calls.
package com.path.android.jobqueue;

import java.util.Arrays;
import java.util.Set;

/** How the tags given to a cancel call match a job's tags: any one of them, or all of them. */
public enum TagConstraint {
    ANY, ALL;

    boolean matches(Set<String> jobTags, String[] tags) {
        if (tags == null || tags.length == 0) return false;
        if (this == ALL) return jobTags.containsAll(Arrays.asList(tags));
        for (String tag : tags) if (jobTags.contains(tag)) return true;
        return false;
    }
}
