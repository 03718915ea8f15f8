/*
 * Gson model of one notification token sent with a profile; providerType and notificationType hold
 * raw integers, and the nested enums name the accepted codes.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MREToken(
    @SerializedName("ProviderType")
    val providerType: Int,

    @SerializedName("Type")
    val notificationType: Int,

    @SerializedName("Value")
    val value: String?,
) {

    @Keep
    enum class ProviderType(val value: Int) {
        EmailProvider(0),

        SalesforceProvider(3),
    }

    /**
     * These codes are serialized under the JSON key Type through notificationType.
     */
    @Keep
    enum class NotificationType(val value: Int) {
        SalesforceNotification(1),

        EmailNotification(2),
    }
}
