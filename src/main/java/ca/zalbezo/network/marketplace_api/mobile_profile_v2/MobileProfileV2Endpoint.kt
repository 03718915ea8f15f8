/*
 * Contract for the mobile profile API, extending MarketplaceApi.Endpoint. Each call suspends and
 * reports its outcome through a Result, covering saved vehicles, saved searches, price drops,
 * notification tokens and the MRE profile.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import ca.zalbezo.network.marketplace_api.MarketplaceApi

interface MobileProfileV2Endpoint : MarketplaceApi.Endpoint {

    suspend fun fetchListings(): Result<List<SavedVehicle>>

    /**
     * This method and fetchPriceDrops take an optional legacyProfileId that defaults to null.
     */
    suspend fun fetchSavedSearches(legacyProfileId: String? = null): Result<List<SavedSearch>>

    suspend fun fetchPriceDrops(legacyProfileId: String? = null): Result<List<SavedVehicle>>

    suspend fun saveVehicleList(savedVehicles: List<SavedVehicle>): Result<SaveAdsResponse>

    /**
     * The result wraps the parsed MREProfileResponse, whose own Success flag may still report
     * failure inside a successful Result.
     */
    suspend fun createOrUpdateMreProfile(mreProfilePayload: MREProfilePayload): Result<MREProfileResponse>

    suspend fun updateListing(savedVehicle: SavedVehicle): Result<Unit>

    suspend fun removeListing(savedVehicle: SavedVehicle): Result<Unit>

    suspend fun updatePriceDrop(savedVehicle: SavedVehicle): Result<Unit>

    suspend fun removePriceDrop(savedVehicle: SavedVehicle): Result<Unit>

    suspend fun notificationTokens(tokens: List<MREToken>): Result<Unit>

    suspend fun updateSearch(savedSearch: SavedSearch): Result<Unit>

    suspend fun removeSearch(savedSearchId: String): Result<Unit>
}
