/*
 * Gson model for one entry in the Items array of MyGarageListingsResponse. Only adId and adGuid
 * are declared non-null. The vehicle details, URLs, online flag and the creation, expiry and
 * last-modification values are nullable, so callers must handle missing data. The last three
 * arrive as Double numbers.
 */
package ca.zalbezo.network.sellapi.mygaragev2.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyGarageListing(
    @SerializedName("AdId")
    val adId: Int,

    @SerializedName("AdGuid")
    val adGuid: String,

    @SerializedName("Year")
    val year: Int?,

    @SerializedName("Make")
    val make: String?,

    @SerializedName("Model")
    val model: String?,

    @SerializedName("Trim")
    val trim: String?,

    @SerializedName("ContactPhoneNumber")
    val contactPhoneNumber: String?,

    @SerializedName("Price")
    val price: Double?,

    @SerializedName("Mileage")
    val mileage: Int?,

    @SerializedName("MainPhotoUrl")
    val mainPhotoUrl: String?,

    @SerializedName("EditUrl")
    val editUrl: String?,

    @SerializedName("DeleteUrl")
    val deleteUrl: String?,

    @SerializedName("RenewUrl")
    val renewUrl: String?,

    @SerializedName("IsOnline")
    val isOnline: Boolean?,

    @SerializedName("CreateDateTime")
    val createDateTime: Double?,

    @SerializedName("ExpiryDateTime")
    val expiryDateTime: Double?,

    @SerializedName("LastModification")
    val lastModification: Double?
)
