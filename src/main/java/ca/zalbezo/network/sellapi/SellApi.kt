/*
 * Provides one shared client for the sell API and builds its endpoint implementations on demand.
 * initialize stores the base URL and a single header interceptor. The endpoints map ties each
 * endpoint interface class to a lazily created implementation backed by a retrofit service.
 */
package ca.zalbezo.network.sellapi

import ca.zalbezo.network.common.Api
import ca.zalbezo.network.marketplace_api.common.interceptors.HeadersInterceptorDefault
import ca.zalbezo.network.sellapi.mygaragev2.MyGarageV2Endpoint
import ca.zalbezo.network.sellapi.mygaragev2.MyGarageV2EndpointDefault
import ca.zalbezo.network.sellapi.mygaragev2.MyGarageV2Service

class SellApi private constructor() : Api<SellApi.Endpoint>() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller of getInstance shares the same
         * SellApi.
         */
        private val instance: Lazy<SellApi> = lazy { SellApi() }
        fun getInstance(): SellApi = instance.value
    }

    /**
     * Builds a new map on each read, and each service is created only when its entry's value is
     * first accessed.
     */
    override val endpoints: Map<Class<out Endpoint>, Lazy<Endpoint>> get() {
        val endpoints = mapOf<Class<out Endpoint>, Lazy<Endpoint>>(
            MyGarageV2Endpoint::class.java to lazy {
                val service = retrofit.create(MyGarageV2Service::class.java)
                MyGarageV2EndpointDefault(service)
            }
        )

        return endpoints
    }

    fun initialize(baseUrl: String, headersInterceptorDefault: HeadersInterceptorDefault) {
        this.baseUrl = baseUrl
        val interceptors = listOf(headersInterceptorDefault)
        this.interceptors = interceptors
    }

    interface Endpoint
}
