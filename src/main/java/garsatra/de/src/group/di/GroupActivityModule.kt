/*
 * Empty Dagger module that adds no bindings to any graph that includes it.
 */
package garsatra.de.src.group.di

import dagger.Module

@Module
abstract class GroupActivityModule
{
}
