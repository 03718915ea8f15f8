/*
 * Subclasses map endpoint classes to lazy proxies. The shared Retrofit is built on first access,
 * so baseUrl and interceptors must be set before then.
 */
package ca.zalbezo.network.common

import okhttp3.Interceptor

import retrofit2.Retrofit

/**
 * Base class for exposing API endpoints.
 */
abstract class Api<T> {

    protected val retrofit: Retrofit by lazy {
        buildRetrofitSimpleService(
            baseUrl,
            interceptors,
        )
    }

    protected lateinit var baseUrl: String

    protected lateinit var interceptors: List<Interceptor>

    abstract val endpoints: Map<Class<out T>, Lazy<T>>

    inline fun <reified Endpoint : T> provideEndpoint(): Lazy<Endpoint> =
        endpoints[Endpoint::class.java] as Lazy<Endpoint>
}
