/*
 * Single shared entry point for the marketplace endpoints, handing out implementations that wrap
 * Retrofit proxies from the base Api class. Each endpoint interface maps to a lazy factory, so
 * nothing is built until that endpoint is first requested. The factories use the Retrofit setup
 * from setBaseUrl and setInterceptors and the three lateinit collaborators, so initialize must run
 * before any endpoint is used.
 */
package ca.zalbezo.network.marketplaceapi

import ca.zalbezo.network.common.Api
import ca.zalbezo.network.marketplaceapi.addetail.AdDetailEndpoint
import ca.zalbezo.network.marketplaceapi.addetail.AdDetailEndpointDefault
import ca.zalbezo.network.marketplaceapi.common.cache.ProfileCache
import ca.zalbezo.network.marketplaceapi.common.log.EmailLeadsLogger
import ca.zalbezo.network.marketplaceapi.common.providers.ProfileIdProvider
import ca.zalbezo.network.marketplaceapi.dealer.DealerEndpoint
import ca.zalbezo.network.marketplaceapi.dealer.DealerEndpointDefault
import ca.zalbezo.network.marketplaceapi.email.EmailEndpoint
import ca.zalbezo.network.marketplaceapi.email.EmailEndpointDefault
import ca.zalbezo.network.marketplaceapi.mobileprofilev2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplaceapi.mobileprofilev2.MobileProfileV2EndpointDefault
import ca.zalbezo.network.marketplaceapi.refinement.RefinementEndpoint
import ca.zalbezo.network.marketplaceapi.refinement.RefinementEndpointDefault
import okhttp3.Interceptor
import retrofit2.create

class MarketplaceApi private constructor() : Api<MarketplaceApi.Endpoint>() {

    /**
     * Marker type that every key interface in getEndpoints extends.
     */
    interface Endpoint

    /**
     * Each call builds a new map with new lazy holders, so a created endpoint is shared only
     * through the same returned map.
     */
    override fun getEndpoints(): Map<Class<out Endpoint>, Lazy<Endpoint>> =
        mapOf(
            Pair(AdDetailEndpoint::class.java, lazy {
                AdDetailEndpointDefault(retrofit.create())
            }),
            Pair(DealerEndpoint::class.java, lazy {
                DealerEndpointDefault(retrofit.create())
            }),
            Pair(EmailEndpoint::class.java, lazy {
                EmailEndpointDefault(emailLeadsLogger, retrofit.create())
            }),
            Pair(MobileProfileV2Endpoint::class.java, lazy {
                MobileProfileV2EndpointDefault(profileCache, profileIdProvider, retrofit.create())
            }),
            Pair(RefinementEndpoint::class.java, lazy {
                RefinementEndpointDefault(retrofit.create())
            })
        )

    fun initialize(
        baseUrl: String,
        interceptors: List<Interceptor>,
        profileIdProvider: ProfileIdProvider,
        profileCache: ProfileCache,
        emailLeadsLogger: EmailLeadsLogger
    ) {
        setBaseUrl(baseUrl)

        setInterceptors(interceptors)

        this.profileIdProvider = profileIdProvider
        this.profileCache = profileCache
        this.emailLeadsLogger = emailLeadsLogger
    }

    /**
     * These fields are set only by initialize; an endpoint factory that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profileIdProvider: ProfileIdProvider
    private lateinit var profileCache: ProfileCache
    private lateinit var emailLeadsLogger: EmailLeadsLogger

    companion object {
        /**
         * Every access returns the same object, and lazy synchronizes its first creation.
         */
        val instance
            get() = lazyInstance.value

        private val lazyInstance =
            lazy { MarketplaceApi() }
    }
}
