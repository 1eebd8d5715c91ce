package co.garsatra.track.common.application

import com.google.firebase.FirebaseApp

import dagger.android.support.DaggerApplication

/**
 * Base class for maintaining global application state.
 */
abstract class BaseApp : DaggerApplication() {

    /**
     * Firebase is set up before super.onCreate(), which runs the Dagger injection, so injected
     * objects can already use Firebase. The WebView suffix is set next, ahead of every other
     * initialiser.
     */
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
        setWebViewDataDirectorySuffix()
        initLeakCanary()
        initRemoteConfig()
        initStetho()
        initTimber()
        initBillingManager()
        initMobileAds()
        initDefaults()
    }

    /**
     * Method is wrapper for init of [LeakCanary].
     */
    abstract fun initLeakCanary()

    /**
     * Method is wrapper for init of [FirebaseRemoteConfig].
     */
    abstract fun initRemoteConfig()

    /**
     * Method is wrapper for init of [Stetho].
     */
    abstract fun initStetho()

    /**
     * Method is wrapper for init of [Timber].
     */
    abstract fun initTimber()

    /**
     * Method is wrapper for init of [BillingManager].
     */
    abstract fun initBillingManager()

    /**
     * Method is wrapper for init of [MobileAds].
     */
    abstract fun initMobileAds()

    /**
     * Method is wrapper for custom init of basic components.
     */
    abstract fun initDefaults()

    /**
     * Sets the data directory suffix used by [WebView].
     */
    abstract fun setWebViewDataDirectorySuffix()
}
