package ca.zalbezo.axle.compose.components.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import ca.zalbezo.axle.compose.components.common.webview.components.AndroidWebInterface
import ca.zalbezo.axle.compose.components.common.webview.components.DefaultWebViewClient
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.extensions.getActivity
import ca.zalbezo.ui.web_view.TraderWebView
import com.google.accompanist.web.rememberWebViewState

/**
 * A composable web view backed by [TraderWebView].
 */
@Composable
fun WebView(
    url: String,
    awi: AndroidWebInterface? = null,
) {
    val context = LocalContext.current
    // Without an Activity nothing is drawn at all, because the client needs one.
    val safeActivity = context.getActivity() ?: return


    val state = rememberWebViewState(url)
    // Starts true so the progress bar shows before the first page finishes; it is never set back
    // to true, so later navigations show no bar.
    val isLoading = remember { mutableStateOf(true) }

    // The factory and client are rebuilt on every recomposition; the factory only runs when the
    // underlying view is created.
    val createWebView = getDefaultWebViewFactory(awi)
    val client = createWebViewClient(safeActivity) {
        isLoading.value = false
    }

    // Use Accompanist WebView with seperate factory to create the underlying android view.
    com.google.accompanist.web.WebView(
        state = state,
        client = client,
        factory = createWebView,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    )

    // Drawn after the web view inside the caller's layout, so the progress overlay sits on top of
    // the page while loading.
    Crossfade(
        targetState = isLoading.value,
        animationSpec = tween(durationMillis = AxleTheme.animationLengths.medium)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // When loading ends the Box stays but is empty, letting the crossfade fade the bar out
            // instead of removing it abruptly.
            if (it) {
                LinearProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

// Exposes the optional interface to page scripts as "AndroidWebInterface".
@SuppressLint("JavascriptInterface")
private fun attachJsInterface(
    webView: WebView,
    androidWebInterface: AndroidWebInterface?
) {
    // With a null interface nothing is exposed to page scripts. The name given here is the global
    // object scripts must call.
    androidWebInterface?.let { webView.addJavascriptInterface(it, "AndroidWebInterface") }
}


private fun createWebViewClient(
    activity: Activity?,
    dismissLoading: () -> Unit,
): DefaultWebViewClient {
    // The parent's page-finished behaviour runs first, then loading is dismissed.
    return object : DefaultWebViewClient(activity) {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)

            dismissLoading()
        }
    }
}

/**
 * Creates a factory function that generates an instance of TraderWebView, a custom implementation of WebView.
 * This function takes an AndroidWebInterface object as an input and attaches it to the created WebView,
 * making its methods accessible to the JavaScript contained in the WebView.
 * Additionally, it applies settings to the created WebView.
 *
 * @param awi A JavaScriptInterface instance containing methods that can be invoked by the WebView's JavaScript.
 * @return A function that, when called with a Context, returns a configured instance of TraderWebView.
 */

private fun getDefaultWebViewFactory(awi: AndroidWebInterface?): (Context) -> WebView {
    return { context ->
        TraderWebView(context).apply {
            // The interface is added before any page loads, since the factory runs before the
            // state's URL is loaded, so the first page can already see it.
            attachJsInterface(this, awi)
            configureSettings(this)
        }
    }
}

/**
 * Configures the settings of a WebView instance.
 * The settings include:
 * - Enabling JavaScript, DOM storage and the database.
 * - Enabling the use of a wide viewport and loading the content in overview mode.
 * - Enabling built-in zoom controls and disabling content access.
 * - Disabling the cache.
 *
 * @param webView The WebView instance to be configured.
 */
@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
private fun configureSettings(webView: WebView) {
    // Scripts, DOM storage and the database are enabled because pages rely on scripts and the
    // exposed interface.
    webView.settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        databaseEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        builtInZoomControls = true
        // Blocks content URI access from the page.
        allowContentAccess = false
        // Every load goes to the network, so pages are never served from cache.
        cacheMode = WebSettings.LOAD_NO_CACHE
    }
}
