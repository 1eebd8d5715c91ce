/*
 * Has Dagger generate a fragment-scoped subcomponent that injects MonthFragment, built from the
 * empty MonthFragmentModule.
 */
package garsatra.de.src.home.calendar.month.di

import co.garsatra.track.di.scope.FragmentScope

import dagger.Module
import dagger.android.ContributesAndroidInjector

import garsatra.de.src.home.calendar.month.ui.MonthFragment

@Module
abstract class MonthModule
{

    @FragmentScope
    @ContributesAndroidInjector(modules = [MonthFragmentModule::class])
    abstract fun bindMonthlyFragment(): MonthFragment
}
