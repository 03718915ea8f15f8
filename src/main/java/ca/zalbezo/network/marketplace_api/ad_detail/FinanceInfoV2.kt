/*
 * Finance data that Gson reads from JSON, with the fields of FinanceInfo plus lease and finance
 * incentive info, MSRP and internet prices, a cash flag, sales tax and disclaimer text.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import com.google.gson.annotations.SerializedName

/**
 * The last four JSON keys match FinanceInfo, but this is a separate type, so neither can be passed
 * where the other is expected.
 */
data class FinanceInfoV2 (
    @SerializedName("LeaseIncentiveInfo") val leaseIncentiveInfo: IncentiveInfo?,
    @SerializedName("FinanceIncentiveInfo") val financeIncentiveInfo: IncentiveInfo?,
    @SerializedName("MsrpPrice") val msrpPrice: Double?,
    @SerializedName("InternetPrice") val internetPrice: Double?,
    @SerializedName("IsCashEnabled") val isCashEnabled: Boolean?,
    @SerializedName("SalesTax") val salesTax: Double?,
    @SerializedName("Disclaimer") val disclaimer: String?,
    @SerializedName("VehicleTermRates") val vehicleTermRates: List<VehicleTerm>?,
    @SerializedName("CreditRatings") val creditRatings: List<CreditRating>?,
    @SerializedName("VehiclePaymentFrequency") val vehiclePaymentFrequency: List<String>?,
    @SerializedName("VehiclePrice") val vehiclePrice: Double?
)
