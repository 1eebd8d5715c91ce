/*
 * Embeds a web page in a dashboard row that stays hidden until the page finishes loading, then
 * sizes itself to the page's content height. setUrl collapses the row and the WebView to zero
 * height, sets session cookies for the URL and loads it. When a page starts, both views are hidden
 * again. When it finishes, a script reads the document's scroll height, which is scaled by screen
 * density and applied to both views before they are shown. Link taps are sent to discover,
 * e-learning or WebActivity screens instead of loading in place, and any setup or load failure
 * hides the row and is reported to Crashlytics.
 */
package garsatra.de.src.dashboard.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.google.firebase.crashlytics.FirebaseCrashlytics

import garsatra.de.src.R
import garsatra.de.src.legacy.util.DataManager
import garsatra.de.src.legacy.view.about.WebActivity
import garsatra.de.src.main.ui.MainActivity
import garsatra.de.src.utils.isDiscoverUri
import garsatra.de.src.utils.isELearningUri

import kotlin.math.floor

class AdaptableWebRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved lazily on first access, so it only works after init has inflated the layout that
     * contains it.
     */
    internal val webView: ScrollSafeWebView by lazy { findViewById(R.id.webView) }
    private val jsScrollHeightFunction: String =
        """(function() { return document.documentElement.scrollHeight; })();"""
    /**
     * Starts false and is only ever set to true, when a page finishes; nothing shown resets it on
     * a later load.
     */
    var isLoaded = false

    init {
        try {
            inflate(context, R.layout.row_adaptable_web, this)
            // Both views start hidden, so an empty row takes no space before content arrives.
            webView.visibility = GONE
            visibility = GONE
            // JavaScript is required for the scroll-height script run after each load.
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Hiding on every page start keeps a previous page's height and content out of
                    // view during navigation.
                    webView.visibility = GONE
                    visibility = GONE
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    adjustScrollHeight()
                    // This is set as soon as the script is dispatched, which can be before the
                    // resize callback has run.
                    isLoaded = true
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?
                ): Boolean {
                    // Only user-initiated navigation is taken over by the app
                    if (request?.hasGesture() == true) {
                        // The discover check runs before the e-learning check; any other tapped
                        // link opens in WebActivity.
                        when {
                            request.url.isDiscoverUri() -> showDiscoverFragment(request.url.toString())
                            request.url.isELearningUri() -> showELearning(request.url.toString())
                            else -> launchWebActivity(request.url.toString())
                        }
                        // Returning true stops the WebView from loading the tapped URL itself;
                        // loads without a gesture, such as redirects, return false and load in
                        // place.
                        return true
                    }
                    return false
                }
            }
        } catch (t: Throwable) {
            isVisible = false
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    fun setUrl(url: String) {
        try {
            // Both heights are zeroed before loading so no stale height remains until the new page
            // is measured.
            webView.layoutParams = webView.layoutParams.apply {
                height = 0
            }
            layoutParams = layoutParams.apply {
                height = 0
            }
            // Session and device cookies for the loaded page
            listOf(
                String.format("ApiToken=%s", DataManager.getInstance().apiToken),
                "DeviceType=android"
            ).forEach { CookieManager.getInstance().setCookie(url, it) }
            webView.loadUrl(url)
        } catch (t: Throwable) {
            isVisible = false
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    // Resizes the row to the page's content height and shows it
    private fun adjustScrollHeight() {
        webView.evaluateJavascript(jsScrollHeightFunction, object : ValueCallback<String> {
            override fun onReceiveValue(value: String) {
                // The script result arrives as a string; on "null" the row stays hidden and keeps
                // its zero height.
                if (value == "null") return
                var scrollHeight = 0
                try {
                    // A value that is not a whole number, such as "1234.5", throws here and leaves
                    // the height at 0.
                    scrollHeight = value.toInt()
                } catch (ignore: Throwable) {
                }
                val heightPixels = formatContentHeight(webView, scrollHeight)
                // Layout changes are posted to the WebView's UI thread.
                webView.post {
                    webView.layoutParams = webView.layoutParams.apply {
                        height = heightPixels
                    }
                    layoutParams = layoutParams.apply {
                        height = heightPixels
                    }
                    webView.isVisible = true
                    isVisible = true
                }
            }
        })
    }

    /**
     * Converts CSS pixels to device pixels and rounds down, for example 500 × 2.75 = 1375, and 333
     * × 2.625 = 874.125 becomes 874.
     */
    internal fun formatContentHeight(webView: WebView, height: Int): Int {
        return floor(
            height * webView.context.resources.displayMetrics.density
        ).toInt()
    }

    private fun launchWebActivity(url: String) {
        Intent(context, WebActivity::class.java).apply {
            putExtra("webUrl", url)
            putExtra("fragment", "Promo")
            context.startActivity(this)
        }
    }

    private fun showDiscoverFragment(url: String) {
        // Outside MainActivity, the URL falls back to WebActivity.
        if (context is MainActivity) (context as MainActivity).showDiscoverFragment(url)
        else launchWebActivity(url)
    }

    private fun showELearning(url: String) {
        if (context is MainActivity) (context as MainActivity).handleDeepLink(
            Intent().apply {
                // The URL is wrapped as intent data so MainActivity's deep-link handling treats it
                // like an incoming link.
                data = Uri.parse(url)
            }
        )
    }
}
