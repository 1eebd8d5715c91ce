package garsatra.de.src.group.timetable.di

import co.garsatra.track.di.scope.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector
import garsatra.de.src.group.timetable.ui.TimetableFragment

@Module
abstract class TimetableModule
{
    @FragmentScope
    @ContributesAndroidInjector(modules = [TimetableFragmentModule::class])
    abstract fun bindTimetableragment(): TimetableFragment
}
