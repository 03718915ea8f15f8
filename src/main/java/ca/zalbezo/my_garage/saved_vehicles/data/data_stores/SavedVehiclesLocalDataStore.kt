/*
 * Holds saved vehicles in an in-memory list behind the data store contract, so every operation
 * succeeds immediately without a network call. removeVehicle records where the vehicle sat, and
 * updateVehicle reinserts a missing vehicle at that spot, so a remove followed by an update of the
 * same vehicle restores the original order.
 */
package ca.zalbezo.my_garage.saved_vehicles.data.data_stores

import ca.zalbezo.my_garage.saved_vehicles.domain.data_stores.SavedVehiclesDataStore
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

class SavedVehiclesLocalDataStore : SavedVehiclesDataStore {
    private val vehicles: MutableList<SavedVehicle> = mutableListOf()
    /**
     * Shared between remove and update; set to -1 when the removed vehicle was not in the list.
     */
    private var insertIndex = 0

    /**
     * Two vehicles match when both foreignId and sourceId agree, whatever their other fields.
     */
    private fun isSameVehicle(lhs: SavedVehicle, rhs: SavedVehicle) =
        lhs.foreignId == rhs.foreignId && lhs.sourceId == rhs.sourceId

    override suspend fun fetchVehicles(): Result<List<SavedVehicle>> = Result.success(vehicles)

    override suspend fun removeVehicle(savedVehicle: SavedVehicle): Result<Unit> {
        // Remember where the vehicle was so a later update can put it back in place
        insertIndex = vehicles.indexOfFirst {
            isSameVehicle(it, savedVehicle)
        }
        vehicles.removeAll { isSameVehicle(it, savedVehicle) }
        return Result.success(Unit)
    }

    fun setVehicles(newVehicles: List<SavedVehicle>) {
        vehicles.clear()
        vehicles.addAll(newVehicles)
    }

    override suspend fun updateVehicle(savedVehicleModel: SavedVehicle): Result<Unit> {
        if (!vehicles.any { isSameVehicle(it, savedVehicleModel) }) {
            // Only a missing vehicle is added, so duplicates never appear. coerceIn maps -1 to the
            // front. For example, removing B from [A, B, C] stores 1, and updating B then gives
            // [A, B, C] again.
            vehicles.add(insertIndex.coerceIn(0, vehicles.size), savedVehicleModel)
        }
        return Result.success(Unit)
    }
}
