/*
 * Forwards each command unchanged to the injected Executor, giving disk-IO work a distinct
 * injectable type.
 */
package co.garsatra.track.util.executor

import java.util.concurrent.Executor

import javax.inject.Inject

class DiskIOThreadExecutor @Inject constructor(private val diskIO: Executor) : Executor {

    override fun execute(command: Runnable) {
        diskIO.execute(command)
    }
}
