/*
 * Declares a Unit-returning use case whose params pair a vehicle category and locale with an
 * OnSpotlightSelected callback; provideDefault wraps the given VehicleSpotlightService in
 * GetVehicleSpotlightImageUseCaseImpl.
 */
package ca.zalbezo.vehicle_spotlight.domain

import ca.zalbezo.common.domain.use_cases.UseCase
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.utils.locale.LocaleType
import ca.zalbezo.vehicle_spotlight.VehicleSpotlightService

interface GetVehicleSpotlightImageUseCase : UseCase<GetVehicleSpotlightImageUseCase.Params, Unit> {

    companion object {
        fun provideDefault(vehicleSpotlightService: VehicleSpotlightService): GetVehicleSpotlightImageUseCase {
            return GetVehicleSpotlightImageUseCaseImpl(vehicleSpotlightService)
        }
    }

    class Params(val vehicleCategory: VehicleCategory, val localeType: LocaleType, val onSpotlightSelected: OnSpotlightSelected)
}
