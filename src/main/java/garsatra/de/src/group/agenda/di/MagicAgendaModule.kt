/*
 * Has Dagger generate a fragment-scoped subcomponent that injects GroupAgendaFragment, with the
 * empty MagicAgendaFragmentModule as its only module.
 */
package garsatra.de.src.group.agenda.di

import co.garsatra.track.di.scope.FragmentScope

import dagger.Module
import dagger.android.ContributesAndroidInjector

import garsatra.de.src.group.agenda.ui.GroupAgendaFragment

@Module
abstract class MagicAgendaModule{

    @FragmentScope
    @ContributesAndroidInjector(modules = [MagicAgendaFragmentModule::class])
    abstract fun bindMagicAgendaragment(): GroupAgendaFragment
}
