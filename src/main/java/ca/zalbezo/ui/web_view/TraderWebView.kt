package ca.zalbezo.ui.web_view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's WebView, so layouts and composables can name one type for every web page they show.
 */
open class TraderWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)
