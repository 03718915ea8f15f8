/*
 * Asks the service for the spotlight selection matching the parameters' vehicle category and
 * locale type, and passes it to the parameters' callback before returning.
 */
package ca.zalbezo.vehicle_spotlight.domain

import ca.zalbezo.vehicle_spotlight.VehicleSpotlightService

internal class GetVehicleSpotlightImageUseCaseImpl(
    private val vehicleSpotlightService: VehicleSpotlightService,
) : GetVehicleSpotlightImageUseCase {

    override fun execute(params: GetVehicleSpotlightImageUseCase.Params) {
        val vehicleCategory = params.vehicleCategory
        val localeType = params.localeType
        params.onSpotlightSelected.onSpotlight(vehicleSpotlightService.getSpotlight(vehicleCategory, localeType))
    }
}
