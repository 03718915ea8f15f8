package ca.zalbezo.network.common.interceptors

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * A custom interceptor for adding headers to the request.
 *
 * @property headers A map of headers to be added to the request.
 * @constructor Creates an instance of HeadersInterceptorSimple.
 */
@Instrumented
internal class HeadersInterceptorSimple(private val headers: Map<String, String>) : Interceptor {
    /**
     * Intercepts the request and adds the specified headers.
     *
     * @param chain The interceptor chain.
     * @return The intercepted response.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces existing values, so these entries override headers set earlier in the
        // chain, and a repeated name keeps only the last value.
        val builder: Request.Builder = chain.request().newBuilder().also {
            headers.forEach { (name, value) -> it.header(name, value) }
        }
        // Built through the instrumentation wrapper so the rebuilt request stays traced.
        return chain.proceed(OkHttp3Instrumentation.build(builder))
    }
}
