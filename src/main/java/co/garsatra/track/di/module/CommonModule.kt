/*
 * Dagger module that supplies the Application wherever a Context is injected, without a separate
 * provider method.
 */
package co.garsatra.track.di.module

import android.app.Application
import android.content.Context

import dagger.Binds
import dagger.Module

@Module
abstract class CommonModule {
    @Binds
    internal abstract fun bindContext(application: Application): Context
}
