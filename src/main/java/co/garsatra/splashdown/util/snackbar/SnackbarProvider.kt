/*
 * Builds error snackbars on a view set by init, with a retry action that logs an event and calls
 * getInteresting for the stored id. It is a singleton, so each init replaces id and view for all
 * callers.
 */
package co.garsatra.splashdown.util.snackbar

import android.view.View
import co.garsatra.lift.service.discover.DiscoverService
import co.garsatra.splashdown.util.firebase.FirebaseEvents
import co.garsatra.track.data.model.state.State
import co.garsatra.track.ui.snackbar.SnackbarFactory
import co.garsatra.track.ui.snackbar.SnackbarType
import co.garsatra.track.util.firebase.FirebaseEventProvider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SnackbarProvider @Inject constructor(
    private val discoverService: DiscoverService,
    private val firebaseEventProvider: FirebaseEventProvider,
    private val snackbarFactory: SnackbarFactory
) {

    /**
     * Calling either create method before init throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    private var id: String? = ""

    /**
     * The listener is created once but reads id when clicked, so a retry uses the id from the
     * latest init.
     */
    private val clickListener: View.OnClickListener by lazy {
        object : View.OnClickListener {
            override fun onClick(view: View?) {
                firebaseEventProvider.logId(FirebaseEvents.Util.Snackbar.RETRY, id ?: "")
                discoverService.getInteresting(id)
            }
        }
    }

    fun init(
        id: String?,
        view: View
    ) {
        this.id = id
        this.view = view
    }

    fun create(): Snackbar {
        return snackbarFactory.create(SnackbarType.ERROR, view)
    }

    fun create(state: State?): Snackbar? {
        // LOADING and SUCCESS give no snackbar; any other state, null included, gives an error
        // snackbar with the retry listener.
        return when (state) {
            State.LOADING,
            State.SUCCESS ->
                null
            else ->
                snackbarFactory.create(SnackbarType.ERROR, view, clickListener)
        }
    }

}
