/*
 * Gathers feature modules into one app-level module and supplies the ViewModelProvider.Factory
 * binding that view models are created through.
 */
package garsatra.de.src.application.di

import androidx.lifecycle.ViewModelProvider

import co.garsatra.brake.di.detail.EventDetailModule
import co.garsatra.brake.di.export.ExportModule
import co.garsatra.splashdown.di.DiscoverModule
import co.garsatra.track.common.ui.viewmodel.ViewModelFactory
import co.garsatra.track.di.module.CommonModule
import co.garsatra.wagon.di.landing.GroupLandingModule

import dagger.Binds

/**
 * App module
 */
@dagger.Module(
    includes = [
        CommonModule::class,
        DiscoverModule::class,
        EventDetailModule::class,
        ExportModule::class,
        GroupLandingModule::class
    ]
)
/**
 * Binds makes any request for ViewModelProvider.Factory receive the injected ViewModelFactory,
 * with no provider method body.
 */
abstract class AppModule {

    /**
     * Bind view model factory
     * @param factory View model factory
     * @return [ViewModelFactory]
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

}
