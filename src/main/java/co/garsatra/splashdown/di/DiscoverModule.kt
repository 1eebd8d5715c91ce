/*
 * Tells Dagger to put DiscoverViewModel into the ViewModel map keyed by its class, and to hand out
 * RemoteConfig wherever IDiscoverRemoteConfig is injected.
 */
package co.garsatra.splashdown.di

import androidx.lifecycle.ViewModel

import co.garsatra.splashdown.ui.DiscoverViewModel
import co.garsatra.splashdown.util.config.IDiscoverRemoteConfig
import co.garsatra.splashdown.util.config.RemoteConfig
import co.garsatra.track.common.ui.viewmodel.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class DiscoverModule {
    @Binds
    @IntoMap
    @ViewModelKey(DiscoverViewModel::class)
    abstract fun bindDiscoverViewModel(viewModel: DiscoverViewModel): ViewModel

    /**
     * Wherever the interface is requested, the same RemoteConfig binding is used.
     */
    @Binds
    abstract fun bindIDiscoverRemoteConfig(remoteConfig: RemoteConfig): IDiscoverRemoteConfig
}
