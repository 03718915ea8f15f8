package ca.zalbezo.utils.webview

import android.os.Build
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.Toast

import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.android.R

/**
 * To prevent the entire app from crashing, handle the RenderProcessGoneException
 * and log it for analytics
 *
 * Simply remove the webView from its parent and destroy it
 */
class OnRenderProcessGoneHandler {

    /**
     * Always returns true, even when the view is null.
     */
    fun execute(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // Logging runs before destroy because it reads the url and settings from the still-live
        // view.
        logRenderProcessGone(view, detail)

        showErrorToast(view)
        removeAndDestroyWebView(view)

        // Returning true reports the render process loss as handled
        return true
    }

    private fun removeAndDestroyWebView(view: WebView?) {
        if (view == null) return
        val webViewParent = view.parent
        // a WebView without a ViewGroup parent is left untouched
        val webViewContainer = (if (webViewParent is ViewGroup) webViewParent else null) ?: return
        // Removed from the hierarchy before destroy so the container no longer draws a dead view.
        webViewContainer.removeView(view)
        view.destroy()
    }

    private fun logRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?) {
        // Android O and above methods
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail != null && detail.didCrash()) {
            // If didCrash() is true then the process was killed by the WebView's library,
            // otherwise it could have been killed by the system as part of the normal operation
            CrashlyticsHelper.logValue(didCrashKey, detail.didCrash().toString())
        }

        view?.let {
            // A null url is logged as an empty string.
            CrashlyticsHelper.logValue(webViewUrlKey, it.url ?: "")
            CrashlyticsHelper.logValue(userAgentKey, it.settings.userAgentString)
        }

        // A non-fatal exception is recorded so each loss appears in crash reports alongside the
        // values above.
        CrashlyticsHelper.logException(Exception(exceptionMessage))
    }

    private fun showErrorToast(view: WebView?) {
        view?.apply {
            val message = context.getString(R.string.error_generic)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    private companion object {
        private const val exceptionMessage = "OnRenderProcessGoneException"
        private const val didCrashKey = "did_crash"
        private const val webViewUrlKey = "web_view_url"
        private const val userAgentKey = "user_agent_key"
    }
}
