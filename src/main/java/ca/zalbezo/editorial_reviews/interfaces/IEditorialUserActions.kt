/*
 * Callbacks for a deep-link URL request and for a share click on a WebView.
 */
package ca.zalbezo.editorial_reviews.interfaces

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity

interface IEditorialUserActions {
    fun onDeepLinkRequested(url: String)
    fun onShareClicked(fragmentActivity: FragmentActivity, webView: WebView)
}
