/*
 * Shows a web page in the inherited WebView, with a banner ad that is shown or hidden by premium
 * status. onCreateView takes the url from the "webUrl" argument, or a fixed address, before the
 * base class inflates the layout. The base onViewCreated then calls extraInit, which sets cookies
 * for that url and registers the script bridge, and then loads the page. After that, an
 * activity-scoped view model's premium flag drives updateAd.
 */
package garsatra.de.src.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import co.garsatra.splashdown.ui.DiscoverViewModel
import co.garsatra.track.extension.observe
import co.garsatra.track.ui.DismissableAdView
import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider

import com.google.android.gms.ads.AdRequest

import garsatra.de.src.R
import garsatra.de.src.application.App
import garsatra.de.src.legacy.util.DataManager

import javax.inject.Inject

class DiscoverFragment : WebviewFragment() {

    @Inject
    lateinit var firebaseScreenTrackProvider: FirebaseScreenTrackProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before super.onCreateView, because the base onViewCreated loads url and
        // extraInit sets cookies on it.
        url = arguments?.getString("webUrl") ?: "https://discover.example/discover/tree?treeId=2"
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<DismissableAdView>(R.id.adView).onAddDismissed = {
            App.getInstance().adDismissed(activity)
        }
        with(activity) {
            if (this != null) {
                // The view model is scoped to the activity, so other fragments of the same
                // activity get the same instance.
                val model = ViewModelProviders.of(this, viewModelFactory).get(
                    DiscoverViewModel::class.java
                )
                // Each premium value the model emits is passed to updateAd.
                observe(this@DiscoverFragment, model.isPremium(), ::updateAd)
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // This reports the screen on every resume, not only on first creation.
        firebaseScreenTrackProvider.track(activity, this)
    }

    /**
     * The base class calls this after installing its WebViewClient and before loadUrl, so the
     * cookies and bridge are in place for the first request.
     */
    override fun extraInit() {
        super.extraInit()
        val apiToken = DataManager.getInstance().apiToken
        val apiTokenlString = String.format("ApiToken=%s", apiToken)

        val cookieString = arrayOf(
            apiTokenlString,
            "DeviceType=android"
        )

        // Each string is set as a separate cookie for the current url.
        for (cookie: String in cookieString) {
            CookieManager.getInstance().setCookie(
                url,
                cookie
            )
        }

        // Pages reach this as appInterface. It is added before loadUrl because an interface only
        // appears after the next page load.
        requireView().findViewById<WebView>(R.id.webView)
            .addJavascriptInterface(WebAppInterface(requireContext()), "appInterface")
    }

    fun getWebView(): WebView = requireView().findViewById(R.id.webView)

    /**
     * A null value means the status is not known yet, so the ad is left as it is. False loads and
     * shows an ad. True hides it with GONE, which also frees its layout space.
     */
    private fun updateAd(premium: Boolean?) {
        if (premium == null) return
        if (!premium) {
            val adRequest = AdRequest.Builder().build()
            requireView().findViewById<DismissableAdView>(R.id.adView).loadAd(adRequest)
            requireView().findViewById<DismissableAdView>(R.id.adView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<DismissableAdView>(R.id.adView).visibility = View.GONE
        }
    }

}
