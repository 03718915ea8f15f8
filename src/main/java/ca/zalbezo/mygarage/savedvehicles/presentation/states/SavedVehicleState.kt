/*
 * Holds one saved listing's display fields as a list item, with the source SavedVehicle kept
 * alongside them.
 */
package ca.zalbezo.mygarage.savedvehicles.presentation.states

import ca.zalbezo.common.domain.entities.VehicleId
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

data class SavedVehicleState(
    val savedVehicle: SavedVehicle,
    val vehicleId: VehicleId,
    val imageUrl: String?,
    val title: String,
    val price: Double?,
    val mileage: Int?,
    val year: Int?,
    val isExpired: Boolean
) : ItemState {
    /**
     * The key is the vehicle id's string form, so two entries with the same id share one key.
     */
    override val key: String
        get() = vehicleId.toString()
}
