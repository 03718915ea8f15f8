/*
 * Dealer review summary parsed by Gson from capitalised JSON keys; every field is nullable, so
 * absent keys stay null.
 */
package ca.zalbezo.network.marketplace_api.dealer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MobialReviewSummary(
    @SerializedName("MobialDealerId") val mobialDealerId: Long?,
    @SerializedName("AverageRating") val averageRating: Float?,
    @SerializedName("TotalReviews") val totalReviews: Int?,
    @SerializedName("Url") val url: String?
)
