/*
 * Dagger module with no bindings, shared by four activity injectors.
 */
package garsatra.de.src.legacy.util.di

import dagger.Module

@Module
class CreateEventActivityModule
