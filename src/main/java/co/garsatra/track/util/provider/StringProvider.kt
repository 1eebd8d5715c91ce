/*
 * Singleton that gives string resources from the Application context, so callers need no Context
 * of their own.
 */
package co.garsatra.track.util.provider

import android.app.Application

import co.garsatra.track.di.scope.AppScope

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StringProvider @Inject constructor(@AppScope private val app: Application) {

    fun get(resId: Int): String = app.getString(resId)

    /**
     * formatArgs fill the resource's format placeholders, such as %1$s.
     */
    fun get(resId: Int, vararg formatArgs: Any): String = app.getString(resId, *formatArgs)
}
