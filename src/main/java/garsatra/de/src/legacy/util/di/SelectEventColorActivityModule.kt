/*
 * Dagger module with no provider methods, so it adds no bindings.
 */
package garsatra.de.src.legacy.util.di

import dagger.Module

@Module
class SelectEventColorActivityModule
