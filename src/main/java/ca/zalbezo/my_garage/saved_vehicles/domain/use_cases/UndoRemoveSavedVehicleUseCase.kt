package ca.zalbezo.my_garage.saved_vehicles.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

/**
 * Use case to undo removing a vehicle saved
 */
interface UndoRemoveSavedVehicleUseCase : ObservableUseCase<UndoRemoveSavedVehicleUseCase.Params, Result<Unit>> {

    /**
     * Carries the vehicle whose removal is being undone.
     */
    data class Params(
        val savedVehicleModel: SavedVehicle,
    )
}
