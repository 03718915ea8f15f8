/*
 * Holds one seller listing as received, with every field nullable. Gson maps the JSON names adId
 * and adGuid onto foreignId and listingGuid, and @Keep keeps the class from being stripped when
 * the code is shrunk.
 */
package ca.zalbezo.network.sell_api.manage_listings.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrivateListing(
    @SerializedName("adId")
    val foreignId: Int?,

    @SerializedName("adGuid")
    val listingGuid: String?,

    val year: Int?,
    val make: String?,
    val model: String?,
    val trim: String?,
    val contactPhoneNumber: String?,
    val price: Double?,
    val mileage: Int?,
    val mainPhotoUrl: String?,
    val isOnline: Boolean?,
    val createDateTime: Int?,
    val expiryDateTime: Int?,
    val lastModification: Int?
)
