/*
 * Singleton client for the cat API. initialize stores the configuration, sets the base URL and
 * installs the interceptors. The endpoints map then builds the users endpoint from a Retrofit
 * service and the configured providers. initialize has to run before any endpoint is resolved.
 */
package ca.zalbezo.network.cat_api

import ca.zalbezo.network.cat_api.common.providers.AdvertiserIdProvider
import ca.zalbezo.network.cat_api.common.providers.LanguageProvider
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import ca.zalbezo.network.cat_api.v1.users.UsersEndpointDefault
import ca.zalbezo.network.cat_api.v1.users.UsersService
import ca.zalbezo.network.common.Api
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.SubscriptionKeyInterceptor
import ca.zalbezo.network.common.providers.EmailProvider
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import okhttp3.Interceptor

/**
 * The private constructor means the companion's lazy instance is the only way to get one.
 */
class CatApi private constructor() : Api<CatApi.Endpoint>() {

    companion object {
        /**
         * Renaming the getter avoids a JVM signature clash with the explicit getInstance() below.
         */
        @get:JvmName("instanceValue")
        val instance by lazy { CatApi() }
        // Callers reach the instance both as a property and as getInstance().
        fun getInstance(): CatApi = instance
    }

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: Configuration

    interface Endpoint

    // The profile service calls the same users routes on this host, with this client's interceptors.
    internal fun provideRetrofit() = retrofit

    data class Configuration(
            val baseUrl: String,
            val subscriptionKey: String,
            val emailProvider: EmailProvider,
            val privateCatIdProvider: PrivateCatIdProvider,
            val languageProvider: LanguageProvider,
            val advertiserIdProvider: AdvertiserIdProvider,
            val profileIdProvider: ProfileIdProvider,
            val loggingInterceptor: LoggingInterceptor,
            val eventLoggingHandler: (String, Map<String, String>) -> Unit
    )

    fun initialize(configuration: Configuration) {
        this.configuration = configuration
        baseUrl = configuration.baseUrl
        /**
         * The subscription-key interceptor receives only the configured base URL in its list, and
         * it comes before the logging interceptor.
         */
        interceptors = listOf<Interceptor>(
                SubscriptionKeyInterceptor(listOf(configuration.baseUrl), configuration.subscriptionKey),
                configuration.loggingInterceptor
        )
    }

    /**
     * The getter builds a new map and a new Lazy on every read.
     */
    override val endpoints: Map<Class<out Endpoint>, Lazy<Endpoint>>
        get() = mapOf(
            UsersEndpoint::class.java to lazy {
                // This depends on the base URL and interceptors set in initialize.
                val service: UsersService = retrofit.create(UsersService::class.java)
                UsersEndpointDefault(service, configuration.emailProvider, configuration.privateCatIdProvider, configuration.advertiserIdProvider, configuration.profileIdProvider, configuration.languageProvider, configuration.eventLoggingHandler)
            }
    )
}
