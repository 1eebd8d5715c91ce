/*
 * Gives callers one entry point for running Kotlin lambdas on the disk-IO, network-IO or UI
 * executor. Each method wraps the lambda in a Runnable and returns without waiting for it to run.
 */
package co.garsatra.track.util.executor

import javax.inject.Inject

open class AppExecutors @Inject constructor(private val diskIO: DiskIOThreadExecutor, private val networkIO: NetworkIOThreadExecutor, private val uiThreadExecutor: UIThreadExecutor) {

    fun runOnDiskIOThread(command: () -> Unit) {
        diskIO.execute(Runnable(command))
    }

    fun runOnNetworkIOThread(command: () -> Unit) {
        networkIO.execute(Runnable(command))
    }

    fun runOnUIThread(command: () -> Unit) {
        uiThreadExecutor.execute(Runnable(command))
    }
}
