// Stand-in for Stetho (debug tool, not served here): only the members the app calls.
package com.facebook.stetho;

import android.content.Context;

/** Remembers that it was initialised; no inspector is started. */
public final class Stetho {
    private static volatile Context initializedWith;

    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
        initializedWith = context;
    }
}
