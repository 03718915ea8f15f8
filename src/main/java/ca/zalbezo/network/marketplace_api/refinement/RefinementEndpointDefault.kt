/*
 * Turns the Retrofit trim call into a Result. An unsuccessful HTTP response becomes a
 * NetworkError, a missing body becomes a NullError, and any other throwable becomes an OtherError.
 */
package ca.zalbezo.network.marketplace_api.refinement

import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError

class RefinementEndpointDefault(private val refinementService: RefinementService) : RefinementEndpoint {
    override suspend fun getTrims(mark: String, model: String): Result<List<String>> {
        return try {
            val response = refinementService.getTrims(mark, model)
            if (!response.isSuccessful) {
                // A missing error body becomes an empty string, which is passed as both text
                // arguments of NetworkError.
                val errorBody = response.errorBody()?.string() ?: ""
                throw NetworkError(response.code(), errorBody, errorBody)
            }
            // A missing body fails the cast with a NullPointerException, reported as NullError below
            val trimResponse = response.body() as TrimResponse
            // A reply whose TrimList is absent or null still succeeds, with an empty list.
            Result.success(trimResponse.trimList ?: emptyList())
        } catch (exception: Throwable) {
            // Falls back to the class name so the wrapped error always carries some text.
            val message = exception.message ?: exception.javaClass.name
            Result.failure(
                when(exception) {
                    is NetworkError -> exception
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            )
        }
    }
}
