package ca.zalbezo.userapp.modules.vehicledetailspager

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsSwipeDirection
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle

/**
 * Reports pager swipes to analytics as SwipeVdpAd events. Each event carries the mapped vehicle,
 * the details-screen ad location and the swipe direction. A null vehicle sends no event.
 */
class VehicleDetailsPagerEventProcessorDefault : VehicleDetailsPagerEventProcessor {

    /**
     * Sends an event with direction LEFT. The vehicle is mapped to its analytics form before
     * sending.
     */
    override fun swipeLeft(vehicle: ATVehicle?) {
        vehicle?.let {
            // The location is always the details screen, whichever page the swipe came from.
            val adLocation = AdLocationHelper.AdLocation.AD_DETAILS_SCREEN
            AnalyticsCore.sendEvent(
                AnalyticsEvent.SwipeVdpAd(
                    AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(it),
                    AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(adLocation),
                    AnalyticsSwipeDirection.LEFT
                )
            )
        }
    }

    /**
     * Mirrors swipeLeft except for the direction, which is RIGHT. A null vehicle is skipped in the
     * same way.
     */
    override fun swipeRight(vehicle: ATVehicle?) {
        vehicle?.let {
            val adLocation = AdLocationHelper.AdLocation.AD_DETAILS_SCREEN
            AnalyticsCore.sendEvent(
                AnalyticsEvent.SwipeVdpAd(
                    AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(it),
                    AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(adLocation),
                    AnalyticsSwipeDirection.RIGHT
                )
            )
        }
    }
}
