/*
 * Connects the marketplace API's profile cache to the app's local vehicle and saved-search
 * storage. Each add and remove call loads the local vehicle by source and foreign id, sets its
 * saved or price-drop flag, and writes it back with its note. If no local vehicle is found, the
 * call does nothing. The is-queries read SavedVehicleRamCache instead, keyed by foreignId and by
 * sourceId as text. storeSearches and storeVehicles convert server lists to local models and pass
 * them on with true.
 */
package ca.zalbezo.userapp.legacy.util

import ca.zalbezo.network.marketplace_api.common.cache.ProfileCache
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache
import ca.zalbezo.userapp.model.sso.SavedSearches
import ca.zalbezo.userapp.model.sso.SavedSearchesConverter
import ca.zalbezo.userapp.model.sso.SavedVehicles
import ca.zalbezo.userapp.model.vehicle.ATVehicleConverter
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper

/**
 * The default ProfileCache. Yields saved vehicle/Price Drop info and updates
 * SSO Saved Vehicle and Saved Searches
 */
class ProfileCacheDefault : ProfileCache {

    override fun addPriceDrop(sourceId: Int, foreignId: String) {
        val vehicle = ATVehicleHelper.loadATVehicle(sourceId, foreignId)

        // The flag is set through ?. and the write happens inside let, so a missing vehicle is
        // neither created nor saved. The existing note is passed back unchanged.
        vehicle?.isPdnEnabled = true

        vehicle?.let {
            ATVehicleHelper.updateVehicleInLocalData(it, it.note)
        }
    }

    override fun addSavedVehicle(sourceId: Int, foreignId: String) {
        val vehicle = ATVehicleHelper.loadATVehicle(sourceId, foreignId)

        vehicle?.isSavedEnabled = true

        vehicle?.let {
            ATVehicleHelper.updateVehicleInLocalData(it, it.note)
        }
    }

    override fun fetchSavedVehicles(): List<SavedVehicle> {
        return ATVehicleHelper.fetchSavedVehicles().map {
            ATVehicleConverter.toSavedVehicle(it)
        }
    }

    override fun isPriceDrop(sourceId: Int, foreignId: String): Boolean {
        // Argument order is reversed and the id becomes text. For example, (5, "abc") queries
        // ("abc", "5").
        return SavedVehicleRamCache.isPdnEnabledForSavedVehicle(foreignId, sourceId.toString())
    }

    override fun isSavedVehicle(sourceId: Int, foreignId: String): Boolean {
        return SavedVehicleRamCache.isSavedVehicle(foreignId, sourceId.toString())
    }

    override fun removePriceDrop(sourceId: Int, foreignId: String) {
        val vehicle = ATVehicleHelper.loadATVehicle(sourceId, foreignId)

        vehicle?.isPdnEnabled = false

        vehicle?.let {
            ATVehicleHelper.updateVehicleInLocalData(it, it.note)
        }
    }

    override fun removeSavedVehicle(sourceId: Int, foreignId: String) {
        val vehicle = ATVehicleHelper.loadATVehicle(sourceId, foreignId)

        vehicle?.isSavedEnabled = false

        vehicle?.let {
            ATVehicleHelper.updateVehicleInLocalData(it, it.note)
        }
    }

    override fun storeSearches(savedSearches: List<SavedSearch>?) {
        val localSavedSearches =
            SavedSearchesConverter.fromSavedSearches(savedSearches)

        SavedSearches.storeSavedSearches(localSavedSearches, true)
    }

    override fun storeVehicles(savedVehicles: List<SavedVehicle>?) {
        val localSavedVehicles = ATVehicleConverter.fromSavedVehicles(savedVehicles)

        // If the converter returns null, an empty list is stored instead.
        SavedVehicles.storeSavedVehicles(localSavedVehicles.orEmpty(), true)
    }
}
