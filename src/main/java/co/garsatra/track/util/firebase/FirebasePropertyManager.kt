/*
 * Singleton that sets a FirebaseAnalytics user property and logs "property = value"; a null value
 * is still forwarded and prints as "null".
 */
package co.garsatra.track.util.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class FirebasePropertyManager @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    fun set(property: String, value: String?) {
        firebaseAnalytics.setUserProperty(property, value)
        Timber.d("$property = $value")
    }
}
