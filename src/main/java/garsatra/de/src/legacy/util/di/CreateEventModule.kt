/*
 * Declares four activity-scoped Dagger injectors: one to create events, one to create group
 * events, one to create classes and one to edit classes. Each injector gets its own generated
 * subcomponent built from the same CreateEventActivityModule. A binding added to that module
 * therefore reaches all four screens, but scoped instances are not shared between them.
 */
package garsatra.de.src.legacy.util.di

import co.garsatra.track.di.scope.ActivityScope

import dagger.Module
import dagger.android.ContributesAndroidInjector

import garsatra.de.src.legacy.view.classes.CreateClassActivity
import garsatra.de.src.legacy.view.classes.EditClassActivity
import garsatra.de.src.legacy.view.events.CreateEventActivity
import garsatra.de.src.legacy.view.groups.CreateGroupEventActivity

@Module
abstract class CreateEventModule
{
    @ActivityScope
    @ContributesAndroidInjector(modules = [CreateEventActivityModule::class])
    abstract fun bindCreateEventActivity(): CreateEventActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [CreateEventActivityModule::class])
    abstract fun bindCreateGroupEventActivity(): CreateGroupEventActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [CreateEventActivityModule::class])
    abstract fun bindCreateClassActivity(): CreateClassActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [CreateEventActivityModule::class])
    abstract fun bindEditClassActivity(): EditClassActivity
}
