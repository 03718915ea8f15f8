package ca.zalbezo.editorial_reviews.util

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import ca.zalbezo.editorial_reviews.extensions.from
import ca.zalbezo.editorial_reviews.extensions.toWebResourceResponse
import ca.zalbezo.network.di.NetworkModule

import java.io.IOException

import okhttp3.Request

/**
 * Replays the WebView request through the shared OkHttp client with the device-info header added.
 * Returns null on IOException, which leaves the WebView to load the request itself.
 */
fun getCustomRequest(request: WebResourceRequest): WebResourceResponse? {
    var response: WebResourceResponse? = null
    try {
        val okHttpRequest = Request.Builder().from(request).addHeader("device-info", "android").build()
        val networkRequest = NetworkModule.httpClient.newCall(okHttpRequest)
        response = networkRequest.execute().toWebResourceResponse()
    } catch (e: IOException) {
        //A failed request yields a null response
    }
    return response
}

/**
 * Returns a new mutable map per call, so callers can add headers without affecting others.
 */
fun getCustomHeaders(): MutableMap<String, String> {
    return mutableMapOf("device-info" to "android")
}

//Returns true unless the URI's path ends with ".svg"; a URI without a path also returns true
fun isTraderResourceInNeedOfCustomRequest(uriString: String): Boolean {
    return Uri.parse(uriString).path?.let { !it.endsWith(".svg") } ?: true
}
