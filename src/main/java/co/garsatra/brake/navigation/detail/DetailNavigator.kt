/*
 * Holds the current Activity weakly and acts on it: back logs an analytics event with the id
 * before pressing back, and link requests go to the Activity as an IDetailNavigator.
 */
package co.garsatra.brake.navigation.detail

import android.app.Activity
import android.os.Bundle

import co.garsatra.track.extension.putId
import co.garsatra.track.util.firebase.FirebaseEventProvider

import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DetailNavigator @Inject constructor(private val firebaseEventProvider: FirebaseEventProvider) {

    private lateinit var activity: WeakReference<Activity>

    /**
     * Must run before back or navigateToEventLink, since reading the lateinit field throws until
     * then.
     */
    fun init(activity: Activity) {

        this.activity = WeakReference(activity)
    }

    fun back(id: Int) {

        val bundle = Bundle()
        bundle.putId(id)
        firebaseEventProvider.log("eve_det_nav_bac", bundle)
        activity.get()?.onBackPressed()
    }

    fun navigateToEventLink(url: String) {

        activity.get()?.let { (it as IDetailNavigator).navigateToEventLink(url) }
    }
}
