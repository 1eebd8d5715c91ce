/*
 * Empty Dagger module that serves as the event detail activity's injector module.
 */
package garsatra.de.src.legacy.util.di

import dagger.Module

@Module
class EventDetailActivityModule
