/*
 * Declares the search API endpoint that returns a vehicle's reservation status as a Result.
 */
package ca.zalbezo.network.search_api.reserve_it

import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.SearchApi

interface ReserveItEndpoint : SearchApi.Endpoint {

    suspend fun getReserveStatus(vehicleId: CompositeId): Result<ReserveStatusResponse>
}
