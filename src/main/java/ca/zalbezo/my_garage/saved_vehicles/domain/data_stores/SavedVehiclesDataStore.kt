/*
 * Sets the fetch, remove and update contract shared by the local and marketplace stores, each
 * reporting its outcome through Result.
 */
package ca.zalbezo.my_garage.saved_vehicles.domain.data_stores

import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

interface SavedVehiclesDataStore {
    suspend fun fetchVehicles(): Result<List<SavedVehicle>>
    suspend fun removeVehicle(savedVehicle: SavedVehicle): Result<Unit>
    suspend fun updateVehicle(savedVehicleModel: SavedVehicle): Result<Unit>
}
