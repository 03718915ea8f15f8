/*
 * Builds a spotlight's lowercase promotion id and name for analytics.
 */
package ca.zalbezo.vehicle_spotlight.analytics

import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlight
import ca.zalbezo.vehicle_spotlight.data.asVehicleCategory

/**
 * For example, campaign "Sale", make "X" and model "Y" give "sale - x - y".
 */
val VehicleSpotlight.promotionId: String
    get() = "$campaignName - $make - $model".lowercase()

val VehicleSpotlight.promotionName: String
    get() = "vehicle spotlight - ${asVehicleCategory().promotionAnalyticValue}".lowercase()
