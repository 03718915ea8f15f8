/*
 * Declares a suspend lookup of trim names for a mark and model, wrapped in a Result.
 */
package ca.zalbezo.network.marketplaceapi.refinement

import ca.zalbezo.network.marketplaceapi.MarketplaceApi

interface RefinementEndpoint : MarketplaceApi.Endpoint {

    suspend fun getTrims(mark: String, model: String): Result<List<String>>
}
