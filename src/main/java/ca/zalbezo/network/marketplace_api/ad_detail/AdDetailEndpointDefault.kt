/*
 * Calls the ad detail service and turns every outcome into a Result. A successful response yields
 * its body. Any thrown error, or a non-success status, becomes a failure instead.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError

class AdDetailEndpointDefault(adDetailService: AdDetailService) : AdDetailEndpoint {

    private val service = adDetailService

    override suspend fun getDetail(vehicleId: CompositeId): Result<AdDetail> {
        return try {
            val response = service.getDetail(vehicleId)
            if (response.isSuccessful) {
                // A missing body fails the cast with a NullPointerException, mapped to NullError below
                val body = response.body() as AdDetail
                Result.success(body)
            } else {
                val errorBody = response.errorBody()?.string() ?: ""
                // This is thrown rather than returned so the catch below wraps it. The error body
                // text fills both message arguments and is empty when there is no body.
                throw NetworkError(response.code(), errorBody, errorBody)
            }
        } catch (e: Throwable) {
            val message = e.message ?: e::class.java.name
            // A NetworkError passes through unchanged. Other throwables are rewrapped with their
            // message, or with the class name when the message is null.
            val error = when (e) {
                is NetworkError -> e
                is NullPointerException -> NullError(message)
                else -> OtherError(message)
            }
            Result.failure(error)
        }
    }
}
