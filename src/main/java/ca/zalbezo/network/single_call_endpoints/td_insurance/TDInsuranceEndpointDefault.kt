/*
 * Sends a GET to the impression URL and wraps the outcome: a successful response yields its body,
 * and anything else becomes a failed Result. Non-2xx codes are thrown as NetworkError inside the
 * try, so one catch maps every error.
 */
package ca.zalbezo.network.single_call_endpoints.td_insurance

import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError

internal class TDInsuranceEndpointDefault(
    private val service: TDInsuranceService,
) : TDInsuranceEndpoint {

    override suspend fun sendTDImpression(impressionUrl: String): Result<Any> = try {
        val response = service.sendImpression(impressionUrl)

        if (response.isSuccessful) {
            val body = response.body() as Any
            Result.success(body)
        } else {
            // The error body is read once as text, empty when absent, and the same text fills both
            // message arguments.
            val errorMessage = response.errorBody()?.string().orEmpty()
            throw NetworkError(response.code(), errorMessage, errorMessage)
        }
    } catch (t: Throwable) {
        val exceptionMessage = t.message ?: "${t::class.java.name}"
        val mappedError = when (t) {
            is NullPointerException -> NullError(exceptionMessage)
            is NetworkError -> t
            else -> OtherError(exceptionMessage)
        }
        Result.failure(mappedError)
    }
}
