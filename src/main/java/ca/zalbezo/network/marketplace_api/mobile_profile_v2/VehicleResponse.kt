/*
 * Holds a Gson-parsed vehicle result with a success flag, error message, foreign id and source id;
 * each field is nullable, so absent JSON keys become null.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VehicleResponse(@SerializedName("ErrorMessage") val errorMessage: String?,
                           @SerializedName("IsSuccess") val success: Boolean?,
                           @SerializedName("ForeignId") val foreignId: String?,
                           @SerializedName("SourceId") val sourceId: Int?)
