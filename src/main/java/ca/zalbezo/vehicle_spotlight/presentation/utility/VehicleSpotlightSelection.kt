package ca.zalbezo.vehicle_spotlight.presentation.utility

import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlight

/**
 * Point of truth for which image is being shown and which correlated vehicle spotlight is being rendered.
 *
 * The vehicle spotlight is nullable and defaults to null.
 */
data class VehicleSpotlightSelection(
    val image: VehicleSpotlightImage,
    val vehicleSpotlight: VehicleSpotlight? = null
)
