/*
 * Sets the authorization, user agent, language and JSON content type headers on every request. The
 * values come from the Params given at construction.
 */
package ca.zalbezo.network.marketplace_api.common.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

public class HeadersInterceptorDefault(
    public val params: Params
) : Interceptor {
    @Throws(
        IOException::class
    )
    override fun intercept(chain: Interceptor.Chain): Response {
        // Each header() replaces any value already set under that name, so these values override
        // headers set earlier on the request.
        val request =
            chain.request().newBuilder()
                .header(headerAuthorization, params.authorization)
                .header(headerUserAgent, params.userAgent)
                .header(headerAcceptLanguage, params.acceptLanguage)
                .header(headerContentType, headerContentTypeValue)
                .build()

        return chain.proceed(request)
    }

    /**
     * Holds the three caller-supplied header values. The content type is fixed and is not part of
     * these values.
     */
    public data class Params(
        val authorization: String,
        val acceptLanguage: String,
        val userAgent: String
    ) {
        public companion object {
            /**
             * The headers are still sent with these values and are never left out.
             */
            public fun empty(): Params = Params("", "", "")
        }
    }

    public companion object {
        public const val headerAuthorization: String = "Authorization"
        public const val headerUserAgent: String = "User-Agent"
        public const val headerAcceptLanguage: String = "Accept-Language"
        public const val headerContentType: String = "Content-Type"
        public const val headerContentTypeValue: String = "application/json; charset=utf-8"
    }
}
