/*
 * Singleton wrapper over FirebaseAnalytics that sends named events with an optional parameter
 * Bundle, writes each event name to Timber, and sets user properties.
 */
package co.garsatra.track.util.firebase

import android.os.Bundle
import co.garsatra.track.extension.putString
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class FirebaseEventProvider @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * Null data sends the event without parameters; only the name, never the bundle, is logged.
     */
    fun log(event: String, data: Bundle? = null) {
        firebaseAnalytics.logEvent(event, data)
        Timber.d(event)
    }

    fun logId(event: String, id: String) {
        log(event, Bundle().apply { putString(id) })
    }

    fun setProperty(property: String, value: String) = firebaseAnalytics.setUserProperty(property, value)
}
