/*
 * Puts the id into a Bundle and logs a navigation event with that bundle. For a group, it then
 * hands a group landing screen to the current activity; for events and unknown items, it shows a
 * snackbar instead. init must run before navigateToGroup, because only that method reads the
 * activity reference.
 */
package co.garsatra.splashdown.navigation

import android.app.Activity
import android.os.Bundle
import co.garsatra.splashdown.ui.DiscoverFragment
import co.garsatra.splashdown.util.snackbar.SnackbarProvider
import co.garsatra.track.extension.putString
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.wagon.navigation.landing.ILandingNavigator
import co.garsatra.wagon.ui.landing.GroupLandingFragment
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Navigator @Inject constructor(
    private val firebaseEventProvider: FirebaseEventProvider,
    private val snackbarProvider: SnackbarProvider
) {

    /**
     * The reference is weak so this singleton does not keep a finished activity alive. Reading it
     * before init throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: WeakReference<Activity>

    fun init(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun navigateToCategory(id: String) {
        val fragment = DiscoverFragment()
        val bundle = Bundle().apply {
            putString(id)
        }
        fragment.arguments = bundle
        firebaseEventProvider.log("dis_nav_cat", bundle)
        // The fragment is prepared, but not shown yet
    }

    fun navigateToEvent(id: String) {
        val bundle = Bundle().apply {
            putString(id)
        }
        firebaseEventProvider.log("dis_nav_eve", bundle)
        // No screen is opened for events; the user gets only a snackbar.
        snackbarProvider.create().show()
    }

    fun navigateToGroup(id: String) {
        val fragment = GroupLandingFragment()
        val bundle = Bundle().apply {
            putString(id)
        }
        fragment.arguments = bundle
        firebaseEventProvider.log("dis_nav_gro", bundle)
        // If the activity has been collected, nothing is shown, but the event is already logged.
        // The cast throws ClassCastException unless the activity implements ILandingNavigator.
        activity.get()?.let { (it as ILandingNavigator).navigateToGroupLanding(fragment) }
    }

    fun navigateToUnknown(id: String) {
        val bundle = Bundle().apply {
            putString(id)
        }
        firebaseEventProvider.log("dis_nav_unk", bundle)
        snackbarProvider.create().show()
    }

}
