package ca.zalbezo.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.shared_pref.SharedPrefHelper
import ca.zalbezo.utils.StringHelper

class LocationRepository(
    private val geocoder: Geocoder,
    private val postalCodeMandatory: Boolean = false
) : ILocationRepository {

    override var hasError: Boolean = false
    private var lastLocation: Location? = null
    private var currentAddress: Address? = null
    private var searchLocation = SearchLocation()


    /**
     * @return The current search location
     */
    override fun getLocation(context: Context): SearchLocation {
        val localPostalCode = retrievePostalCodeFromPrefs(context)

        // Only when a postal code is required does the saved one override the search location's
        // own value.
        if (postalCodeMandatory && StringHelper.isNotEmpty(localPostalCode)) {
            searchLocation.postalCode = localPostalCode
        }

        return searchLocation
    }


    /**
     * @param searchLocation : the new search location
     */
    override fun setLocation(searchLocation: SearchLocation) {
        this.searchLocation = searchLocation
    }


    /**
     * @return The saved location list from shared preferences
     */
    override fun getLocationListFromPrefs(context: Context): String? {
        // While a required postal code is missing, the saved list is hidden as if it had never
        // been stored.
        return if (isPostalCodeMandatoryAndPending(context)) null
        else SharedPrefHelper.getPreferenceString(
            context,
            PREFS_FILE_NAME,
            SAVED_LOCATION_LIST_KEY
        )
    }


    override fun storeLocationListToPrefs(context: Context, location: String): Boolean {
        return SharedPrefHelper.storePreference(
            context,
            PREFS_FILE_NAME,
            SAVED_LOCATION_LIST_KEY,
            location
        )
    }


    /**
     * Checks if the last location was acquired less than 5 minutes ago
     */
    override fun isLastLocationWithinLimit(): Boolean {
        if (lastLocation != null) {
            val time = System.currentTimeMillis()
            // The Location's own timestamp is used, so a stale fix counts from when it was taken;
            // 300000 ms is five minutes.
            return time - lastLocation!!.time < LOCATION_LIMIT_MS
        }
        return false
    }


    /**
     * Checks if the location is valid
     */
    override fun isLocationValid(context: Context): Boolean {
        return if (isPostalCodeMandatoryAndPending(context)) {
            false
        } else {
            searchLocation.isLocationValid
        }
    }


    /**
     * Is the postal code mandatory and not yet specified by the user
     */
    override fun isPostalCodeMandatoryAndPending(context: Context): Boolean {
        return postalCodeMandatory && StringHelper.isEmpty(retrievePostalCodeFromPrefs(context))
    }


    /**
     * Convert a location to an address
     *
     * @throws IOException
     */
    override suspend fun getAddressFromLocation(location: Location): Address? {
        val addresses =
            geocoder.getFromLocation(location.latitude, location.longitude, 1)
        // lastLocation and currentAddress change only on a hit, so an empty result keeps the
        // previous cache.
        if (addresses != null && addresses.isNotEmpty()) {
            lastLocation = location
            currentAddress = addresses[0]
            return addresses[0]
        }
        return null
    }


    override suspend fun onFindLocation(context: Context, location: Location): Address? {
        // if we require a postal code, do not look up the location
        if (isPostalCodeMandatoryAndPending(context)) {
            return null
        }

        // if we are not using the current location, do not look up the location
        if (!searchLocation.useCurrentLocation()) {
            return null
        }

        // if we have been to this location recently by using its address, we will use the old address
        if (isLastLocationWithinLimit() && currentAddress != null) {
            currentAddress?.let {
                searchLocation.latitude = it.latitude.toString()
                searchLocation.longitude = it.longitude.toString()
            }
            return currentAddress
        }

        // if we have not been to this location recently, get the address of the location provided
        searchLocation.latitude = location.latitude.toString()
        searchLocation.longitude = location.longitude.toString()
        return getAddressFromLocation(location)
    }


    override fun savePostalCodeToPrefs(context: Context, postalCode: String) {
        // Invalid postal codes are silently dropped, so a required code stays pending.
        if (StringHelper.validatePostcode(postalCode)) {
            SharedPrefHelper.storePreference(
                context,
                PREFS_FILE_NAME,
                POSTAL_CODE_PREF_KEY,
                postalCode
            )
        }
    }

    override fun retrievePostalCodeFromPrefs(context: Context): String? {
        return SharedPrefHelper.getPreferenceString(
            context,
            PREFS_FILE_NAME,
            POSTAL_CODE_PREF_KEY,
            null
        )
    }

    val currentAddressLocation: Address?
        get() = currentAddress

    val isPostalCodeMandatory: Boolean
        get() = postalCodeMandatory

    companion object {
        @Volatile
        private var instance: LocationRepository? = null
        private const val PREFS_FILE_NAME = "ATPrefsFile"
        private const val POSTAL_CODE_PREF_KEY = "mandatoryPostalCode1"
        private const val SAVED_LOCATION_LIST_KEY = "savedLocationList"
        /**
         * 5 * 60 * 1000 = 300000 ms.
         */
        private const val LOCATION_LIMIT_MS = (5 * 60 * 1000).toLong()

        /**
         * @param geocoder : the geocoder used when the instance is first created
         * @return The LocationRepository Singleton Object.
         */
        fun getInstance(geocoder: Geocoder, postalCodeMandatory: Boolean = false): LocationRepository {
            // Double-checked locking: the volatile field plus the second check stop two threads
            // from creating separate instances.
            // A caller that does not need the postal code shares whatever instance exists; only a
            // mandatory request replaces a non-mandatory one, so callers are not split apart.
            instance?.let { if (it.postalCodeMandatory || !postalCodeMandatory) return it }
            return synchronized(this) {
                val existing = instance
                if (existing != null && (existing.postalCodeMandatory || !postalCodeMandatory)) existing
                else LocationRepository(geocoder, postalCodeMandatory).also { created ->
                    existing?.let { copyState(it, created) }
                    instance = created
                }
            }
        }

        private fun copyState(from: LocationRepository, to: LocationRepository) {
            to.hasError = from.hasError
            to.lastLocation = from.lastLocation
            to.currentAddress = from.currentAddress
            to.searchLocation = from.searchLocation
        }
    }
}
