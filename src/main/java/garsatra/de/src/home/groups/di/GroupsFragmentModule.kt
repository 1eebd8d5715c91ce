/*
 * Dagger module with no declared bindings and no provider methods.
 */
package garsatra.de.src.home.groups.di

import dagger.Module

@Module
abstract class GroupsFragmentModule
{
}
