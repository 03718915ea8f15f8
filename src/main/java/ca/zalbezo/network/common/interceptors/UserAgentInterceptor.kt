package ca.zalbezo.network.common.interceptors

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * An interceptor that adds a user agent to the request headers.
 *
 * @property userAgent The user agent value.
 * @constructor Creates an instance of [UserAgentInterceptor].
 */
@Instrumented
class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    /**
     * Intercepts the request and adds the user agent to the headers.
     *
     * @param chain The interceptor chain.
     * @return The intercepted response.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Overrides the default User-Agent OkHttp would otherwise send.
        val builder: Request.Builder = chain.request().newBuilder().header(userAgentHeader, userAgent)
        return chain.proceed(OkHttp3Instrumentation.build(builder))
    }

    companion object {
        private const val userAgentHeader = "User-Agent"
    }
}
