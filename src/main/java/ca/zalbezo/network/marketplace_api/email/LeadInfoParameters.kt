package ca.zalbezo.network.marketplace_api.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * LeadInfo.Parameter.Collection is sent as a map of string key-value pairs and allows us to
 * send arbitrary data fields any of which may be present or missing from any given LeadInfo.
 */
@Keep
data class LeadInfoParameters(
    @SerializedName("Collection")
    val collection: Map<String, String>? = null,
) {
    /**
     * Keys are short codes placed in collection; the server matches them exactly, so each value
     * must stay unique and unchanged.
     */
    companion object {
        /** Lead Info- Dealer Page - has trade-in */
        const val KEY_HAS_TRADE_IN = "lhtin"

        /** Lead Info- Dealer Page - trade-in value */
        const val KEY_TRADE_IN = "ltin"

        /** Lead Info - User opted to send copy to own email */
        const val KEY_CAN_SEND_USER_EMAIL_COPY = "lscopy"

        /** Lead Info- Dealer Page - topic ID */
        const val KEY_TOPIC_ID_DEALER_PAGE = "ltpcid"

        /** Upsell Source ID */
        const val KEY_UPSELL_SOURCE = "ursrc"

        /** Upsell Position ID */
        const val KEY_UPSELL_POSITION = "upsp"

        /** Upsell Count */
        const val KEY_UPSELL_COUNT = "upsc"

        /**
         * Company foreign and source IDs go here as strings, separate from the top-level ForeignId
         * and SourceId fields of LeadInfo.
         */
        const val KEY_COMPANY_FOREIGN_ID = "cofid"

        const val KEY_COMPANY_SOURCE_ID = "cosid"
    }
}
