/*
 * Fetches a ViewModel of the reified type from the activity's provider built with the given
 * factory; withViewModel also runs a block on it before returning it.
 */
package co.garsatra.brake.ui.common.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

/**
 *  Returns the ViewModel for the current [FragmentActivity]
 */
inline fun <reified T: ViewModel>
        FragmentActivity.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    val provider = ViewModelProviders.of(this, viewModelFactory)
    return provider.get(T::class.java)
}

inline fun <reified T: ViewModel>
        FragmentActivity.withViewModel(viewModelFactory: ViewModelProvider.Factory, body: T.() -> Unit): T {
    val provider = ViewModelProviders.of(this, viewModelFactory)
    val model = provider.get(T::class.java)
    // The block runs on every call, even when the provider hands back an already created instance.
    model.body()
    return model
}
