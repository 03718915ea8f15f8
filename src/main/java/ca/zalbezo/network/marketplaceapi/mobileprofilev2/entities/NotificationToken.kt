/*
 * Gson model of a token's provider type, type and value; all three fields are nullable, so absent
 * JSON keys decode to null.
 */
package ca.zalbezo.network.marketplaceapi.mobileprofilev2.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationToken(
    @SerializedName("ProviderType")
    val providerType: Long?,

    @SerializedName("Type")
    val type: Long?,

    @SerializedName("Value")
    val value: String?
)
