/*
 * Gson fills these nullable strings from the capitalized Location, Page and Device JSON keys.
 */
package ca.zalbezo.network.features.legacyprofile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MarketingSettings(
    @SerializedName("Location") val location: String?,
    @SerializedName("Page") val page: String?,
    @SerializedName("Device") val device: String?
)
