/*
 * Helpers that fetch or create an activity-scoped ViewModel of type T through a factory;
 * withViewModel also runs a setup block on it before returning it.
 */
package co.garsatra.wagon.ui.common.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

inline fun <reified T: ViewModel> FragmentActivity.getViewModel(
    viewModelFactory: ViewModelProvider.Factory
): T =
    ViewModelProviders.of(this, viewModelFactory).get(T::class.java)

inline fun <reified T: ViewModel> FragmentActivity.withViewModel(
    viewModelFactory: ViewModelProvider.Factory,
    body: T.() -> Unit
): T {
    val vm = getViewModel<T>(viewModelFactory)
    vm.body()
    return vm
}
