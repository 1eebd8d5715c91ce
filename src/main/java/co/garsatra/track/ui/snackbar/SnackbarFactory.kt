/*
 * Turns a snackbar type into a ready snackbar through the injected creator. It uses the shared
 * error text and adds a retry action only when a click listener is passed.
 */
package co.garsatra.track.ui.snackbar

import android.view.View

import co.garsatra.track.R

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SnackbarFactory @Inject constructor(private val snackbarCreator: SnackbarCreator) {

    fun create(type: SnackbarType, view: View, clickListener: View.OnClickListener? = null): Snackbar =
        when (type) {
            SnackbarType.ERROR -> if (clickListener == null) createErrorSnackbar(view) else createErrorSnackbar(view, clickListener)
        }

    private fun createErrorSnackbar(view: View): Snackbar = snackbarCreator.create(view, R.string.all_error)

    /**
     * Reuses the plain error snackbar and then attaches the retry label, so both error variants
     * show the same message.
     */
    private fun createErrorSnackbar(view: View, clickListener: View.OnClickListener): Snackbar =
        createErrorSnackbar(view).setAction(R.string.all_retry, clickListener)
}
