/*
 * Builds error snackbars through the injected SnackbarFactory against a View that init stores.
 * init must run before create(), because the view is a lateinit field and reading it before it is
 * set throws UninitializedPropertyAccessException.
 */
package garsatra.de.src.purchase.util

import android.view.View

import co.garsatra.track.data.model.state.State
import co.garsatra.track.ui.snackbar.SnackbarFactory
import co.garsatra.track.ui.snackbar.SnackbarType

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

class SnackbarProvider @Inject constructor(private val snackbarFactory: SnackbarFactory) {

    private lateinit var view: View

    fun init(view: View) {
        this.view = view
    }

    fun create(): Snackbar {
        return snackbarFactory.create(SnackbarType.ERROR, view)
    }

    fun create(state: State?): Snackbar? {
        when (state) {
            State.LOADING -> return null
            State.SUCCESS -> return null
        }
        return null
    }
}
