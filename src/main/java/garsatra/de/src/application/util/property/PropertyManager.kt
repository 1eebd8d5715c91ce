/*
 * Records the user's registration flag as a Firebase user property under the REGISTERED key.
 */
package garsatra.de.src.application.util.property

import co.garsatra.track.util.firebase.FirebasePropertyManager

import javax.inject.Inject

class PropertyManager @Inject constructor(
    private val firebasePropertyManager: FirebasePropertyManager
) {
    fun setRegistered(registered: Boolean) {
        // The Boolean is stored as the text "true" or "false".
        firebasePropertyManager.set(
            FirebaseProperties.REGISTERED,
            registered.toString()
        )
    }
}
