/*
 * Empty Dagger module that serves as MonthFragment's injector module and adds no bindings.
 */
package garsatra.de.src.home.calendar.month.di

import dagger.Module

@Module
abstract class MonthFragmentModule
{
}
