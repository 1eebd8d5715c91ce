/*
 * Posts each command to the injected Handler, so it runs asynchronously on the thread that owns
 * that Handler's looper.
 */
package co.garsatra.track.util.executor

import android.os.Handler

import java.util.concurrent.Executor

import javax.inject.Inject

class UIThreadExecutor @Inject constructor(private val uiThreadHandler: Handler) : Executor {

    override fun execute(command: Runnable) {
        uiThreadHandler.post(command)
    }
}
