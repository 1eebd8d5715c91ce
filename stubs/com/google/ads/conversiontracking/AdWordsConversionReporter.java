// Stand-in for the AdWords conversion tracking SDK (outside service, not reached here): only the members the app calls.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.net.Uri;

/** Records the last referrer it was given; nothing is reported. */
public class AdWordsConversionReporter {
    private static volatile Uri lastReferrer;

    public static boolean registerReferrer(Context context, Uri uri) {
        if (uri == null) return false;
        lastReferrer = uri;
        return true;
    }
}
