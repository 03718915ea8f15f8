package ca.zalbezo.network.common.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * An interceptor that logs the request and response details.
 *
 * @property isLoggingEnabled Flag indicating whether logging is enabled or not.
 * @constructor Creates an instance of [LoggingInterceptor] with the specified logging enabled flag.
 */
class LoggingInterceptor(isLoggingEnabled: Boolean) : Interceptor {

    /**
     * Null when logging is off, so intercept passes the request through unchanged.
     */
    private val loggingInterceptor: HttpLoggingInterceptor?

    /**
     * Intercepts the request and logs the details if logging is enabled.
     *
     * @param chain The interceptor chain.
     * @return The intercepted response.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The wrapped logger proceeds the chain itself; proceeding again would send the request
        // twice.
        val interceptedResponse = loggingInterceptor?.intercept(chain)
        return interceptedResponse ?: chain.proceed(chain.request())
    }

    init {
        if (isLoggingEnabled) {
            val interceptor = HttpLoggingInterceptor()
            // BODY logs full headers and bodies, including Authorization and subscription key
            // headers.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            this.loggingInterceptor = interceptor
        } else {
            this.loggingInterceptor = null
        }
    }
}
