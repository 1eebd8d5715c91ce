package garsatra.de.src.home.calendar.agenda.di

import co.garsatra.track.di.scope.FragmentScope
import dagger.Module
import dagger.android.ContributesAndroidInjector
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment

@Module
abstract class AgendaModule
{
    @FragmentScope
    @ContributesAndroidInjector(modules = [AgendaFragmentModule::class])
    abstract fun bindAgendaFragment(): AgendaFragment
}
