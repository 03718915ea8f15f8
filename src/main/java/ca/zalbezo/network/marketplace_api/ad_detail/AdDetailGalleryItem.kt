/*
 * Gson-mapped gallery entry whose capitalized JSON keys bind by name; every field is nullable, so
 * absent keys stay null.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdDetailGalleryItem(
    @SerializedName("Source") val source: String?,
    @SerializedName("Thumbnail") val thumbnail: String?,
    @SerializedName("Timestamp") val timestamp: Long?,
    @SerializedName("Type") val type: Int?
)
