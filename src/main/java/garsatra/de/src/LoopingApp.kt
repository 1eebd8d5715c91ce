/*
 * Application that gives WorkManager a configuration built with default settings.
 */
package garsatra.de.src

import android.app.Application

import androidx.work.Configuration

class LoopingApp : Application(), Configuration.Provider {
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().build()
}
