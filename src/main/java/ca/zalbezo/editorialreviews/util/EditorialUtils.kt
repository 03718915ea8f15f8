/*
 * Helpers for WebView requests: a fixed device header, a fetch that runs a URL through the OkHttp
 * client into a WebResourceResponse, and a check that picks non-SVG paths for that fetch.
 */
package ca.zalbezo.editorialreviews.util

import android.net.Uri
import android.webkit.WebResourceResponse
import ca.zalbezo.network.di.NetworkModule
import java.io.IOException

fun getCustomHeaders(): Map<String, String> {
    val customHeaders = mutableMapOf<String, String>()

    customHeaders["device-info"] = "android"

    return customHeaders
}

fun getCustomRequest(url: String): WebResourceResponse? {
    return try {
        val request = okhttp3.Request.Builder()
            .url(url.trim())
            .addHeader("device-info", "android")
            .build()
        // Runs synchronously, so it blocks the calling thread.
        val response = NetworkModule.httpClient.newCall(request).execute()
        val body = response.body
        WebResourceResponse(null, "utf-8", body?.byteStream())
    } catch (e: IOException) {
        null
    }
}

fun isTraderResourceInNeedOfCustomRequest(uriString: String): Boolean {
    val parsedUri = Uri.parse(uriString)
    // A null path counts as empty and gives true, while "/a/logo.svg?v=1" gives false.
    return !parsedUri.path.orEmpty().endsWith(".svg")
}
