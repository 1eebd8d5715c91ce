/*
 * Empty Dagger module that adds no bindings to the group agenda fragment's injector.
 */
package garsatra.de.src.group.agenda.di

import dagger.Module

@Module
abstract class MagicAgendaFragmentModule{

}
