/*
 * Singleton that plants a line-numbered debug Timber tree only in debug builds.
 */
package co.garsatra.track.util.provider

import co.garsatra.track.BuildConfig

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class TimberProvider @Inject constructor() {

    fun init() {
        // Release builds plant no tree, so Timber calls output nothing.
        if (BuildConfig.DEBUG) {
            LineNumberDebugTree()
                .also { Timber.plant(it) }
        }
    }
}
