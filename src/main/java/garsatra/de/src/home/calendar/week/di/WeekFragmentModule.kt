/*
 * Empty Dagger module; including it adds nothing to a component's bindings.
 */
package garsatra.de.src.home.calendar.week.di

import dagger.Module

@Module
abstract class WeekFragmentModule
{
}
