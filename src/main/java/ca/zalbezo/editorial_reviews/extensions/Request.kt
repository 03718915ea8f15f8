/*
 * Fills an OkHttp request builder with a WebView request's URL and its converted header map.
 */
package ca.zalbezo.editorial_reviews.extensions

import android.webkit.WebResourceRequest
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

internal fun Request.Builder.from(request: WebResourceRequest) =
    url(request.url.toString()).headers(request.requestHeaders.toHeaders())
