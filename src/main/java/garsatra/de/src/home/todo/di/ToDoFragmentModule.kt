/*
 * Empty Dagger module that contributes no bindings where it is included.
 */
package garsatra.de.src.home.todo.di

import dagger.Module

@Module
abstract class ToDoFragmentModule
{
}
