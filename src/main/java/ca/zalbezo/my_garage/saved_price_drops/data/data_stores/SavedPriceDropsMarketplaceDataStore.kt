/*
 * Serves price drops through the saved-vehicles data store contract, sending each fetch, update
 * and remove straight to the endpoint's matching price-drop call.
 */
package ca.zalbezo.my_garage.saved_price_drops.data.data_stores

import ca.zalbezo.my_garage.saved_vehicles.domain.data_stores.SavedVehiclesDataStore
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

class SavedPriceDropsMarketplaceDataStore(
    private val endpoint: MobileProfileV2Endpoint,
) : SavedVehiclesDataStore {
    /**
     * Results and failures pass through unchanged; nothing is cached or mapped here.
     */
    override suspend fun fetchVehicles() = endpoint.fetchPriceDrops()

    override suspend fun updateVehicle(savedVehicleModel: SavedVehicle) = endpoint.updatePriceDrop(savedVehicleModel)

    override suspend fun removeVehicle(savedVehicle: SavedVehicle) = endpoint.removePriceDrop(savedVehicle)
}
