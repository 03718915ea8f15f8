/*
 * Forwards each data store operation unchanged to the mobile profile endpoint, where saved
 * vehicles are handled as listings. It keeps no local state, so any failure reaches callers only
 * through the Result the endpoint returns.
 */
package ca.zalbezo.my_garage.saved_vehicles.data.data_stores

import ca.zalbezo.my_garage.saved_vehicles.domain.data_stores.SavedVehiclesDataStore
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

class SavedVehiclesMarketplaceDataStore(
    private val endpoint: MobileProfileV2Endpoint,
) : SavedVehiclesDataStore {
    override suspend fun fetchVehicles(): Result<List<SavedVehicle>> {
        return endpoint.fetchListings()
    }

    override suspend fun removeVehicle(savedVehicle: SavedVehicle): Result<Unit> {
        return endpoint.removeListing(savedVehicle)
    }

    override suspend fun updateVehicle(savedVehicleModel: SavedVehicle): Result<Unit> {
        return endpoint.updateListing(savedVehicleModel)
    }
}
