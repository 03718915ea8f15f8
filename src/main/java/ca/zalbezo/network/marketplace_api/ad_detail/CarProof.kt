/*
 * Maps an ad's CarProof block from JSON: a mode name, no-accident and one-owner flags and a URL.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fields are nullable; a missing key leaves null.
 */
@Keep
data class CarProof(
    @SerializedName("CarProofModeName") val carProofModeName: String?,
    @SerializedName("CarProofNoAccidents") val carProofNoAccidents: Boolean?,
    @SerializedName("CarProofOneOwner") val carProofOneOwner: Boolean?,
    @SerializedName("CarProofUrl") val carProofUrl: String?
)
