/*
 * Application class that wires the app together at startup. onCreate sets the static instance,
 * starts storage, notifications and several SDKs, then calls the superclass before it starts the
 * cached e-learning engine and registers a lifecycle tracker. The init overrides each hand one
 * task to an injected provider, so they only work once injection has filled the lateinit fields.
 * Shared state lives here too: tagged HTTP clients built on demand, lazily created loggers, and a
 * listener list told when the app moves between foreground and background.
 */
package garsatra.de.src.application

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebView

import co.garsatra.station.repository.defaults.DefaultsRepository
import co.garsatra.station.usecase.purchase.PurchaseManager
import co.garsatra.track.common.application.BaseApp
import co.garsatra.track.util.ads.AdManager
import co.garsatra.track.util.provider.LeakCanaryProvider
import co.garsatra.track.util.provider.RemoteConfigProvider
import co.garsatra.track.util.provider.StethoProvider
import co.garsatra.track.util.provider.TimberProvider

import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.orm.SugarContext
import com.path.android.jobqueue.JobManager

import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

import garsatra.de.src.R
import garsatra.de.src.application.di.DaggerAppComponent
import garsatra.de.src.flutter.PlatformChannels
import garsatra.de.src.legacy.OnAppStateChangeListener
import garsatra.de.src.legacy.sync.DataSyncMgr
import garsatra.de.src.legacy.util.GarsatraInAppMessageManagerListener
import garsatra.de.src.legacy.util.NotificationHelper
import garsatra.de.src.premium.paywall.PaywallActivity
import garsatra.de.src.premium.paywall.PaywallArgs
import garsatra.de.src.premium.paywall.PaywallType

import io.branch.referral.Branch
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

import okhttp3.OkHttpClient

import javax.inject.Inject

/**
 * The native app: builds the Dagger graph, starts the SDKs and keeps what the legacy code reads
 * from it (the job queue, the tagged HTTP clients, the trackers and the e-learning engine).
 */
class App : BaseApp() {

    /**
     * Each provider field is filled by injection; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var leakCanary: LeakCanaryProvider

    @Inject
    lateinit var remoteConfig: RemoteConfigProvider

    @Inject
    lateinit var stetho: StethoProvider

    @Inject
    lateinit var client: OkHttpClient

    @Inject
    lateinit var purchaseManager: PurchaseManager

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var defaultsRepository: DefaultsRepository

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var timber: TimberProvider

    /**
     * The queue the legacy REST jobs run on.
     */
    val jobClientManager: JobManager by lazy { JobManager(this) }

    /**
     * Set up on the cached e-learning engine once the app has started.
     */
    var platformChannels: PlatformChannels? = null
        /**
         * Only initELearningEngine assigns it, so outside code sees null until onCreate has
         * reached that step.
         */
        private set

    /**
     * Guarded by synchronizing on the map itself in getOkHttpClient.
     */
    private val okHttpClients = mutableMapOf<String, OkHttpClient>()
    /**
     * Holds no duplicates, since addOnAppStateChangeListener skips a listener already present.
     */
    private val appStateChangeListeners = mutableListOf<OnAppStateChangeListener>()
    /**
     * Number of activities between onStart and onStop, kept by AppStateTracker; 0 means no
     * activity is visible.
     */
    private var startedActivities = 0
    private val facebookLogger: AppEventsLogger by lazy { AppEventsLogger.newLogger(this) }
    /**
     * Built on first use from the tracker settings in R.xml.global_tracker.
     */
    private val tracker: Tracker by lazy { GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker) }

    companion object {
        /**
         * Key under which the started engine is put into FlutterEngineCache, for code that later
         * fetches the same engine.
         */
        const val E_LEARNING_ENGINE_ID = "my_engine_id"

        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }

    override fun onCreate() {
        // Set first so getInstance() already works for anything the rest of onCreate triggers,
        // including SDK setup and super.onCreate().
        instance = this
        SugarContext.init(this)
        NotificationHelper.createNotificationChannel(this)
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(GarsatraInAppMessageManagerListener())
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        // The link service's address is a setting read at run time; unset (or not https) the SDK keeps its own.
        Branch.setAPIUrl(System.getProperty("backend.branch.url"))
        // Must come before initELearningEngine, which reads the injected firebaseAnalytics; a
        // DaggerApplication injects its fields in onCreate.
        super.onCreate()
        initELearningEngine()
        registerActivityLifecycleCallbacks(AppStateTracker())
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.builder().application(this).build()

    override fun initLeakCanary() = leakCanary.init()

    override fun initRemoteConfig() = remoteConfig.init(R.xml.remote_config_defaults)

    override fun initStetho() = stetho.init()

    override fun initTimber() = timber.init()

    override fun initBillingManager() = purchaseManager.init()

    override fun initMobileAds() = adManager.init()

    override fun initDefaults() = defaultsRepository.init()

    override fun setWebViewDataDirectorySuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 WebView will not share its data directory between processes, so each
            // process other than the main one, whose name equals the package name, gets its own
            // suffix; e.g. a process named pkg:remote uses pkg:remote while the main process keeps
            // the default.
            val process = getProcessName()
            if (process != packageName) WebView.setDataDirectorySuffix(process)
        }
    }

    /**
     * One client per tag, so each kind of legacy request keeps its own connections.
     */
    fun getOkHttpClient(tag: String): OkHttpClient =
        synchronized(okHttpClients) { okHttpClients.getOrPut(tag) { OkHttpClient.Builder().build() } }

    fun getFBLogger(): AppEventsLogger = facebookLogger

    fun getDefaultTracker(): Tracker = tracker

    /**
     * Dismissing an ad offers the ad-free subscription.
     */
    fun adDismissed(activity: Activity?) {
        // With a null activity nothing is started.
        activity?.startActivity(
            Intent(activity, PaywallActivity::class.java).putExtra("mvrx:arg", PaywallArgs(PaywallType.AD_FREE))
        )
    }

    fun addOnAppStateChangeListener(listener: OnAppStateChangeListener) {
        // A listener already present is not added again, so each one gets a single call per
        // transition.
        if (listener !in appStateChangeListeners) appStateChangeListeners.add(listener)
    }

    fun removeOnAppStateChangeListener(listener: OnAppStateChangeListener) {
        // Removing a listener that is not registered does nothing.
        appStateChangeListeners.remove(listener)
    }

    private fun initELearningEngine() {
        val engine = FlutterEngine(this)
        // The Dart entry point starts now, so the engine is already running when a screen later
        // takes it from the cache.
        engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        FlutterEngineCache.getInstance().put(E_LEARNING_ENGINE_ID, engine)
        // apply runs initMethodCallHandlers on the new channels before they are stored in
        // platformChannels.
        platformChannels = PlatformChannels(engine, firebaseAnalytics).apply { initMethodCallHandlers() }
    }

    /**
     * Tells the listeners when the first activity starts after none was started, and when the
     * last one stops.
     */
    private inner class AppStateTracker : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // Post-increment compares the old count: going from 0 to 1 means the app came to the
            // foreground, which triggers an event sync and the resume callbacks.
            if (startedActivities++ == 0) {
                DataSyncMgr.getInstance().requestEventDataSync()
                // Iterates over a copy, so a listener may remove itself during the call without a
                // ConcurrentModificationException.
                appStateChangeListeners.toList().forEach { it.onAppResumedFromBackground(activity) }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Pre-decrement: only the stop that brings the count to 0 reports the background.
            // Moving between activities starts the new one before the old one stops, so the count
            // goes 1, 2, 1 and no background event fires.
            if (--startedActivities == 0) appStateChangeListeners.toList().forEach { it.onAppGoneToBackground(activity) }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
