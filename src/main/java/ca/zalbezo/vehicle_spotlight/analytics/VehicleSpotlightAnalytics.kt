package ca.zalbezo.vehicle_spotlight.analytics

import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlight

/**
 * Handle Vehicle Spotlight analytics
 *
 * Determine when to send a Vehicle Spotlight impression
 */
interface VehicleSpotlightAnalytics {
    /**
     * Implementations decide whether to invoke the callback; a null spotlight means nothing is
     * shown and nothing should be sent.
     */
    fun trackVehicleSpotlightShownIfNecessary(
        vehicleSpotlight: VehicleSpotlight?,
        sendImpressionForSpotlight: (VehicleSpotlight) -> Unit,
    )

    companion object {
        // Default keeps its dedup state per instance, so each call returns a fresh, empty history.
        fun provideDefault(): VehicleSpotlightAnalytics = DeduplicatingVehicleSpotlightAnalytics()
    }
}
