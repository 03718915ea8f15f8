/*
 * Exposes one lazily created SearchApi whose endpoint map builds the reserve-it endpoint from a
 * Retrofit service. initialize stores the base URL and the interceptor list, user-agent first and
 * then logging, in the inherited Api state.
 */
package ca.zalbezo.network.search_api

import ca.zalbezo.network.common.Api
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.UserAgentInterceptor
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpoint
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpointDefault
import ca.zalbezo.network.search_api.reserve_it.ReserveItService

import okhttp3.Interceptor

class SearchApi private constructor() : Api<SearchApi.Endpoint>() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads create only one
         * SearchApi.
         */
        private val instanceLazy: Lazy<SearchApi> = lazy { SearchApi() }
        /**
         * Renames the Java getter so it does not clash with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: SearchApi get() = instanceLazy.value
        // Callers reach the instance both as a property and as getInstance().
        fun getInstance(): SearchApi = instance
    }

    interface Endpoint

    // The reserve-it service of network/features calls the same ReserveVehicle route on this host.
    internal fun provideRetrofit() = retrofit

    /**
     * The getter builds a new map, with new Lazy wrappers, on every read; the service is created
     * only when a wrapper's value is taken.
     */
    override val endpoints: Map<Class<out Endpoint>, Lazy<Endpoint>> get() = mapOf(
            ReserveItEndpoint::class.java to lazy {
                val service = retrofit.create(ReserveItService::class.java)
                ReserveItEndpointDefault(service)
            }
    )

    fun initialize(searchApiBaseUrl: String,
                   userAgentInterceptor: UserAgentInterceptor,
                   loggingInterceptor: LoggingInterceptor) {
        baseUrl = searchApiBaseUrl
        interceptors = listOf<Interceptor>(userAgentInterceptor, loggingInterceptor)
    }
}
