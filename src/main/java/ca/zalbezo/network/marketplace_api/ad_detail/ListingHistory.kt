/*
 * Holds the listing-history fields that Gson reads from an ad-detail JSON object, including the
 * nested price-history entries.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing JSON key leaves that property null.
 */
@Keep
data class ListingHistory(
    @SerializedName("PriceDrop")
    val priceDrop: String?,
    @SerializedName("PriceDropText")
    val priceDropText: String?,
    @SerializedName("PriceHistory")
    val priceHistory: List<PriceHistory>?,
    @SerializedName("TimeOnLot")
    val timeOnLot: String?,
    @SerializedName("TimeOnLotText")
    val timeOnLotText: String?
)
