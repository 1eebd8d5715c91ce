/*
 * Declares the dagger-android injectors for four fragments and pulls in the activity-level modules
 * listed in includes. Each abstract method marked with ContributesAndroidInjector makes Dagger
 * generate a subcomponent for the returned fragment type, install the listed modules in it, and
 * register its factory so the fragment can be injected at runtime. The methods are never called
 * directly. Only their return types and annotations matter.
 */
package garsatra.de.src.application.di

import co.garsatra.brake.di.detail.EventDetailFragmentModule
import co.garsatra.brake.di.export.ExportFragmentModule
import co.garsatra.brake.ui.detail.EventDetailFragment
import co.garsatra.brake.ui.export.ExportFragment
import co.garsatra.splashdown.di.DiscoverFragmentModule
import co.garsatra.track.di.scope.FragmentScope
import co.garsatra.wagon.di.landing.GroupLandingFragmentModule
import co.garsatra.wagon.ui.landing.GroupLandingFragment

import dagger.android.ContributesAndroidInjector

import garsatra.de.src.discover.DiscoverFragment
import garsatra.de.src.group.di.GroupModule
import garsatra.de.src.legacy.util.di.CreateEventModule
import garsatra.de.src.legacy.util.di.EventDetailModule
import garsatra.de.src.legacy.util.di.WelcomeModule
import garsatra.de.src.main.di.MainModule

/**
 * Activity binding module
 */
@dagger.Module(
    includes = [
        MainModule::class,
        GroupModule::class,
        EventDetailModule::class,
        WelcomeModule::class,
        CreateEventModule::class
    ]
)
/**
 * Abstract because it holds only binding declarations, which Dagger reads at compile time.
 */
abstract class ActivityBuilder {

    /**
     * Bind discover fragment
     * @return [DiscoverFragment] injector
     */
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            DiscoverFragmentModule::class
        ]
    )
    /**
     * The subcomponent carries FragmentScope, so bindings with that scope in
     * DiscoverFragmentModule are shared within one injected fragment.
     */
    abstract fun bindDiscoverFragment(): DiscoverFragment

    /**
     * Bind event detail fragment
     * @return [EventDetailFragment] injector
     */
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            EventDetailFragmentModule::class
        ]
    )
    /**
     * Built the same way as the discover binding, but with EventDetailFragmentModule as the only
     * module in the subcomponent.
     */
    abstract fun bindEventDetailFragment(): EventDetailFragment

    /**
     * Bind event export fragment
     * @return [ExportFragment] injector
     */
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            ExportFragmentModule::class
        ]
    )
    /**
     * Built the same way, with ExportFragmentModule installed.
     */
    abstract fun bindExportFragment(): ExportFragment

    /**
     * Bind group fragment
     * @return [GroupLandingFragment] injector
     */
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            GroupLandingFragmentModule::class
        ]
    )
    /**
     * Built the same way, with GroupLandingFragmentModule installed.
     */
    abstract fun bindGroupLandingFragment(): GroupLandingFragment

}
