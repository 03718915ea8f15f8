/*
 * Pair of optional identifiers that Gson writes and reads under the JSON keys UUID and
 * MREProfileId.
 */
package ca.zalbezo.network.features.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Identifiers(
    @SerializedName("UUID")
    val advertiserId:String? =null,
    @SerializedName("MREProfileId")
    val profileId:String? =null
)
