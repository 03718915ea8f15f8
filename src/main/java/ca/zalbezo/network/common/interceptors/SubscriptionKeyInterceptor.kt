package ca.zalbezo.network.common.interceptors

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import java.net.URI

import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor that adds a subscription key to the request headers.
 *
 * @property hosts A list of hosts for which the subscription key should be added.
 * @property userAgent The value sent in the subscription key header.
 * @constructor Creates an instance of [SubscriptionKeyInterceptor].
 */
@Instrumented
internal class SubscriptionKeyInterceptor(
    private val hosts: List<String>,
    private val userAgent: String,
) : Interceptor {
    /**
     * Intercepts the request and adds the subscription key to the headers if the host matches.
     *
     * @param chain The interceptor chain.
     * @return The intercepted response.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Each configured entry must be a full URI; a bare host name makes URI.host null and
        // throws.
        val host = hosts.firstOrNull {
            val subscriptionKeyHost = URI(it).host
            // Substring match: the configured host only has to contain the request host, so a
            // request to a shorter suffix such as "example.com" also matches "api.example.com".
            subscriptionKeyHost.contains(chain.request().url.host)
        }
        return when (host) {
            null -> chain.proceed(chain.request())
            else -> {
                // The header value is the userAgent parameter, replacing any existing key header.
                val builder =
                    chain.request().newBuilder().header(subscriptionKeyHeader, userAgent)
                chain.proceed(OkHttp3Instrumentation.build(builder))
            }
        }
    }

    companion object {
        const val subscriptionKeyHeader = "Ocp-Apim-Subscription-Key"
    }
}
