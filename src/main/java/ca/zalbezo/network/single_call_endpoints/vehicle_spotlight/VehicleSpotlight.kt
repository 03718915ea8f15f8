/*
 * Describes one vehicle spotlight campaign as Gson reads it from JSON, with each property bound to
 * its capitalized JSON key.
 */
package ca.zalbezo.network.single_call_endpoints.vehicle_spotlight

import com.google.gson.annotations.SerializedName

/**
 * Start and end dates stay unparsed strings, and English and French image URLs are kept as
 * separate fields.
 */
data class VehicleSpotlight(
    @SerializedName("CampaignName") val campaignName: String,
    @SerializedName("DateEnd") val dateEnd: String,
    @SerializedName("DateStart") val dateStart: String,
    @SerializedName("ImageUrlEN") val imageUrlEN: String,
    @SerializedName("ImageUrlFR") val imageUrlFR: String,
    @SerializedName("Make") val make: String,
    @SerializedName("Model") val model: String,
    @SerializedName("VehicleCategory") val vehicleCategory: String,
)
