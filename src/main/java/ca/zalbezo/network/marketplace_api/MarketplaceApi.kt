/*
 * Provides one lazily created MarketplaceApi that maps each endpoint interface to a lazily built
 * default implementation over a Retrofit service. initialize must run first: it stores the base
 * URL, interceptors, profile providers, cache, event handler and email logger. The lazy builders
 * for the email and profile endpoints read those stored values when an entry is first resolved.
 * Resolving one of those before initialize makes Kotlin throw for an unset lateinit property.
 */
package ca.zalbezo.network.marketplace_api

import ca.zalbezo.network.common.Api
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailEndpoint
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailEndpointDefault
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetailService
import ca.zalbezo.network.marketplace_api.common.cache.ProfileCache
import ca.zalbezo.network.marketplace_api.common.log.EmailLeadsLogger
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import ca.zalbezo.network.marketplace_api.dealer.DealerEndpoint
import ca.zalbezo.network.marketplace_api.dealer.DealerEndpointDefault
import ca.zalbezo.network.marketplace_api.dealer.DealerService
import ca.zalbezo.network.marketplace_api.email.EmailEndpoint
import ca.zalbezo.network.marketplace_api.email.EmailEndpointDefault
import ca.zalbezo.network.marketplace_api.email.EmailService
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2EndpointDefault
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Service
import ca.zalbezo.network.marketplace_api.refinement.RefinementEndpoint
import ca.zalbezo.network.marketplace_api.refinement.RefinementEndpointDefault
import ca.zalbezo.network.marketplace_api.refinement.RefinementService

import okhttp3.Interceptor

/**
 * With the constructor private, the companion's lazy is the only way to get an instance, and
 * Kotlin's default lazy creates it once, under a lock, on first access.
 */
@Suppress("MemberVisibilityCanBePrivate")
class MarketplaceApi private constructor() : Api<MarketplaceApi.Endpoint>() {

    companion object {
        /**
         * JvmName renames the generated Java getter to instanceValue(), because the default
         * getInstance() would clash with the explicit function below.
         */
        @get:JvmName("instanceValue")
        val instance: MarketplaceApi by lazy { MarketplaceApi() }
        // Callers reach the instance both as a property and as getInstance().
        fun getInstance(): MarketplaceApi = instance
    }

    /**
     * Marker type that bounds the endpoint map: every key class and every built default must be a
     * subtype of it for the map to compile.
     */
    interface Endpoint

    /**
     * Because this is a getter, each read builds a new map with fresh Lazy wrappers. Nothing is
     * created until a caller reads value on an entry, and created endpoints are not shared between
     * two reads of this property.
     */
    override val endpoints: Map<Class<out Endpoint>, Lazy<Endpoint>>
        get() = mapOf(
            AdDetailEndpoint::class.java to lazy {
                val service = retrofit.create(AdDetailService::class.java)
                AdDetailEndpointDefault(service)
            },
            DealerEndpoint::class.java to lazy {
                val service = retrofit.create(DealerService::class.java)
                DealerEndpointDefault(service)
            },
            EmailEndpoint::class.java to lazy {
                // Reading emailLeadsLogger here throws if initialize has not yet run, since the
                // lateinit field is still unset.
                val logger = emailLeadsLogger
                val service = retrofit.create(EmailService::class.java)
                EmailEndpointDefault(logger, service)
            },
            MobileProfileV2Endpoint::class.java to lazy {
                // All four lateinit dependencies are read at resolution time, so they are whatever
                // the latest initialize call stored.
                val cache = profileCache
                val profileId = profileIdProvider
                val privateCatId = privateCatIdProvider
                val eventLogger = eventLoggingHandler
                val service = retrofit.create(MobileProfileV2Service::class.java)
                MobileProfileV2EndpointDefault(cache, profileId, privateCatId, eventLogger, service)
            },
            RefinementEndpoint::class.java to lazy {
                val service = retrofit.create(RefinementService::class.java)
                RefinementEndpointDefault(service)
            },
        )

    /**
     * Set only by initialize, and each one stays unset until that call.
     */
    private lateinit var profileIdProvider: ProfileIdProvider
    private lateinit var privateCatIdProvider: PrivateCatIdProvider
    private lateinit var profileCache: ProfileCache
    private lateinit var emailLeadsLogger: EmailLeadsLogger
    private lateinit var eventLoggingHandler: (eventName: String, data: Map<String, String>) -> Unit

    /**
     * @param baseUrl baseUrl of the API endpoint
     * @param interceptors list of interceptors
     * @param profileIdProvider Provider for profile id
     * @param privateCatIdProvider Provider for private cat id
     * @param eventLoggingHandler Handler receiving logged events and their data
     * @param profileCache Implementation of profile cache
     * @param emailLeadsLogger Logger of Post leads (ex: Email) for profile API
     */
    fun initialize(
        baseUrl: String,
        interceptors: List<Interceptor>,
        profileIdProvider: ProfileIdProvider,
        privateCatIdProvider: PrivateCatIdProvider,
        eventLoggingHandler: (eventName: String, data: Map<String, String>) -> Unit,
        profileCache: ProfileCache,
        emailLeadsLogger: EmailLeadsLogger
    ) {
        // A repeat call overwrites every field, but endpoints that were already resolved keep the
        // objects they were constructed with.
        this.baseUrl = baseUrl
        this.interceptors = interceptors
        this.profileIdProvider = profileIdProvider
        this.privateCatIdProvider = privateCatIdProvider
        this.eventLoggingHandler = eventLoggingHandler
        this.profileCache = profileCache
        this.emailLeadsLogger = emailLeadsLogger
    }
}
