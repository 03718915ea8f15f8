/*
 * Holds one lead's contact, seller and tracking details, serialized by Gson under the PascalCase
 * names in each SerializedName. It is sent wrapped in LeadInfoRequest.
 */
package ca.zalbezo.network.marketplace_api.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming or removing these fields, which Gson reads by reflection.
 * Int fields cannot be null, so they are always serialized.
 */
@Keep
data class LeadInfo(
    @SerializedName("ContactEmail")
    val contactEmail: String?,
    @SerializedName("ContactName")
    val contactName: String?,
    @SerializedName("ContactPhone")
    val contactPhone: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("ForeignId")
    val foreignId: String?,
    @SerializedName("SourceId")
    val sourceId: Int,
    @SerializedName("SellerEmail")
    val sellerEmail: String?,
    @SerializedName("Language")
    val language: Int,
    @SerializedName("TopicId")
    val topicId: Int,
    @SerializedName("Token")
    val token: String?,
    @SerializedName("GaClientId")
    val gaClientId: String,
    @SerializedName("Parameters")
    val parameters: LeadInfoParameters,
    @SerializedName("PseudoId")
    val userPseudoId: String,
    @SerializedName("CatId")
    val publicCatId: String,
)
