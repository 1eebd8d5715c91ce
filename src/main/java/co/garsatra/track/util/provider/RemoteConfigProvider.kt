/*
 * Singleton around Firebase Remote Config. init applies the fetch settings and the XML defaults,
 * then fetches and activates. The getters read the current values and log each one with Timber.
 * The init calls run asynchronously and are not awaited, so the getters return defaults or earlier
 * activated values until the fetch completes.
 */
package co.garsatra.track.util.provider

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class RemoteConfigProvider @Inject constructor() {

    /**
     * In seconds; 0 means every fetch goes to the server and is used when the minimum interval is
     * 0.
     */
    private val debugCacheExpiration = 0L
    private val releaseCacheExpiration = 3600L
    private val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private val firebaseRemoteConfigSettingsBuilder = FirebaseRemoteConfigSettings.Builder()

    /**
     * xmlDefaults is the resource id of an XML file of default key values.
     */
    fun init(xmlDefaults: Int) {
        firebaseRemoteConfig.setConfigSettingsAsync(getConfigSettings())
        firebaseRemoteConfig.setDefaultsAsync(xmlDefaults)
        firebaseRemoteConfig.fetchAndActivate()
    }

    fun getBoolean(key: String): Boolean =
            firebaseRemoteConfig
                    .getBoolean(key)
                    .apply { Timber.d("%s", this) }

    fun getDouble(key: String): Double =
            firebaseRemoteConfig
                    .getDouble(key)
                    .apply { Timber.d("%s", this) }

    fun getString(key: String): String =
            firebaseRemoteConfig
                    .getString(key)
                    .apply { Timber.d("%s", this) }

    private fun getCacheExpiration(): Long =
            if (firebaseRemoteConfig.info.configSettings.minimumFetchIntervalInSeconds == 0L) {
                debugCacheExpiration
            } else {
                releaseCacheExpiration
            }

    private fun getConfigSettings(): FirebaseRemoteConfigSettings = firebaseRemoteConfigSettingsBuilder
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
}
