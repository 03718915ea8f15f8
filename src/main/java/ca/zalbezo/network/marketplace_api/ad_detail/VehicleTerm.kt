/*
 * Gson model of one vehicle term: a price band, term, rate, cash discount and residual rate, each
 * nullable when its key is absent.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VehicleTerm(
    @SerializedName("MinimumPrice")
    val minimumPrice: Int?,
    @SerializedName("MaximumPrice")
    val maximumPrice: Int?,
    @SerializedName("Term")
    val term: Int?,
    @SerializedName("Rate")
    val rate: Double?,
    @SerializedName("CashDiscount")
    val cashDiscount: Double?,
    @SerializedName("ResidualRate")
    val residualRate: Double?
)
