/*
 * Has Dagger generate an activity-scoped subcomponent that injects MainActivity using
 * MainActivityModule.
 */
package garsatra.de.src.main.di

import co.garsatra.track.di.scope.ActivityScope
import dagger.Module
import dagger.android.ContributesAndroidInjector
import garsatra.de.src.main.ui.MainActivity

@Module
abstract class MainModule
{
    @ActivityScope
    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    abstract fun bindHomeActivity(): MainActivity
}
