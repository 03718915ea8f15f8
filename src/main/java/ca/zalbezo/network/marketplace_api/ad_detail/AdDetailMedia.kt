/*
 * Maps the media section of an ad detail from JSON with Gson.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves it null; VideoUrls is Any?, so its JSON shape
 * is not checked.
 */
@Keep
data class AdDetailMedia(
    @SerializedName("Gallery") val gallery: List<AdDetailGalleryItem>?,
    @SerializedName("MainPhotoUrl") val mainPhotoUrl: String?,
    @SerializedName("PhotoUrls") val photoUrls: List<String>?,
    @SerializedName("VideoUrls") val videoUrls: Any?,
)
