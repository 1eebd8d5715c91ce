/*
 * Shows a web page in a WebView, taking the URL from LoopingNowViewModel's state. onCreateView
 * inflates the layout. onViewCreated turns on JavaScript and installs a plain WebViewClient, so
 * links open inside the view. invalidate loads state.url whenever MvRx asks the fragment to
 * redraw.
 */
package garsatra.de.src.looping_now

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import garsatra.de.src.R

class LoopingNowFragment : BaseMvRxFragment() {

    private val viewModel: LoopingNowViewModel by fragmentViewModel()

    /**
     * Reloads the page on every call, even when the URL is unchanged, and needs the view to exist
     * already.
     */
    override fun invalidate() = withState(viewModel) { state ->
        view!!.findViewById<WebView>(R.id.webView).loadUrl(state.url);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_looping_now, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view.findViewById<WebView>(R.id.webView)) {
            settings.javaScriptEnabled = true
        }

        with(view.findViewById<WebView>(R.id.webView)) {
            webViewClient = WebViewClient()
        }
    }

    val webView: WebView
        get() = requireView().findViewById<WebView>(R.id.webView)

}
