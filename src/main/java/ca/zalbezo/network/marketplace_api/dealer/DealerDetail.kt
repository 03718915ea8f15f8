/*
 * Holds the dealer detail payload that Gson fills from JSON, with @SerializedName mapping each
 * PascalCase key to its field. Every field is nullable, and Gson leaves a field null when its key
 * is absent. Permissions arrives as a map of flag names to booleans, and chatProvider arrives as a
 * raw string rather than a DealerChatProvider value.
 */
package ca.zalbezo.network.marketplace_api.dealer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DealerDetail(
    @SerializedName("MobialReviewSummary")
    val mobialReviewSummary: MobialReviewSummary?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Address")
    val address: String?,
    @SerializedName("City")
    val city: String?,
    @SerializedName("Province")
    val province: String?,
    @SerializedName("MainPhoneNumber")
    val mainPhoneNumber: String?,
    @SerializedName("UsedVehiclePhoneNumber")
    val usedVehiclePhoneNumber: String?,
    @SerializedName("NewVehiclePhoneNumber")
    val newVehiclePhoneNumber: String?,
    @SerializedName("SMSPhoneNumber")
    val smsPhoneNumber: String?,
    @SerializedName("EmailAddress")
    val emailAddress: String?,
    @SerializedName("Latitude")
    val latitude: Double?,
    @SerializedName("Longitude")
    val longitude: Double?,
    @SerializedName("PostalCode")
    val postalCode: String?,
    @SerializedName("LogoUrl")
    val logoUrl: String?,
    @SerializedName("MobialsId")
    val mobialsId: Long?,
    @SerializedName("Permissions")
    val permissions: Map<String, Boolean>?,
    @SerializedName("ChatProvider")
    val chatProvider: String?,
)
