/*
 * Looks up the requested ViewModel class in an injected map of providers and returns what that
 * provider supplies, so ViewModels come from the dependency graph.
 */
package co.garsatra.track.common.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Responsible for creating [ViewModel].
 */
@Singleton
class ViewModelFactory @Inject constructor(
        private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup matches the exact class key, so an unbound subclass of a bound ViewModel finds no
        // provider.
        var viewModel = viewModels[modelClass]

        return viewModel?.get() as T
    }
}
