/*
 * Wraps the garage service calls in Result values. Each method runs the request and turns a
 * non-2xx response into NetworkError, carrying the status code and the error body text. Any other
 * exception is then converted into NullError or OtherError, so a failed Result holds one of these
 * three types.
 */
package ca.zalbezo.network.sellapi.mygaragev2

import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError

class MyGarageV2EndpointDefault(
    private val myGarageV2Service: MyGarageV2Service
) : MyGarageV2Endpoint {

    override suspend fun getListings(email: String): Result<MyGarageListingsResponse> =
        runCatching { myGarageV2Service.getListings(email) }
            .mapCatching { response ->
                if (response.isSuccessful) {
                    // A null body makes this cast to a non-null type throw NullPointerException,
                    // which the recovery step maps to NullError.
                    response.body() as MyGarageListingsResponse
                } else {
                    // A missing error body gives an empty message instead of null. For example, a
                    // 404 with body text "gone" becomes NetworkError(404, "gone", "gone").
                    val errorMessage = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorMessage, errorMessage)
                }
            }
            // Network errors pass through; anything else becomes NullError or OtherError.
            .recoverCatching { error ->
                val message = error.message ?: error.javaClass.name
                // Throwing inside recoverCatching keeps the Result a failure and only changes the
                // exception type.
                throw when (error) {
                    is NetworkError -> error
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }

    /**
     * Uses the same error mapping as getListings, and a success needs no body, so callers handle both calls the
     * same way.
     */
    override suspend fun deleteListing(deleteUrl: String): Result<Unit> =
        runCatching { myGarageV2Service.deleteListing(deleteUrl) }
            .mapCatching { response ->
                if (response.isSuccessful) {
                    // The body is ignored, so an empty success response still succeeds.
                    Unit
                } else {
                    val errorMessage = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorMessage, errorMessage)
                }
            }
            // Network errors pass through; anything else becomes NullError or OtherError.
            .recoverCatching { error ->
                val message = error.message ?: error.javaClass.name
                throw when (error) {
                    is NetworkError -> error
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
}
