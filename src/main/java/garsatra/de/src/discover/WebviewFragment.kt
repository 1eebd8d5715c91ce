/*
 * Base fragment that hosts one WebView with a progress indicator. A subclass assigns url before
 * the view is created and can override extraInit. onViewCreated enables JavaScript and installs a
 * client that hides the page and shows progress from page start until content is visibly
 * committed. The client hands mailto links to an email intent and keeps all other links inside
 * this WebView. It then calls extraInit and loads url.
 */
package garsatra.de.src.discover

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import dagger.android.support.DaggerFragment

import garsatra.de.src.R

abstract class WebviewFragment : DaggerFragment() {
    /**
     * This is empty until a subclass assigns it, and it is read once when the view is created.
     */
    var url = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).webViewClient =
            object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // These callbacks use requireView, so they assume the fragment's view still
                    // exists when they fire.
                    requireView().findViewById<WebView>(R.id.webView)?.visibility = View.INVISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progress)?.visibility = View.VISIBLE
                }

                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    requireView().findViewById<WebView>(R.id.webView)?.visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progress)?.visibility = View.INVISIBLE
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url.startsWith("mailto:")) {
                        var mt = MailTo.parse(url)
                        var i: Intent = newEmailIntent(
                            mt.to,
                            mt.subject ?: "",
                            mt.body ?: ""
                        )
                        // If no app handles the intent, the exception is swallowed and the tap has
                        // no visible effect.
                        try {
                            requireActivity().startActivity(i)
                        } catch (e: ActivityNotFoundException) {
                        }
                        view.reload()
                        return true
                    } else {
                        // Returning true stops the WebView's own handling, so the explicit load
                        // keeps navigation inside this WebView rather than an external browser.
                        view.loadUrl(url)
                    }
                    return true
                }
            }

        // This runs after the client is set and before loadUrl, so subclass setup happens before
        // the first request.
        extraInit()

        requireView().findViewById<WebView>(R.id.webView)
            .loadUrl(url)
    }

    /**
     * The message/rfc822 type limits the targets to apps that handle email.
     */
    private fun newEmailIntent(
        address: String,
        subject: String,
        body: String
    ): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.type = "message/rfc822"
        return intent
    }

    /**
     * This does nothing by default.
     */
    open protected fun extraInit() {}

}
