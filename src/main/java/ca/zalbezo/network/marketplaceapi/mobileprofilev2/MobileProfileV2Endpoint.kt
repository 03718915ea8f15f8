/*
 * Declares the profile operations callers use for saved searches, saved listings and price drops.
 * Each kind can be fetched as a list, updated and removed, and every call is a suspend function
 * whose Result carries either the data or the failure. Searches are removed by id, while listings
 * and price drops are removed by passing the whole SavedVehicle.
 */
package ca.zalbezo.network.marketplaceapi.mobileprofilev2

import ca.zalbezo.network.features.legacyprofile.SavedSearch
import ca.zalbezo.network.features.legacyprofile.SavedVehicle
import ca.zalbezo.network.marketplaceapi.MarketplaceApi

interface MobileProfileV2Endpoint : MarketplaceApi.Endpoint {

    suspend fun fetchSavedSearches(): Result<List<SavedSearch>>

    suspend fun updateSearch(savedSearch: SavedSearch): Result<Unit>

    suspend fun removeSearch(savedSearchId: String): Result<Unit>

    suspend fun fetchListings(): Result<List<SavedVehicle>>

    suspend fun updateListing(savedVehicle: SavedVehicle): Result<Unit>

    suspend fun removeListing(savedVehicle: SavedVehicle): Result<Unit>

    suspend fun fetchPriceDrops(): Result<List<SavedVehicle>>

    suspend fun updatePriceDrop(savedVehicle: SavedVehicle): Result<Unit>

    suspend fun removePriceDrop(savedVehicle: SavedVehicle): Result<Unit>
}
