/*
 * OkHttp interceptor that puts a fixed set of headers on every outgoing request before passing it
 * down the chain.
 */
package ca.zalbezo.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptorSimple(private val headers: Map<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        headers.forEach {
            // header() replaces any existing value of that name instead of adding a second one; an
            // empty map forwards an unchanged copy.
            requestBuilder.header(it.key, it.value)
        }
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
