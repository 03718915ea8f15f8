/*
 * Gson builds this from the capitalized Settings, SavedVehicles and SavedSearches JSON keys, and
 * any absent key leaves its field null.
 */
package ca.zalbezo.network.features.legacyprofile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Profile(
    @SerializedName("Settings") val settings: Settings?,
    @SerializedName("SavedVehicles") val savedVehicles: List<SavedVehicle>?,
    @SerializedName("SavedSearches") val savedSearches: List<SavedSearch>?
)
