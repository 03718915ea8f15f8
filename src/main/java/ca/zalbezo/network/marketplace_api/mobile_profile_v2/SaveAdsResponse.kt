/*
 * Body returned by saveVehicles, where every field is nullable, so a missing key gives null rather
 * than false or an empty list.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SaveAdsResponse(
    @SerializedName("ErrorMessage")
    val errorMessage: String?,
    @SerializedName("Success")
    val success: Boolean?,
    @SerializedName("Data")
    val data: List<VehicleResponse>?,
)
