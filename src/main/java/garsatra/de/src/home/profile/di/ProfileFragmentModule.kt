package garsatra.de.src.home.profile.di

import dagger.Module

/**
 * Empty module listed for the ProfileFragment subcomponent; it adds no bindings.
 */
@Module
abstract class ProfileFragmentModule
{
}
