/*
 * Implements the trim lookup by calling RefinementService and turning every outcome into a Result.
 * A non-2xx reply becomes a NetworkError carrying the status code and error body text. A
 * NullPointerException becomes NullError and any other throwable becomes OtherError, while a
 * successful body is reduced to its trim list.
 */
package ca.zalbezo.network.marketplaceapi.refinement

import ca.zalbezo.network.marketplaceapi.common.errors.NetworkError
import ca.zalbezo.network.marketplaceapi.common.errors.NullError
import ca.zalbezo.network.marketplaceapi.common.errors.OtherError
import retrofit2.Response

internal class RefinementEndpointDefault(
    private val refinementService: RefinementService
) : RefinementEndpoint {

    override suspend fun getTrims(mark: String, model: String): Result<List<String>> {
        return runCatching {
            try {
                val response: Response<TrimResponse> = refinementService.getTrims(mark, model)
                if (!response.isSuccessful) {
                    // The error body is read once and used for both message fields; with no body,
                    // both are empty.
                    val errorMessage = response.errorBody()?.string().orEmpty()
                    throw NetworkError(
                        code = response.code(),
                        errorMessage = errorMessage,
                        rawMessage = errorMessage
                    )
                }

                response.body() as TrimResponse
            } catch (e: Throwable) {
                // Network errors pass through; everything else is wrapped by kind
                val message = e.message ?: e.javaClass.name
                throw when (e) {
                    is NetworkError -> e
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
        }.map { it.trimList.orEmpty() }
    }
}
