/*
 * Gson model holding a seller's email address and phone number from the ad detail response.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Either field is null when its key is absent.
 */
@Keep
data class ContactInfo(
    @SerializedName("EmailAddress")
    val emailAddress: String?,
    @SerializedName("PhoneNumber")
    val phoneNumber: String?
)
