/*
 * Gson model for the profile identifiers in a profile reply; every field is nullable, and
 * PrivateCatId also binds from the key PrivatecatId.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MREData(
    @SerializedName("ProfileId")
    val profileId: String?,

    @SerializedName("PublicCatId")
    val publicCatId: String?,

    @SerializedName(
        value = "PrivateCatId",
        alternate = ["PrivatecatId"],
    )
    val privateCatId: String?,
)
