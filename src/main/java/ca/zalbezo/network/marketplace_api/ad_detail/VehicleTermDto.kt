/*
 * Matches VehicleTerm field for field except the last, which binds the JSON key ResidualAmount
 * where VehicleTerm binds ResidualRate.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VehicleTermDto(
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
    @SerializedName("ResidualAmount")
    val residualAmount: Double?
)
