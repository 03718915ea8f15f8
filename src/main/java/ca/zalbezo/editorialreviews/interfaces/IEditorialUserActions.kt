/*
 * Callbacks for sharing the shown web view and for handling deep-link URL requests.
 */
package ca.zalbezo.editorialreviews.interfaces

import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

interface IEditorialUserActions {
    fun onShareClicked(fragmentActivity: FragmentActivity, webView: WebView)

    fun onDeepLinkRequested(url: String)
}
