/*
 * Emits one result holding the vehicle spotlights, with the flow running on the provider's main
 * dispatcher. When the service says new data is due, it stores JSON in the service and then reads
 * back the service's current spotlights. That JSON comes from remote config when the service's
 * remote URL is empty, and is downloaded from that URL otherwise. When no new data is due, the
 * current spotlights are used as they are. wrapSpotlightResult turns an empty list into a failure
 * and runs its callback only on a non-empty list; the download path uses that callback to record
 * the fetch time.
 */
package ca.zalbezo.vehicle_spotlight.domain

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlightEndpoint
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlights
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.vehicle_spotlight.VehicleSpotlightService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class GetVehicleSpotlightsUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val vehicleSpotlightEndpoint: VehicleSpotlightEndpoint,
    private val vehicleSpotlightService: VehicleSpotlightService,
) : GetVehicleSpotlightsUseCase {
    override fun execute(params: Unit): Flow<Result<VehicleSpotlights>> = flow {
        val vehicleSpotlight: Result<VehicleSpotlights> =
            if (vehicleSpotlightService.isTimeToFetchNewData()) {
                val jsonUrl = vehicleSpotlightService.getRemoteJsonUrl()

                // Without a remote URL the spotlights come from the remote config JSON
                if (jsonUrl.isEmpty()) {
                    // This result skips wrapSpotlightResult, so an empty list still succeeds here
                    // and the fetch time stays unchanged.
                    Result.success(loadLocalSpotlights())
                } else {
                    wrapSpotlightResult(
                        spotlight = fetchRemoteSpotlights(jsonUrl),
                        vehicleSpotlightService::updateLastFetchedTime
                    )
                }
            } else {
                wrapSpotlightResult(vehicleSpotlightService.currentVehicleSpotlights)
            }

        emit(vehicleSpotlight)
    }.flowOn(dispatcherProvider.main)

    private suspend fun fetchRemoteSpotlights(url: String): VehicleSpotlights =
        vehicleSpotlightEndpoint.getVehicleSpotlights(url)
            .getOrNull()?.also {
                vehicleSpotlightService.spotlightJson = it.jsonRepresentation
            }?.let {
                vehicleSpotlightService.currentVehicleSpotlights
            } ?: VehicleSpotlights(emptyList())

    private fun loadLocalSpotlights(): VehicleSpotlights {
        RemoteConfigFeature.VehicleSpotlight.jsonData.let {
            vehicleSpotlightService.spotlightJson = it
        }

        return vehicleSpotlightService.currentVehicleSpotlights
    }

    private fun wrapSpotlightResult(
        spotlight: VehicleSpotlights,
        onSuccess: (() -> Unit)? = null,
    ): Result<VehicleSpotlights> {
        if (spotlight.vehicleSpotlights.isEmpty()) {
            return Result.failure(Exception("No Vehicle Spotlights Found"))
        }

        onSuccess?.invoke()
        return Result.success(spotlight)
    }
}
