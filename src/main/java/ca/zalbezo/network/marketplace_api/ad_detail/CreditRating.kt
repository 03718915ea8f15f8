/*
 * Gson model pairing a credit rating label with a numeric rate.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The rate is read as a nullable Double and the rating as text.
 */
@Keep
data class CreditRating(
    @SerializedName("Rating")
    val rating: String?,
    @SerializedName("Rate")
    val rate: Double?
)
