/*
 * Declares the trim lookup for a mark and model, reporting failures inside a Result.
 */
package ca.zalbezo.network.marketplace_api.refinement

import ca.zalbezo.network.marketplace_api.MarketplaceApi

interface RefinementEndpoint : MarketplaceApi.Endpoint {
    suspend fun getTrims(mark: String, model: String): Result<List<String>>
}
