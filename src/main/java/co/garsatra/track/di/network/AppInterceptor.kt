/*
 * Dagger qualifier that separates same-typed bindings; injection points marked AppInterceptor get
 * their own binding.
 */
package co.garsatra.track.di.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppInterceptor
