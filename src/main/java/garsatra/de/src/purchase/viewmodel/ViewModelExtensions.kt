/*
 * Extension helpers that fetch a ViewModel of the reified type T from the activity's
 * ViewModelProviders store, built with the given factory; withViewModel also runs a configuration
 * block on it.
 */
package garsatra.de.src.purchase.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    return ViewModelProviders.of(this, viewModelFactory).get(T::class.java)
}

inline fun <reified T : ViewModel> FragmentActivity.withViewModel(
    viewModelFactory: ViewModelProvider.Factory,
    body: T.() -> Unit
): T {
    val vm = ViewModelProviders.of(this, viewModelFactory).get(T::class.java)
    // The block runs on every call, including when the provider hands back an instance that
    // already exists.
    vm.body()
    return vm
}
