/*
 * Adds an analytics id header to one group of requests. The header is added only when the provider
 * returns a non-null id and the URL contains both "api/profile/v2" and "savedad". Every other
 * request goes on unchanged.
 */
package ca.zalbezo.network.marketplace_api.common.interceptors

import ca.zalbezo.network.marketplace_api.common.providers.AnalyticsIdProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Interceptor that adds Analytics header to saved ad API requests. */
public class HeadersInterceptorAnalytics(
    private val analyticsIdProvider: AnalyticsIdProvider
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // A null id skips the URL check entirely.
        val analyticsId = analyticsIdProvider.get() ?: return chain.proceed(chain.request())
        val url = chain.request().url.toUrl().toString()

        // Both are plain substring checks on the whole URL, query included, so
        // ".../api/profile/v2/x?savedad=1" also matches.
        return if ("api/profile/v2" in url && "savedad" in url) {
            val request =
                chain
                    .request()
                    .newBuilder()
                    .header(headerAnalyticsId, analyticsId)
                    .build()

            chain.proceed(request)
        } else {
            chain.proceed(chain.request())
        }
    }

    public companion object {
        public const val headerAnalyticsId: String = "gacid"
    }
}
