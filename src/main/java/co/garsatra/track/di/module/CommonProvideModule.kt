/*
 * Dagger module that builds three executors, one instance each per Singleton-scoped component: a
 * single-thread disk executor that runs disk tasks one at a time in submission order, a fixed pool
 * for network tasks, and a handler-backed executor for the UI thread.
 */
package co.garsatra.track.di.module

import android.os.Handler
import android.os.Looper

import co.garsatra.track.util.executor.DiskIOThreadExecutor
import co.garsatra.track.util.executor.NetworkIOThreadExecutor
import co.garsatra.track.util.executor.UIThreadExecutor

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Singleton

@Module
class CommonProvideModule {
    /**
     * Allows at most three network tasks at once; further tasks wait in the pool's queue until a
     * thread frees up.
     */
    private val networkThreadPoolSize = 3

    @Provides
    @Singleton
    fun provideDiskIOExecutor(): DiskIOThreadExecutor {
        val executor: Executor = Executors.newSingleThreadExecutor()
        return DiskIOThreadExecutor(executor)
    }

    @Provides
    @Singleton
    fun provideNetworkIOExecutor(): NetworkIOThreadExecutor {
        val executor: Executor = Executors.newFixedThreadPool(networkThreadPoolSize)
        return NetworkIOThreadExecutor(executor)
    }

    @Provides
    @Singleton
    fun provideUIThreadExecutor(): UIThreadExecutor {
        // Binding the handler to the main looper makes every posted task run on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        return UIThreadExecutor(handler)
    }
}
