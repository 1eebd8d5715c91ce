/*
 * Passes each command straight to the injected Executor, giving network-IO work its own injectable
 * type.
 */
package co.garsatra.track.util.executor

import java.util.concurrent.Executor

import javax.inject.Inject

class NetworkIOThreadExecutor @Inject constructor(private val networkIO: Executor) : Executor {

    override fun execute(command: Runnable) {
        networkIO.execute(command)
    }
}
