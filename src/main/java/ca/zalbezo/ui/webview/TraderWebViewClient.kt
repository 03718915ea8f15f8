package ca.zalbezo.ui.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget
import ca.zalbezo.deep_link.utils.isDeepLinkToTarget
import ca.zalbezo.ui.utils.PlaceAdCallback
import ca.zalbezo.utils.web_view.OnRenderProcessGoneHandler

import java.net.URISyntaxException

import kotlin.jvm.JvmOverloads

/**
 * When shouldAutoHideProgressBar is false, onPageFinished leaves visibility alone. The bar shown
 * by onPageStarted then stays up until shouldOverrideUrlLoading or other code hides it.
 */
open class TraderWebViewClient(
    protected val activity: Activity?,
    val progressBar: View?,
    val webView: WebView?,
    private val shouldByPassSslError: Boolean,
    private val shouldAutoHideProgressBar: Boolean,
    private var deeplinkCallback: PlaceAdCallback? = null,
) :
    WebViewClient() {

    @JvmOverloads
    constructor(
        activity: Activity?,
        progressBar: View?,
        webView: WebView?,
        shouldByPassSslError: Boolean,
        deeplinkCallback: PlaceAdCallback? = null,
    ) : this(activity, progressBar, webView, shouldByPassSslError, true, deeplinkCallback)

    /**
     * Function responsible for hiding progress bar and showing webView
     */
    private fun hideProgressBar() {
        progressBar?.visibility = View.GONE
        webView?.visibility = View.VISIBLE
    }

    /**
     * Function responsible for displaying progress bar and hiding webView
     */
    private fun showProgressBar() {
        webView?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (shouldAutoHideProgressBar) {
            hideProgressBar()
        }
        // Passing true also removes the cache files on disk, so every page is fetched fresh on the
        // next load.
        view.clearCache(true)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        showProgressBar()
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }

    /**
     * The handler's Boolean tells the WebView whether the lost renderer was dealt with.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean =
        OnRenderProcessGoneHandler().execute(view, detail)

    // To properly support openWith/SendTo intent
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?,
    ): Boolean {
        // This runs for every navigation, including ones that return false. Those then load in the
        // WebView, and onPageStarted shows the bar again.
        hideProgressBar()

        val url = request?.url?.toString()

        if (url != null) {
            when {
                // The parsed intent gets the BROWSABLE category, and its component and selector
                // are cleared. As a result it resolves only by action, data and category, never to
                // a component named in the URL. A parse or launch failure is only logged, and the
                // URL is still consumed so the WebView does not try to load it.
                url.startsWith("intent://") -> {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        activity?.startActivity(intent)
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                }

                // These targets are checked before the /cars suffix, so a matching URL is passed
                // on unchanged. If deeplinkCallback is null, the URL is consumed and nothing
                // happens.
                isDeepLinkToTarget(url, DeepLinkTarget.SRP) ||
                        isDeepLinkToTarget(url, DeepLinkTarget.EDITORIAL_REVIEWS) -> {
                    deeplinkCallback?.onDeepLinkRequested(deepLinkUrl = url)
                    return true
                }

                // A trailing slash is added before the URL is passed on, so a URL ending in /cars
                // is sent as one ending in /cars/.
                url.endsWith("/cars") -> {
                    // Deep link is requested
                    deeplinkCallback?.onDeepLinkRequested(deepLinkUrl = "$url/")
                    return true
                }

                url.startsWith("mailto:") -> {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    try {
                        activity?.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                }

                url.startsWith("tel:") -> {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    try {
                        activity?.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                }
            }
        }

        // A null URL or an unmatched one returns false, which lets the WebView load it itself.
        return false
    }
}
