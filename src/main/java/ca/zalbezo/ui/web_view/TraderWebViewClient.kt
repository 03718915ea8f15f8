/*
 * A WebViewClient that swaps a progress view and the WebView while pages load, and routes certain
 * URLs away from the WebView. Page start hides the WebView behind the progress view; page finish
 * reverses that unless auto-hide is off, and also clears the cache. shouldOverrideUrlLoading hands
 * intent:, mailto: and tel: links to other activities and sends SRP, editorial-review and /cars
 * links to the PlaceAdCallback. All other URLs load in place.
 */
package ca.zalbezo.ui.web_view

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
import ca.zalbezo.deep_link.model.DeepLink
import ca.zalbezo.deep_link.utils.isDeepLinkToTarget
import ca.zalbezo.ui.utils.PlaceAdCallback
import ca.zalbezo.utils.web_view.OnRenderProcessGoneHandler
import java.net.URISyntaxException

open class TraderWebViewClient constructor(
    protected val activity: Activity?,
    val progressBar: View?,
    val webView: WebView?,
    private val shouldByPassSslError: Boolean,
    private val shouldAutoHideProgressBar: Boolean,
    private var deeplinkCallback: PlaceAdCallback? = null,
) : WebViewClient() {

    @JvmOverloads
    constructor(
        activity: Activity?,
        progressBar: View?,
        webView: WebView?,
        shouldByPassSslError: Boolean,
        deeplinkCallback: PlaceAdCallback? = null,
    ) : this(activity, progressBar, webView, shouldByPassSslError, true, deeplinkCallback)

    private fun hideProgressBar() {
        progressBar?.visibility = View.GONE
        webView?.visibility = View.VISIBLE
    }

    private fun showProgressBar() {
        webView?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // With auto-hide off, the progress view stays visible after load until something else
        // hides it, such as the next shouldOverrideUrlLoading call.
        if (shouldAutoHideProgressBar) {
            hideProgressBar()
        }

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

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return OnRenderProcessGoneHandler().execute(view, detail)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // Runs first for every navigation, so even URLs that end up returning false start with the
        // progress view hidden until onPageStarted shows it again.
        hideProgressBar()
        // A request without a URL is left to the WebView.
        val content = request?.url?.toString() ?: return false

        if (content.startsWith("intent://")) {
            try {
                val intent = Intent.parseUri(content, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // With BROWSABLE added and component and selector cleared, the intent resolves
                // like a browser link rather than to a component named in the URI.
                intent.component = null
                intent.selector = null
                activity?.startActivity(intent)
            } catch (e: URISyntaxException) {
                // Parse and no-handler failures are only printed, and the method still returns
                // true, so the WebView does not load the intent URL.
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else if (isDeepLinkToTarget(content, DeepLink.DeepLinkTarget.SRP) ||
            isDeepLinkToTarget(content, DeepLink.DeepLinkTarget.EDITORIAL_REVIEWS)
        ) {
            // With no callback set, the link is consumed and nothing happens.
            deeplinkCallback?.onDeepLinkRequested(content)
        } else if (content.endsWith("/cars")) {
            // A slash is appended before forwarding, so a path ending in /cars is passed on as
            // /cars/.
            deeplinkCallback?.onDeepLinkRequested("$content/")
        } else if (content.startsWith("mailto:")) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(content))
            try {
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else if (content.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(content))
            try {
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else {
            return false
        }
        // Every handled branch ends here, so the WebView never loads those URLs itself.
        return true
    }
}
