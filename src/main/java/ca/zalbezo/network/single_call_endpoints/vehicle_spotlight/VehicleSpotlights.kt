/*
 * Models the top-level spotlight JSON object as a list under its VehicleSpotlights key.
 */
package ca.zalbezo.network.single_call_endpoints.vehicle_spotlight

import com.google.gson.annotations.SerializedName

data class VehicleSpotlights(
    @SerializedName("VehicleSpotlights") val vehicleSpotlights: List<VehicleSpotlight>,
)

/**
 * Zone ID in the IANA region/city form, accepted by java.time ZoneId.of.
 */
const val SPOTLIGHT_TIME_ZONE = "America/Toronto"
