package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body for creating or updating the MRE profile
 */
@Keep
data class MREProfilePayload(

    @SerializedName("Tokens")
    val tokens: List<MREToken>?,

    @SerializedName("MarketingSettings")
    val marketingSettings: MarketingSettings?,

    @SerializedName("UUID")
    val uuid: String?,
)
