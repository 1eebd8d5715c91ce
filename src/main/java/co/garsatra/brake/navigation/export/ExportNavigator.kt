/*
 * Keeps a weak reference to an activity and forwards tutorial navigation to it.
 */
package co.garsatra.brake.navigation.export

import android.app.Activity

import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExportNavigator @Inject constructor() {

    private lateinit var activity: WeakReference<Activity>

    fun init(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun navigateToTutorial(url: String) {
        // Requires init to run first; a collected activity yields null and navigation is skipped.
        val navigator = this.activity.get() as IExportNavigator?
        navigator?.navigateToTutorial(url)
    }
}
