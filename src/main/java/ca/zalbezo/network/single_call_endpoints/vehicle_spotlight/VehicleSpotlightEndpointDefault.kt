/*
 * Fetches spotlight JSON from a URL the caller supplies and returns its raw text in a Result,
 * turning HTTP failures and thrown exceptions into the app's error types.
 */
package ca.zalbezo.network.single_call_endpoints.vehicle_spotlight

import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError
import okhttp3.ResponseBody

internal class VehicleSpotlightEndpointDefault(private val service: VehicleSpotlightDownloadService) : VehicleSpotlightEndpoint {
    /**
     * Throwing inside recoverCatching yields a new failure, so a NullPointerException with no
     * message becomes NullError("java.lang.NullPointerException"). Only a success reaches map,
     * which reads the whole body as UTF-8 and closes it.
     */
    override suspend fun getVehicleSpotlights(url: String): Result<VehicleSpotlightJson> = runCatching {
        service.fetch(url).run {
            if (isSuccessful && body() != null) {
                return@run body() as ResponseBody
            }

            // A missing error body gives "", so a bare 404 throws NetworkError(code = 404, message
            // = "").
            val error = errorBody()?.string().orEmpty()
            throw NetworkError(
                code = code(),
                message = error,
                errorResponse = error,
            )
        }
    }.recoverCatching { throwable ->
        // Wrap anything that is not already a NetworkError into the app's error types
        throw if (throwable is NetworkError) throwable else throwable.message.let { message ->
            when (throwable) {
                is NullPointerException -> NullError(message ?: throwable::class.java.name)
                else -> OtherError(message ?: throwable::class.java.name)
            }
        }
    }.map { body ->
        VehicleSpotlightJson(body.byteStream().bufferedReader().use { it.readText() })
    }
}
