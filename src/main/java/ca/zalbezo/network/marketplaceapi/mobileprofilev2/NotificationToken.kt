/*
 * Request body for the notification token routes; Gson writes each nullable field under the
 * capitalized key named in its annotation.
 */
package ca.zalbezo.network.marketplaceapi.mobileprofilev2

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
