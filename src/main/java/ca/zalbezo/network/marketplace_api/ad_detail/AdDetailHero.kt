package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *
 * {
 * "DealerCallOut": "Receive a FREE CARFAX Vehicle History Report in Listing or Vdp Only",
 * "KeySummaryList": [
 * "100 L/KM",
 * "Automatic",
 * "XL",
 * "4WD/AWD",
 * "Gas/Electric Hybrid",
 * "Grey",
 * "Leather Seats"
 * ],
 * "Price": 30000,
 * "StrikeThroughPrice": 29000,
 * "priceAnalysisHeading": "MB PROFIT ADJUSTMENT",
 * "VehicleDetailTitle": "2011 Honda civic XL",
 * "VehicleStatus": "USED"
 * },
 *
 */

@Keep
data class AdDetailHero(
    @SerializedName("DealerCallOut") val dealerCallOut: String?,
    @SerializedName("KeySummaryList") val keySummaryList: List<String>?,
    @SerializedName("Price") val price: Double?,
    @SerializedName("priceAnalysisHeading") val priceAnalysisHeading: String?,
    @SerializedName("StrikeThroughPrice") val strikeThroughPrice: Double?,
    @SerializedName("VehicleDetailTitle") val vehicleDetailTitle: String?,
    @SerializedName("VehicleStatus") val vehicleStatus: String?
)
