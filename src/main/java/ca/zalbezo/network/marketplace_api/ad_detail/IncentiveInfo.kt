/*
 * Carries an ad's incentive details as decoded by Gson: term entries, the dealer-selected price as
 * text, a dealer fee and payment frequency names.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import com.google.gson.annotations.SerializedName

data class IncentiveInfo(
    @SerializedName("Terms")
    val terms: List<VehicleTermDto>?,
    @SerializedName("DealerSelectedPrice")
    val dealerSelectedPrice: String?,
    @SerializedName("DealerFee")
    val dealerFee: Double?,
    @SerializedName("VehiclePaymentFrequency")
    val vehiclePaymentFrequency: List<String>?
)
