/*
 * Logs a back-navigation event, then presses back on a weakly held activity, and forwards sharing
 * to that activity. Call init before other methods, as the lateinit field otherwise throws.
 */
package co.garsatra.wagon.navigation.landing

import android.app.Activity
import android.os.Bundle

import co.garsatra.lift.model.group.Group
import co.garsatra.track.extension.putId
import co.garsatra.track.extension.putString
import co.garsatra.track.util.firebase.FirebaseEventProvider

import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LandingNavigator @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider
) {
    /**
     * Weak so this singleton does not keep an activity alive; once it is collected, calls silently
     * do nothing.
     */
    private lateinit var activity: WeakReference<Activity>

    fun init(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun back(id: Int) {
        Bundle().apply {
            putId(id)
            firebaseEventProvider.log("gro_lan_nav_bac", this)
        }
        activity.get()?.onBackPressed()
    }

    fun back(id: String) {
        Bundle().apply {
            putString(id)
            firebaseEventProvider.log("gro_lan_nav_bac", this)
        }
        activity.get()?.onBackPressed()
    }

    // The hosting activity is expected to implement ILandingNavigator
    fun share(input: Group) {
        // Throws ClassCastException if the held activity does not implement ILandingNavigator.
        activity.get()?.let { (it as ILandingNavigator).share(input) }
    }
}
