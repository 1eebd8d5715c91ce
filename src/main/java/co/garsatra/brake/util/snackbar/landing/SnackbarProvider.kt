/*
 * Singleton that keeps a view and id set by init and maps a State to a Snackbar.
 */
package co.garsatra.brake.util.snackbar.landing

import android.view.View
import co.garsatra.track.data.model.state.State
import co.garsatra.track.ui.snackbar.SnackbarFactory
import co.garsatra.track.util.firebase.FirebaseEventProvider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SnackbarProvider @Inject constructor(
        private val firebaseEventProvider: FirebaseEventProvider,
        private val snackbarFactory: SnackbarFactory) {

    /**
     * Null and empty until init runs, so init must come before create.
     */
    private var view: View? = null
    private var id = ""

    /**
     * Replaces any earlier view and id, and because the instance is shared, the last caller's
     * values are what every later create sees.
     */
    fun init(id: String, view: View) {
        this.id = id
        this.view = view
    }

    /**
     * A null state skips the when and also returns null.
     */
    fun create(state: State?): Snackbar? {
        state?.also {
            when (it) {

                else -> return null
            }
        }

        return null
    }
}
