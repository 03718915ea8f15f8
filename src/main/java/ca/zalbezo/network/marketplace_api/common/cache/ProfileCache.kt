/*
 * Declares a cache of saved vehicles and searches, with add, remove and check calls for saved
 * vehicles and price-drop flags keyed by a sourceId and foreignId pair; the bulk store calls
 * accept null lists.
 */
package ca.zalbezo.network.marketplace_api.common.cache

import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

interface ProfileCache {
    fun storeVehicles(savedVehicles: List<SavedVehicle>?)
    fun storeSearches(savedSearches: List<SavedSearch>?)

    fun addSavedVehicle(sourceId: Int, foreignId: String)

    fun removeSavedVehicle(sourceId: Int, foreignId: String)

    fun fetchSavedVehicles(): List<SavedVehicle>

    fun isSavedVehicle(sourceId: Int, foreignId: String): Boolean

    fun addPriceDrop(sourceId: Int, foreignId: String)

    fun removePriceDrop(sourceId: Int, foreignId: String)

    fun isPriceDrop(sourceId: Int, foreignId: String): Boolean
}
