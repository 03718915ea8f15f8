/*
 * Declares one conversion: a list of network SavedVehicle records into a list of SavedVehicleState
 * items.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.utility

import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

interface SavedVehicleModelMapper {

    fun toState(savedVehicleModels: List<SavedVehicle>): List<SavedVehicleState>
}
