/*
 * Carries the price-analysis numbers and a condition string, which Gson reads from capitalized
 * JSON keys into nullable properties.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PriceAnalysis(
    @SerializedName("MarketAvgPrice")
    val marketAvgPrice: Double?,
    @SerializedName("FairPriceRangeLow")
    val fairPriceRangeLow: Double?,
    @SerializedName("FairPriceRangeHigh")
    val fairPriceRangeHigh: Double?,
    @SerializedName("Great")
    val great: Double?,
    @SerializedName("Good")
    val good: Double?,
    @SerializedName("Fair")
    val fair: Double?,
    @SerializedName("PricingAnalysisCondition")
    val pricingAnalysisCondition: String?
)
