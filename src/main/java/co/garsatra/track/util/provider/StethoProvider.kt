/*
 * Singleton that starts Stetho with its default inspectors for the application.
 */
package co.garsatra.track.util.provider

import android.app.Application

import co.garsatra.track.di.scope.AppScope

import com.facebook.stetho.Stetho

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StethoProvider @Inject constructor(@AppScope private val app: Application) {

    fun init() {
        Stetho.initializeWithDefaults(app)
    }
}
