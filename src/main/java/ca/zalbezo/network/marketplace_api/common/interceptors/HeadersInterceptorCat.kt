/*
 * Adds the private cat id header to every request whose URL contains "api/profile/v2". This
 * happens only when the provider returns an id. All other requests go on untouched.
 */
package ca.zalbezo.network.marketplace_api.common.interceptors

import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

public class HeadersInterceptorCat(
    private val privateCatIdProvider: PrivateCatIdProvider
) : Interceptor {
    @Throws(
        IOException::class
    )
    public override fun intercept(chain: Interceptor.Chain): Response {
        // The provider is called once for each request, before the URL is checked.
        val catId = privateCatIdProvider.get() ?: return chain.proceed(chain.request())
        val url = chain.request().url.toUrl().toString()

        if ("api/profile/v2" !in url) {
            return chain.proceed(chain.request())
        }

        // header() replaces any catId value that is already on the request rather than adding a
        // second one.
        val request =
            chain
                .request()
                .newBuilder()
                .header(HEADER_PRIVATE_CAT_ID, catId)
                .build()
        return chain.proceed(request)
    }

    public companion object {
        public const val HEADER_PRIVATE_CAT_ID: String = "catId"
    }
}
