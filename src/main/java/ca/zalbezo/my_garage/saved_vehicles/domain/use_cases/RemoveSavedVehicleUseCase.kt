/*
 * Declares removal of one saved vehicle, taking it wrapped in Params and reporting a Unit result.
 */
package ca.zalbezo.my_garage.saved_vehicles.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

/**
 * Use case to remove a saved vehicle
 */
interface RemoveSavedVehicleUseCase : ObservableUseCase<RemoveSavedVehicleUseCase.Params, Result<Unit>> {

    data class Params(
        val savedVehicle: SavedVehicle,
    )
}
