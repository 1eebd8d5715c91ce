package garsatra.de.src.group.timetable.di

import dagger.Module

/**
 * Empty module listed for the TimetableFragment subcomponent; it adds no bindings.
 */
@Module
abstract class TimetableFragmentModule
{
}
