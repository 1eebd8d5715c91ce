package garsatra.de.src.group.di

import co.garsatra.track.di.scope.ActivityScope
import dagger.Module
import dagger.android.ContributesAndroidInjector
import garsatra.de.src.group.GroupActivity

@Module
abstract class GroupModule
{
    @ActivityScope
    @ContributesAndroidInjector(modules = [GroupActivityModule::class])
    abstract fun bindGroupActivity(): GroupActivity
}
