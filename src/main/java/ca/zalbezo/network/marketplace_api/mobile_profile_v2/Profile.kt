/*
 * Profile body that fetchProfile reads and updateProfile sends, with its JSON keys mapped to
 * PascalCase names and kept under shrinking.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Profile(
    @SerializedName("Settings")
    val settings: Settings?,
    @SerializedName("SavedVehicles")
    val savedVehicles: List<SavedVehicle>?,
    @SerializedName("SavedSearches")
    val savedSearches: List<SavedSearch>?,
)
