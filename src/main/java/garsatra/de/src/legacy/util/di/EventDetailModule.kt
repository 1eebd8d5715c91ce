/*
 * Has Dagger generate an activity-scoped subcomponent that injects EventDetailActivity, with
 * EventDetailActivityModule as its only module.
 */
package garsatra.de.src.legacy.util.di

import co.garsatra.track.di.scope.ActivityScope

import dagger.Module
import dagger.android.ContributesAndroidInjector

import garsatra.de.src.legacy.view.events.EventDetailActivity

@Module
abstract class EventDetailModule
{
    @ActivityScope
    @ContributesAndroidInjector(modules = [EventDetailActivityModule::class])
    abstract fun bindEventDetailActivity(): EventDetailActivity
}
