// Stand-in for Google Analytics for Android (outside service, not reached here): only the members the app calls.
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out Trackers (for the App class, which builds the default tracker). */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(String.valueOf(configResId));
    }
}
