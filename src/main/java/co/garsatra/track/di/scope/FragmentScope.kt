/*
 * Custom Dagger scope: a component annotated with it keeps one instance per scoped binding.
 */
package co.garsatra.track.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
