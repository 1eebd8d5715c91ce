package garsatra.de.src.application.di

import android.app.Application
import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import co.garsatra.track.di.module.CommonProvideModule

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Provides

/**
 * Provide module
 */
@dagger.Module(
    includes = [
        CommonProvideModule::class
    ]
)
/**
 * Neither provider is scoped, so Dagger calls it on every injection.
 */
class ProvideModule {

    /**
     * Provide firebase analytics instance
     * @param app [Application]
     * @return [FirebaseAnalytics]
     */
    @Provides
    fun provideFirebaseAnalytics(app: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(app)

    /**
     * Provide linear layout manager
     * @param context [Context]
     * @return [LinearLayoutManager]
     */
    @Provides
    fun provideLinearLayoutManager(context: Context): LinearLayoutManager {
        // Each injection gets a new manager, which matters because a layout manager can be
        // attached to only one RecyclerView.
        return LinearLayoutManager(context)
    }

}
