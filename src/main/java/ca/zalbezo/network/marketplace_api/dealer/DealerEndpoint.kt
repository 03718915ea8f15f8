package ca.zalbezo.network.marketplace_api.dealer

import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId

/**
 * Dealer endpoints.
 * Functions provide logic specific to the /api/dealer path in the Marketplace API domain.
 */
interface DealerEndpoint : MarketplaceApi.Endpoint {
    /**
     * Failures come back inside the returned Result rather than being thrown.
     */
    suspend fun getDetail(dealerId: CompositeId): Result<DealerDetail>
}
