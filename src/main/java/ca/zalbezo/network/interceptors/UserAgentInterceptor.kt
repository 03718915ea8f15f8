/*
 * OkHttp interceptor that sets the User-Agent header on every request to the string given at
 * construction, replacing any value already present.
 */
package ca.zalbezo.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

private const val userAgentHeader = "User-Agent"

class UserAgentInterceptor(
    private val userAgent: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(userAgentHeader, userAgent)
            .build()
        return chain.proceed(request)
    }
}
