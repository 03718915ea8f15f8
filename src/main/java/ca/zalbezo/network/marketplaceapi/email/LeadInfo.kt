/*
 * Holds one lead message about an ad, which is wrapped in LeadInfoRequest before sending.
 * SerializedName fixes each JSON key, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
package ca.zalbezo.network.marketplaceapi.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from stripping or renaming the class, which Gson reads by reflection.
 */
@Keep
data class LeadInfo(
        @SerializedName("ContactEmail") val contactEmail: String?,
        @SerializedName("ContactName") val contactName: String?,
        @SerializedName("ContactPhone") val contactPhone: String?,
        @SerializedName("Message") val message: String?,
        @SerializedName("ForeignId") val foreignId: String?,
        @SerializedName("SourceId") val sourceId: Int,
        @SerializedName("SellerEmail") val sellerEmail: String?,
        @SerializedName("Language") val language: Int,
        @SerializedName("TopicId") val topicId: Int,
        @SerializedName("Token") val token: String?,
        @SerializedName("GaClientId") val gaClientId: String?,
        @SerializedName("Parameters") val parameters: LeadInfoParameters?
)
