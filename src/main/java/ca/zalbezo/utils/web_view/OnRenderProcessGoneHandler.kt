/*
 * Reacts to a WebView whose renderer process has gone: it logs crash details, shows a generic
 * error toast, then detaches and destroys the view. Logging and the toast read the view's URL,
 * user agent and context, so they run before destroy. A null view skips every view step, yet the
 * exception is still logged.
 */
package ca.zalbezo.utils.web_view

import android.os.Build
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.Toast
import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.android.R

class OnRenderProcessGoneHandler {
    private companion object {
        const val exceptionMessage = "OnRenderProcessGoneException"
        const val didCrashKey = "did_crash"
        const val webViewUrlKey = "web_view_url"
        const val userAgentKey = "user_agent_key"
    }

    fun execute(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        logCrashDetails(view, detail)

        // Show error toast
        showErrorToast(view)

        // Remove web view
        removeWebView(view)

        // True tells WebView the loss was handled, so the app process is not killed.
        return true
    }

    private fun removeWebView(view: WebView?) {
        val webView = view ?: return
        // Without a ViewGroup parent the view is neither removed nor destroyed.
        val parent = webView.parent as? ViewGroup ?: return
        parent.removeView(view)
        webView.destroy()
    }

    private fun logCrashDetails(view: WebView?, detail: RenderProcessGoneDetail?) {
        // Log crash info
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail?.didCrash() == true) {
            CrashlyticsHelper.logValue(didCrashKey, detail.didCrash().toString())
        }
        if (view != null) {
            CrashlyticsHelper.logValue(webViewUrlKey, view.url ?: "")
            CrashlyticsHelper.logValue(userAgentKey, view.settings.userAgentString)
        }
        CrashlyticsHelper.logException(Exception(exceptionMessage))
    }

    private fun showErrorToast(view: WebView?) {
        val error = view ?: return
        val webView = error
        val genericErrorMessage = webView.context.getString(R.string.error_generic)
        Toast.makeText(webView.context, genericErrorMessage, Toast.LENGTH_LONG).show()
    }
}
