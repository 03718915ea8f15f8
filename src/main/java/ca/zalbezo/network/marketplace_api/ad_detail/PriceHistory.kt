/*
 * Describes one entry in the priceHistory list of ListingHistory, as Gson maps it from JSON.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * type and isStrikeThrough are boxed, so an absent key yields null instead of 0 or false.
 */
@Keep
data class PriceHistory(
    @SerializedName("FormattedPrice")
    val formattedPrice: String?,
    @SerializedName("FormattedText")
    val formattedText: String?,
    @SerializedName("IsStrikeThrough")
    val isStrikeThrough: Boolean?,
    @SerializedName("Type")
    val type: Int?
)
