/*
 * Declares the contract for turning marketplace saved vehicles into presentation states for the
 * screen.
 */
package ca.zalbezo.mygarage.savedvehicles.presentation.utility

import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehicleState
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

interface SavedVehicleModelMapper {
    fun toState(savedVehicleModels: List<SavedVehicle>): List<SavedVehicleState>
}
