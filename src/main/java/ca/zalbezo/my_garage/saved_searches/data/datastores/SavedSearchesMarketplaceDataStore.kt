/*
 * Implements SavedSearchesDataStore by forwarding each call to the mobile profile v2 endpoint. It
 * returns the endpoint's Result unchanged and keeps no cache or local state.
 */
package ca.zalbezo.my_garage.saved_searches.data.datastores

import ca.zalbezo.my_garage.saved_searches.domain.data_stores.SavedSearchesDataStore
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

class SavedSearchesMarketplaceDataStore(
    private val mobileProfileV2Endpoint: MobileProfileV2Endpoint
) : SavedSearchesDataStore {
    override suspend fun fetchSavedSearches() = mobileProfileV2Endpoint.fetchSavedSearches()

    override suspend fun removeSearch(savedSearchId: String): Result<Unit> =
        mobileProfileV2Endpoint.removeSearch(savedSearchId)

    /**
     * Undo goes to the endpoint's updateSearch with the whole search object, the same request that
     * updateSearch below sends.
     */
    override suspend fun undoSearch(savedSearch: SavedSearch): Result<Unit> =
        mobileProfileV2Endpoint.updateSearch(savedSearch)

    override suspend fun updateSearch(savedSearch: SavedSearch): Result<Unit> =
        mobileProfileV2Endpoint.updateSearch(savedSearch)
}
