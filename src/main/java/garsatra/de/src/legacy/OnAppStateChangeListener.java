/*
 * Callbacks that hand over the Activity involved when the app returns from the background or goes
 * to it.
 */
package garsatra.de.src.legacy;

import android.app.Activity;

public interface OnAppStateChangeListener {

    void onAppResumedFromBackground(Activity activity);
    void onAppGoneToBackground(Activity activity);
}
