/*
 * Event carrying a Carfax URL together with a VehicleDetailsAnalyticsProvider for whichever code
 * handles it.
 */
package ca.zalbezo.vehicledetails.presentation

import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.vehicledetails.domain.providers.VehicleDetailsAnalyticsProvider

data class OpenCarfax(
    val vehicleDetailsAnalyticsProvider: VehicleDetailsAnalyticsProvider,
    val carfaxUrl: String,
) : Event
