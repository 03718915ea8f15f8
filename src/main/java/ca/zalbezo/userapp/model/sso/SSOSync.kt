package ca.zalbezo.userapp.model.sso

import com.google.gson.annotations.SerializedName

/**
 * Holds information related to the SSO Sync response
 */
data class SSOSync(
        @SerializedName("ErrorMessage") val errorMessage: String?,
        @SerializedName("Success") val success: Boolean
)
