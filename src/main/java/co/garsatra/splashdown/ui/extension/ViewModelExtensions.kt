/*
 * Gives any FragmentActivity a typed way to get a ViewModel from a caller-supplied factory, either
 * returning it directly or after running a setup block on it.
 */
package co.garsatra.splashdown.ui.extension

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    val viewModelProvider = ViewModelProviders.of(this, viewModelFactory)
    return viewModelProvider[T::class.java]
}

inline fun <reified T : ViewModel> FragmentActivity.withViewModel(
    viewModelFactory: ViewModelProvider.Factory,
    body: T.() -> Unit
): T {
    val viewModelProvider = ViewModelProviders.of(this, viewModelFactory)
    val vm = viewModelProvider[T::class.java]
    // The provider returns the existing instance for this activity when one exists, so body runs
    // again on that same ViewModel on every call.
    vm.body()
    return vm
}
