/*
 * Has Dagger generate an activity-scoped subcomponent that injects WelcomeActivity, using the
 * empty WelcomeActivityModule.
 */
package garsatra.de.src.legacy.util.di

import co.garsatra.track.di.scope.ActivityScope

import dagger.Module
import dagger.android.ContributesAndroidInjector

import garsatra.de.src.legacy.view.WelcomeActivity

@Module
abstract class WelcomeModule
{
    @ActivityScope
    @ContributesAndroidInjector(modules = [WelcomeActivityModule::class])
    abstract fun bindWelcomeActivity(): WelcomeActivity
}
