/*
 * Sends one compare-view impression event for the shown vehicles, dropping null entries first; a
 * null list reaches the mapper as null.
 */
package ca.zalbezo.userapp.analytics.helpers

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.model.vehicle.ATVehicle

object CompareTrackingHelper {
    fun trackCompareScreenImpression(vehicles: List<ATVehicle?>?) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ImpressionCompareView(AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles(vehicles?.filterNotNull()))
        )
    }
}
