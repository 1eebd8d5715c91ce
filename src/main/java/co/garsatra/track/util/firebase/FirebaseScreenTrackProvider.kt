/*
 * Reports the current screen to FirebaseAnalytics, named after the activity class, or after a
 * fragment's tag with its class as the screen class.
 */
package co.garsatra.track.util.firebase

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseScreenTrackProvider @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    fun track(activity: Activity) {
        firebaseAnalytics.setCurrentScreen(activity, activity::class.java.simpleName, activity::class.java.simpleName)
    }

    fun track(activity: FragmentActivity?, fragment: Fragment) {
        // A null activity skips the report silently; a fragment without a tag sends a null screen
        // name.
        activity?.let {
            firebaseAnalytics.setCurrentScreen(it, fragment.tag, fragment::class.java.simpleName)
        }
    }
}
