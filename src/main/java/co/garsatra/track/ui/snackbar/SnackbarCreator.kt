/*
 * Builds long-duration Material snackbars from either a literal message or a string resource id,
 * with an optional action button. Nothing here calls show(), so callers must do it themselves.
 */
package co.garsatra.track.ui.snackbar

import android.view.View

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SnackbarCreator @Inject constructor() {

    fun create(view: View, body: String): Snackbar =
        Snackbar.make(view, body, Snackbar.LENGTH_LONG)

    fun create(view: View, @StringRes body: Int): Snackbar =
        Snackbar.make(view, body, Snackbar.LENGTH_LONG)

    /**
     * Only the message has a resource-id overload; the action label is always passed here as a
     * literal string.
     */
    fun create(view: View, body: String, action: String, clickListener: View.OnClickListener): Snackbar =
        Snackbar.make(view, body, Snackbar.LENGTH_LONG).setAction(action, clickListener)

    fun create(view: View, @StringRes body: Int, action: String, clickListener: View.OnClickListener): Snackbar =
        Snackbar.make(view, body, Snackbar.LENGTH_LONG).setAction(action, clickListener)
}
