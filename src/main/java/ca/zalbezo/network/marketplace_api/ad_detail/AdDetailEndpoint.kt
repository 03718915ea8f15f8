/*
 * Contract for fetching one ad's detail by composite id, with failures carried inside the Result
 * rather than thrown.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId

interface AdDetailEndpoint : MarketplaceApi.Endpoint {
    suspend fun getDetail(vehicleId: CompositeId): Result<AdDetail>
}
