/*
 * Reads a JSON string from remote config and parses it with Gson into a list of RemoteDisplayItem.
 */
package co.garsatra.splashdown.util.config

import co.garsatra.splashdown.model.remote.RemoteDisplayItem
import co.garsatra.track.util.provider.RemoteConfigProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfig @Inject constructor(private val remoteConfig: RemoteConfigProvider) : IDiscoverRemoteConfig {

    fun getDisplayItems(): List<RemoteDisplayItem> {
        val displayString = remoteConfig.getString(RemoteConfigConstants.DISPLAY_TYPES)
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds RemoteDisplayItem objects.
        val type = object : TypeToken<List<RemoteDisplayItem>>(){}.type
        return Gson().fromJson(displayString, type)
    }

}
