package garsatra.de.src.home.groups.di

import co.garsatra.track.di.scope.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector
import garsatra.de.src.home.groups.di.GroupsFragment

@Module
abstract class GroupsModule
{
    @FragmentScope
    @ContributesAndroidInjector(modules = [GroupsFragmentModule::class])
    abstract fun bindGroupsFragment(): GroupsFragment
}
