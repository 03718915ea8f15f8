package ca.zalbezo.network.common.interceptors

import ca.zalbezo.network.common.providers.AccessTokenProvider

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * An interceptor that adds an access token to the request headers.
 *
 * @property accessTokenProvider The provider for the access token.
 * @constructor Creates an instance of [AccessTokenInterceptor].
 */
@Instrumented
internal class AccessTokenInterceptor(private val accessTokenProvider: AccessTokenProvider) :
    Interceptor {
    /**
     * Intercepts the request and adds the access token to the headers.
     *
     * @param chain The interceptor chain.
     * @return The intercepted response.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Called on every request; the token is not cached here.
        val token = accessTokenProvider.get()
        // With a null or blank token this still sends "Bearer " followed by that value.
        val header = "$accessTokenBearer $token"
        // header() replaces any existing Authorization value instead of adding a second one.
        val builder: Request.Builder = chain.request().newBuilder().header(accessTokenHeader, header)
        return chain.proceed(OkHttp3Instrumentation.build(builder))
    }

    companion object {
        private const val accessTokenHeader = "Authorization"
        private const val accessTokenBearer = "Bearer"
    }
}
