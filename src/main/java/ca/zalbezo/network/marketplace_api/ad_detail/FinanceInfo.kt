/*
 * Finance data that Gson reads from JSON: term rates, credit ratings, payment frequency names and
 * a vehicle price.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key or list stays null.
 */
@Keep
data class FinanceInfo(
    @SerializedName("VehicleTermRates") val vehicleTermRates: List<VehicleTerm>?,
    @SerializedName("CreditRatings") val creditRatings: List<CreditRating>?,
    @SerializedName("VehiclePaymentFrequency") val vehiclePaymentFrequency: List<String>?,
    @SerializedName("VehiclePrice") val vehiclePrice: Double?
)
