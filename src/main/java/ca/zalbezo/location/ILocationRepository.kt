/*
 * Defines the location contract: the current SearchLocation, a saved location list and a postal
 * code kept in preferences, freshness and validity checks, and suspending reverse geocoding of a
 * Location into an Address.
 */
package ca.zalbezo.location

import android.content.Context
import android.location.Address
import android.location.Location
import ca.zalbezo.models.search.SearchLocation

interface ILocationRepository {
    var hasError: Boolean
    fun getLocation(context: Context): SearchLocation
    fun setLocation(searchLocation: SearchLocation)
    fun getLocationListFromPrefs(context: Context): String?
    fun storeLocationListToPrefs(context: Context, location: String): Boolean
    fun isLastLocationWithinLimit(): Boolean
    fun isLocationValid(context: Context): Boolean
    fun retrievePostalCodeFromPrefs(context: Context): String?
    fun savePostalCodeToPrefs(context: Context, postalCode: String)
    fun isPostalCodeMandatoryAndPending(context: Context): Boolean
    /**
     * Returns null when no address is found.
     */
    suspend fun getAddressFromLocation(location: Location): Address?
    suspend fun onFindLocation(context: Context, location: Location): Address?
}
