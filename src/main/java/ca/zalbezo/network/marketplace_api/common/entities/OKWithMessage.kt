/*
 * Gson response body holding an optional error message and success flag.
 */
package ca.zalbezo.network.marketplace_api.common.entities

import com.google.gson.annotations.SerializedName

data class OKWithMessage(
    @SerializedName("ErrorMessage") val errorMessage: String?,
    @SerializedName("Success") val success: Boolean?,
)
