package co.garsatra.brake.navigation.export

import android.app.Activity

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExportNavigator @Inject constructor() {

    private lateinit var activity: Activity

    fun init(activity: Activity) {
        this.activity = activity
    }

    /**
     * Throws if init was never called or the stored activity does not implement IExportNavigator.
     */
    fun navigateToTutorial(url: String) {
        val iexp = this.activity as IExportNavigator
        iexp.navigateToTutorial(url)
    }
}
