/*
 * Fetches dealer detail through DealerService and wraps the outcome in a Result. Every failure
 * becomes a NetworkError, NullError or OtherError.
 */
package ca.zalbezo.network.marketplace_api.dealer

import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError

class DealerEndpointDefault(private val dealerService: DealerService) : DealerEndpoint {

    override suspend fun getDetail(dealerId: CompositeId): Result<DealerDetail> = runCatching {
        try {
            // Null id parts are replaced with -1 and an empty foreignId instead of aborting the
            // request.
            val response = dealerService.getDetail(
                sourceId = dealerId.sourceId ?: -1,
                foreignId = dealerId.foreignId ?: "",
            )
            if (!response.isSuccessful) {
                val errorBody = response.errorBody()?.string() ?: ""
                // The error body text goes into both text arguments, together with the HTTP status
                // code.
                throw NetworkError(response.code(), errorBody, errorBody)
            }
            // A null body makes this cast throw NullPointerException, which the catch block maps
            // to NullError.
            response.body() as DealerDetail
        }
        catch (t: Throwable) {
            // Map any failure onto the API's own error types
            val message = t.message ?: t.javaClass.name
            // An existing NetworkError passes through unchanged, and runCatching stores whatever
            // is thrown as the failure.
            throw when (t) {
                is NetworkError -> t
                is NullPointerException -> NullError(message)
                else -> OtherError(message)
            }
        }
    }
}
