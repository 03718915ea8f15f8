/*
 * Gson model of the profile create-or-update reply, pairing a nullable success flag and error
 * message with the MREData block.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MREProfileResponse(
    @SerializedName("ErrorMessage")
    val errorMessage: String?,

    @SerializedName("Success")
    val success: Boolean?,

    @SerializedName("Data")
    val data: MREData?,
)
