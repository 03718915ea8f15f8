/*
 * Wraps one saved vehicle as a list row, keeping the source SavedVehicle beside the fields pulled
 * out for display.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

data class SavedVehicleState(
    val savedVehicle: SavedVehicle,
    val vehicleId: CompositeId,
    val imageUrl: String?,
    val title: String,
    val price: Double?,
    val mileage: Int?,
    val year: Int?,
    val isExpired: Boolean,
) : ItemState {
    /**
     * The row key is the composite id's string form, so equal ids give equal keys.
     */
    override val key: String get() = vehicleId.toString()
}
