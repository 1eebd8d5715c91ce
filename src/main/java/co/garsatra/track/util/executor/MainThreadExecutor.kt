/*
 * Posts each command to a Handler on the main looper, so it runs later on the main thread and
 * never inline, even when called from that thread.
 */
package co.garsatra.track.util.executor

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

import javax.inject.Inject

class MainThreadExecutor @Inject constructor() :
    Executor {
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        mainThreadHandler.post(command)
    }
}
