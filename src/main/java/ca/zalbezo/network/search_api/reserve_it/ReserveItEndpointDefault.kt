/*
 * Looks up a vehicle's reservation status by building a request from its CompositeId and calling
 * the Retrofit service. The outcome is wrapped in a Result. HTTP error codes and exceptions become
 * a failure holding a network error type rather than being thrown.
 */
package ca.zalbezo.network.search_api.reserve_it

import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError

class ReserveItEndpointDefault(
    val service: ReserveItService
) : ReserveItEndpoint {

    override suspend fun getReserveStatus(vehicleId: CompositeId): Result<ReserveStatusResponse> {
        val request = ReserveStatusRequest(vehicleId.asReserveItAdId())
        return try {
            val response = service.getReserveStatus(request)
            when (response.isSuccessful) {
                true -> Result.success(response.body() as ReserveStatusResponse)
                false -> {
                    // A missing error body becomes an empty string, and the same text fills both
                    // message arguments of NetworkError.
                    val errorBody = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorBody, errorBody)
                }
            }
        } catch (e: Throwable) {
            // Map any failure to one of the network error types
            val message = e.message ?: e::class.java.name
            // The NetworkError thrown above lands here and passes through unchanged; other
            // exceptions are wrapped using their message or, if none, their class name.
            val error = when (e) {
                is NetworkError -> e
                is NullPointerException -> NullError(message)
                else -> OtherError(message)
            }
            Result.failure(error)
        }
    }
}
