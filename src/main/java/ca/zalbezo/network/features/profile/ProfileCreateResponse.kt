/*
 * Single-field inline wrapper around a nullable id mapped from the JSON key catId.
 */
package ca.zalbezo.network.features.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@JvmInline
value class ProfileCreateResponse (
    @SerializedName("catId")
    val privateCatId:String?
)
