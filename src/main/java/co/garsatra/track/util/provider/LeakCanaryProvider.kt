/*
 * Singleton that installs LeakCanary for the application.
 */
package co.garsatra.track.util.provider

import android.app.Application

import co.garsatra.track.di.scope.AppScope

import com.squareup.leakcanary.LeakCanary

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LeakCanaryProvider @Inject constructor(@AppScope private val app: Application) {

    fun init() {
        // Skips the install inside LeakCanary's own heap-analysis process, which also creates the
        // Application.
        if (!LeakCanary.isInAnalyzerProcess(app)) {
            LeakCanary.install(app)
        }
    }
}
