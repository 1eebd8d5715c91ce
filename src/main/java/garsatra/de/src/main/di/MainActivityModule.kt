package garsatra.de.src.main.di

import dagger.Module

/**
 * Empty module listed for the MainActivity subcomponent; it adds no bindings.
 */
@Module
abstract class MainActivityModule
{
}
