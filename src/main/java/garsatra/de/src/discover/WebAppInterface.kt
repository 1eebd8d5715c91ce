package garsatra.de.src.discover

import android.content.Context
import android.webkit.JavascriptInterface

import timber.log.Timber

/*
Receives messages posted by the page's JavaScript.
 */
class WebAppInterface(private val context: Context) {

    @JavascriptInterface
    public fun postMessage(msg: String) {
        Timber.d("msg = %s", msg)
    }
}
