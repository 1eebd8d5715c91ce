package garsatra.de.src.home.calendar.week.di

import co.garsatra.track.di.scope.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector
import garsatra.de.src.home.calendar.week.ui.WeekFragment

@Module
abstract class WeekModule
{
    @FragmentScope
    @ContributesAndroidInjector(modules = [WeekFragmentModule::class])
    abstract fun bindWeekFragment(): WeekFragment
}
