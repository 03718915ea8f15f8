/*
 * Decides where each link the web view is about to follow goes: URLs the view model reads as VDP
 * deep links go to the callback, non-trader URLs open through an ACTION_VIEW intent, and the rest
 * load in the web view.
 */
package ca.zalbezo.srpwebview.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView

import ca.zalbezo.srpwebview.SrpWebViewModel
import ca.zalbezo.srpwebview.interfaces.ISrpWebViewCallback
import ca.zalbezo.ui.web_view.TraderWebViewClient
import ca.zalbezo.utils.isTraderUrl

/**
 * Custom WebViewClient used
 * to perform actions on link clicked
 */
class SrpWebViewClient(activity: Activity?,
                       progressBar: View?,
                       webView: WebView?,
                       shouldByPassSslError: Boolean,
                       val srpWebViewModel: SrpWebViewModel,
                       val srpWebCallback: ISrpWebViewCallback?) : TraderWebViewClient(
    activity,
    progressBar,
    webView,
    shouldByPassSslError
) {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // A request without a URL returns false, which lets the web view load it as usual.
        val url = request?.url?.toString() ?: return false
        var shouldOverrideUrlLoading = true
        when {
            srpWebViewModel.isDeepLinkToVdpUrl(url) -> {
                srpWebCallback?.handleSrpRowClick(url)
            }
            // Comparing with false sends a null result to the else branch, so that URL loads in
            // place.
            isTraderUrl(url) == false -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity?.startActivity(i)
            }
            else -> {
                shouldOverrideUrlLoading = false
            }
        }
        return shouldOverrideUrlLoading
    }
}
