/*
 * Holds a dealer's details parsed by Gson from a JSON object with PascalCase keys, each bound to a
 * camelCase property by @SerializedName. Every property is nullable, so a key missing from the
 * payload yields null instead of a parse failure, and callers must null-check each value.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DealerInfo(
    @SerializedName("Address")
    val address: String?,
    @SerializedName("ChatProvider")
    val chatProvider: Any?,
    @SerializedName("City")
    val city: String?,
    @SerializedName("CompanyId")
    val companyId: String?,
    @SerializedName("DealerEvent")
    val dealerEvent: DealerEvent?,
    @SerializedName("DealerTrust")
    val dealerTrust: List<String>?,
    @SerializedName("DealerType")
    val dealerType: Int?,
    @SerializedName("EmailAddress")
    val emailAddress: String?,
    @SerializedName("EnableNewCarImageLibrary")
    val enableNewCarImageLibrary: Boolean?,
    @SerializedName("ForeignId")
    val foreignId: String?,
    @SerializedName("GoogleMapsLinkURL")
    val googleMapsLinkUrl: String?,
    @SerializedName("DealerLogoUrl")
    val dealerLogoUrl: String?,
    @SerializedName("GoogleReviewRating")
    val googleReviewRating: Double?,
    @SerializedName("IsVirtualDealer")
    val isVirtualDealer: Boolean?,
    @SerializedName("Latitude")
    val latitude: Double?,
    @SerializedName("Longitude")
    val longitude: Double?,
    @SerializedName("MainPhoneNumber")
    val mainPhoneNumber: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Permissions")
    val permissions: DealerPermissions?,
    @SerializedName("PostalCode")
    val postalCode: String?,
    @SerializedName("PPGCompanyID")
    val ppgCompanyId: String?,
    @SerializedName("Province")
    val province: String?,
    @SerializedName("SMSPhoneNumber")
    val smsPhoneNumber: String?,
    @SerializedName("SourceId")
    val sourceId: Int?,
    @SerializedName("DealerWebsiteLink")
    val dealerWebsiteLink: String?,
    @SerializedName("HasBestPriceAward")
    val hasAward: Boolean?,
    @SerializedName("DealerBestPriceAwardUrl")
    val awardUrl: String?
)
