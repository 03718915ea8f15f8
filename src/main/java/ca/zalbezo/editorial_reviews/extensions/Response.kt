package ca.zalbezo.editorial_reviews.extensions

import android.webkit.WebResourceResponse
import okhttp3.Response

internal fun Response.toWebResourceResponse(): WebResourceResponse {
    // The MIME type is left unset; only the encoding is given.
    return WebResourceResponse(
        null,
        "utf-8",
        body?.byteStream()
    ).apply {
        // Only the last value of a repeated response header survives this map conversion.
        responseHeaders = headers.toMap()
    }
}
