/*
 * Holds the one sell API client. initialize copies a Configuration into the inherited base URL and
 * interceptor list. The endpoints map builds each endpoint lazily from the inherited retrofit;
 * only the manage-listings endpoint is registered, and it gets a service plus the configured email
 * provider. initialize must run before any endpoint is built, because the endpoint factory reads
 * the lateinit configuration.
 */
package ca.zalbezo.network.sell_api

import ca.zalbezo.network.common.Api
import ca.zalbezo.network.common.interceptors.AccessTokenInterceptor
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.SubscriptionKeyInterceptor
import ca.zalbezo.network.common.providers.AccessTokenProvider
import ca.zalbezo.network.common.providers.EmailProvider
import ca.zalbezo.network.sell_api.manage_listings.ManageListingsEndpoint
import ca.zalbezo.network.sell_api.manage_listings.ManageListingsEndpointDefault
import ca.zalbezo.network.sell_api.manage_listings.ManageListingsService

class SellApi private constructor() : Api<SellApi.Endpoint>() {

    companion object {
        /**
         * Renames the property's JVM getter so it does not clash with the getInstance() function
         * below, which would otherwise have the same JVM signature.
         */
        @get:JvmName("instanceValue")
        val instance by lazy { SellApi() }
        // Callers reach the instance both as a property and as getInstance().
        fun getInstance(): SellApi = instance
    }

    interface Endpoint

    private lateinit var configuration: Configuration

    /**
     * The map and its lazy wrappers are rebuilt on every read. A service is created only when an
     * entry's value is first read, and reading it before initialize throws because configuration
     * is still unset.
     */
    override val endpoints: Map<Class<out Endpoint>, Lazy<Endpoint>>
        get() = mapOf(
            ManageListingsEndpoint::class.java to lazy {
                val service = retrofit.create(ManageListingsService::class.java)
                ManageListingsEndpointDefault(service, configuration.emailProvider)
            }
        )

    fun initialize(configuration: Configuration) {
        this.configuration = configuration

        baseUrl = configuration.baseUrl

        interceptors = listOf(
            SubscriptionKeyInterceptor(listOf(configuration.baseUrl), configuration.subscriptionKey),
            AccessTokenInterceptor(configuration.accessTokenProvider),
            configuration.loggingInterceptor
        )
    }

    data class Configuration(
        val baseUrl: String,
        val subscriptionKey: String,
        val emailProvider: EmailProvider,
        val accessTokenProvider: AccessTokenProvider,
        val loggingInterceptor: LoggingInterceptor
    )
}
