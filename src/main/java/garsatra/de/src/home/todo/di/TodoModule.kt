package garsatra.de.src.home.todo.di

import co.garsatra.track.di.scope.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector
import garsatra.de.src.home.todo.ui.ToDoFragment

@Module
abstract class TodoModule
{
    @FragmentScope
    @ContributesAndroidInjector(modules = [ToDoFragmentModule::class])
    abstract fun bindToDoFragment(): ToDoFragment
}
