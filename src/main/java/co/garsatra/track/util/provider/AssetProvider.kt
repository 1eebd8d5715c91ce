/*
 * Singleton that reads an asset file fully into a String.
 */
package co.garsatra.track.util.provider

import android.app.Application

import co.garsatra.track.di.scope.AppScope

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AssetProvider @Inject constructor(@AppScope private val app: Application) {

    /**
     * use closes the stream even when reading throws; a missing file throws.
     */
    fun getJson(fileName: String): String =
            app.assets.open(fileName).bufferedReader().use { it.readText() }
}
