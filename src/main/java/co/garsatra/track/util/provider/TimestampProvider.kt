/*
 * Singleton returning milliseconds since the Unix epoch from System.currentTimeMillis.
 */
package co.garsatra.track.util.provider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimestampProvider @Inject constructor() {

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
