/*
 * Implements the listing endpoint on top of the Retrofit service, sending the email from the
 * provider with every request. Each call runs inside runCatching, with a try/catch that sends
 * every throwable through mapError. The returned Result therefore fails with a NetworkError,
 * NullError or OtherError. A response whose status is not successful becomes a NetworkError that
 * carries the status code and the error body text.
 */
package ca.zalbezo.network.sell_api.manage_listings

import ca.zalbezo.network.common.providers.EmailProvider
import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError
import ca.zalbezo.network.sell_api.manage_listings.entities.ManageListingsResponse

class ManageListingsEndpointDefault(
    private val service: ManageListingsService,
    private val emailProvider: EmailProvider
) : ManageListingsEndpoint {

    override suspend fun deleteListing(listingGuid: String): Result<Unit> {
        return runCatching {
            try {
                val response = service.deleteListing(
                    listingGuid = listingGuid,
                    email = emailProvider.get().orEmpty()
                )

                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()?.string().orEmpty()
                    // The error body text fills both message arguments. When there is no body,
                    // both are empty strings.
                    throw NetworkError(response.code(), errorBody, errorBody)
                }
            } catch (error: Throwable) {
                // Rethrowing inside runCatching makes the mapped error the Result's failure.
                throw mapError(error)
            }
        }
    }

    override suspend fun getListings(): Result<ManageListingsResponse> {
        return runCatching {
            try {
                val response = service.getListings(
                    email = emailProvider.get().orEmpty()
                )

                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()?.string().orEmpty()
                    throw NetworkError(response.code(), errorBody, errorBody)
                }

                // A missing body fails the cast with a NullPointerException, reported as NullError
                response.body() as ManageListingsResponse
            } catch (error: Throwable) {
                throw mapError(error)
            }
        }
    }

    private fun mapError(error: Throwable): Throwable {
        // When the exception has no message, its class name is used instead, so a NullError or
        // OtherError still gets a description.
        val description = error.message ?: error.javaClass.name

        // A NetworkError passes through unchanged, so a 404 keeps its code and body.
        return when (error) {
            is NetworkError -> error
            is NullPointerException -> NullError(description)
            else -> OtherError(description)
        }
    }
}
