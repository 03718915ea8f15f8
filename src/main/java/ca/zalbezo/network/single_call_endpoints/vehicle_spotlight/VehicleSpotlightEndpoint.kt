/*
 * Declares the spotlight download contract, plus one shared implementation that is built from a
 * Retrofit service the first time it is used.
 */
package ca.zalbezo.network.single_call_endpoints.vehicle_spotlight

import ca.zalbezo.network.common.buildRetrofitSimpleService

interface VehicleSpotlightEndpoint {
    suspend fun getVehicleSpotlights(url: String): Result<VehicleSpotlightJson>

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first reads of instance still build
        // only one endpoint.
        private val lazyInstance = lazy {
            VehicleSpotlightEndpointDefault(
                service = buildRetrofitSimpleService().create(VehicleSpotlightDownloadService::class.java)
            )
        }

        val instance: VehicleSpotlightEndpoint by lazyInstance
    }
}
