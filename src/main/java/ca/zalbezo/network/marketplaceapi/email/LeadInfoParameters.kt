/*
 * Wraps an optional string map that is sent under Collection inside LeadInfo. Companion constants
 * name the short keys that callers put into it.
 */
package ca.zalbezo.network.marketplaceapi.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeadInfoParameters(
        @SerializedName("Collection") val collection: Map<String, String>? = null
) {
    companion object {
        const val KEY_TOPIC_ID_DEALER_PAGE = "ltpcid"
        const val KEY_HAS_TRADE_IN = "lhtin"
        const val KEY_TRADE_IN = "ltin"
        const val KEY_CAN_SEND_USER_EMAIL_COPY = "lscopy"
        const val KEY_UPSELL_COUNT = "upsc"
        const val KEY_UPSELL_SOURCE = "ursrc"
        const val KEY_UPSELL_POSITION = "upsp"
        const val KEY_COMPANY_FOREIGN_ID = "cofid"
        const val KEY_COMPANY_SOURCE_ID = "cosid"
    }
}
