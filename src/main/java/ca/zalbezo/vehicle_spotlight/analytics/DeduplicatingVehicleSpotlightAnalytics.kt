package ca.zalbezo.vehicle_spotlight.analytics

import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlight

/**
 * Deduplicate Vehicle Spotlight analytic hits.
 * Only 1 impression is sent for each vehicle category.
 */
internal class DeduplicatingVehicleSpotlightAnalytics : VehicleSpotlightAnalytics {

    /** Categories which have already shown a spotlight this run */
    private val shownCategories = mutableSetOf<String>()

    override fun trackVehicleSpotlightShownIfNecessary(
        spotlight: VehicleSpotlight?,
        sendImpressionForSpotlight: (VehicleSpotlight) -> Unit,
    ) {
        // Null spotlights are ignored and do not mark any category as shown.
        if (spotlight == null) return

        // add returns false when the raw category string is already present, so repeats are
        // skipped; the set is never cleared, so dedup lasts for this instance's lifetime.
        if (shownCategories.add(spotlight.vehicleCategory)) {
            sendImpressionForSpotlight(spotlight)
        }
    }
}
