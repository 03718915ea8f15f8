package ca.zalbezo.axle.compose.components.common.webview.components

import android.app.Activity
import com.google.accompanist.web.AccompanistWebViewClient

/**
 * The web view client of the Axle [ca.zalbezo.axle.compose.components.common.webview.WebView],
 * made for the activity that hosts the page.
 */
open class DefaultWebViewClient(protected val activity: Activity?) : AccompanistWebViewClient()
