/*
 * Declares an observable use case that takes Unit input and yields VehicleSpotlights wrapped in a
 * Result.
 */
package ca.zalbezo.vehicle_spotlight.domain

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlightEndpoint
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlights
import ca.zalbezo.vehicle_spotlight.VehicleSpotlightService

interface GetVehicleSpotlightsUseCase :
    ObservableUseCase<Unit, Result<VehicleSpotlights>> {

    companion object {
        /**
         * Builds a new DispatcherProviderDefault on each call rather than accepting one, and
         * passes the endpoint before the service, opposite to this function's parameter order.
         */
        fun provideDefault(
            vehicleSpotlightService: VehicleSpotlightService,
            vehicleSpotlightEndpoint: VehicleSpotlightEndpoint,
        ): GetVehicleSpotlightsUseCase = GetVehicleSpotlightsUseCaseDefault(
            DispatcherProviderDefault(),
            vehicleSpotlightEndpoint,
            vehicleSpotlightService
        )
    }
}
