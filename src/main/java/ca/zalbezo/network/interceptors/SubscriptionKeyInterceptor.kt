/*
 * OkHttp interceptor that adds the subscription key header only to requests whose host matches one
 * of the configured URLs; its value is the constructor's userAgent string, and other requests pass
 * through untouched.
 */
package ca.zalbezo.network.interceptors

import java.net.URI
import okhttp3.Interceptor
import okhttp3.Response

class SubscriptionKeyInterceptor(private val hosts: List<String>, private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // apply the subscription key if the host is contained in the list.
        val containedInHost = hosts.firstOrNull {
            val uri = URI(it)
            uri.host.contains(chain.request().url.host)
        }
        // An empty hosts list never matches, so every request is forwarded as is.
        if (containedInHost != null) {
            val original = chain.request()
            val requestBuilder = original.newBuilder()
            requestBuilder.header(subscriptionKeyHeader, userAgent)
            val request = requestBuilder.build()
            return chain.proceed(request)
        }

        return chain.proceed(chain.request())
    }

    companion object {
        const val subscriptionKeyHeader = "Ocp-Apim-Subscription-Key"
    }
}
